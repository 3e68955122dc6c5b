package com.vmware.vdi.logger.config.impl;

import org.apache.logging.log4j.LogManager;

/**
 * Class to manage the life cycle of the log framework.
 */
public class LoggerMgr {
   private static final LoggerMgr instance = new LoggerMgr();

   private LoggerMgr() {
   }

   /**
    * Method to get the instance of the class.
    * <p>
    * @return instance of the class
    */
   public static LoggerMgr getInstance() {
      return instance;
   }

   /**
    * Method to shut down the log framework, flushing and closing its appenders.
    */
   public void shutdownLogger() {
      // This closes open files so they can be read or deleted; loggers fetched afterwards are new
      // objects, as the tests show.
      LogManager.shutdown();
   }
}
