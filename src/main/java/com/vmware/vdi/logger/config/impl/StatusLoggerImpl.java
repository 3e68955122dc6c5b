package com.vmware.vdi.logger.config.impl;

import com.vmware.vdi.logger.LogLevel;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.status.StatusLogger;

/**
 * Class to access the level of the internal status logger of the log framework.
 */
public class StatusLoggerImpl {
   private static final StatusLoggerImpl instance = new StatusLoggerImpl();

   private StatusLoggerImpl() {
   }

   /**
    * Method to get the instance of the class.
    * <p>
    * @return instance of the class
    */
   public static StatusLoggerImpl getInstance() {
      return instance;
   }

   /**
    * Method to set the logging level of the status logger.
    * <p>
    * @param logLevel
    */
   public void setLoggingLevel(LogLevel logLevel) {
      // The conversion is by name, so each LogLevel constant, including OFF and ALL, must be a
      // Level name.
      StatusLogger.getLogger().setLevel(Level.valueOf(logLevel.name()));
   }

   /**
    * Method to get the logging level of the status logger.
    * <p>
    * @return logging level of the status logger
    */
   public LogLevel getCurrentLoggingLevel() {
      // A level name that has no LogLevel constant makes valueOf throw IllegalArgumentException.
      return LogLevel.valueOf(StatusLogger.getLogger().getLevel().name());
   }
}
