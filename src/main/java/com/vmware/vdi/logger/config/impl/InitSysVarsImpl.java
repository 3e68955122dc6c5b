package com.vmware.vdi.logger.config.impl;

/**
 * Class to initialize the system variables of the log framework.
 */
public class InitSysVarsImpl {
   private static final String INHERITABLE_MAP = "log4j2.isThreadContextMapInheritable";
   private static final InitSysVarsImpl instance = new InitSysVarsImpl();

   private InitSysVarsImpl() {
   }

   /**
    * Method to get the instance of the class.
    * <p>
    * @return instance of the class
    */
   public static InitSysVarsImpl getInstance() {
      return instance;
   }

   /**
    * Method to make the MDC values of a thread seen by the threads it starts, unless already set.
    */
   public void initSysVars() {
      // This is set only when absent, so a value given on the command line wins. It must run
      // before the framework sets up its thread context.
      if (null == System.getProperty(INHERITABLE_MAP)) {
         System.setProperty(INHERITABLE_MAP, "true");
      }
   }
}
