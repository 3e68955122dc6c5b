package com.vmware.vdi.logger.config;

/**
 * Exception thrown when the logger can not be configured.
 */
public class ConfigurationException extends Exception {
   private static final long serialVersionUID = 1L;

   /**
    * This is checked, so every configure call must handle a missing or wrong attribute.
    */
   public ConfigurationException(String message) {
      super(message);
   }
}
