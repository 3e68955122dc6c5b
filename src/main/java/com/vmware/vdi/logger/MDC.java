package com.vmware.vdi.logger;

/**
 * A wrapper class on top of {@link org.slf4j.MDC}
 */
public class MDC {
   /**
    * Method to put a new entry to the mapping.
    * <p>
    * @param key
    * @param val
    */
   public static void put(String key, String val) {
      // Entries stay until removed; pair each put with remove, for example in a finally block.
      org.slf4j.MDC.put(key, val);
   }

   /**
    * Method to remove an entry from the mapping.
    * <p>
    * @param key
    */
   public static void remove(String key) {
      org.slf4j.MDC.remove(key);
   }

}
