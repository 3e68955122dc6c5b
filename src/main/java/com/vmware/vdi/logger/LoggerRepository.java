package com.vmware.vdi.logger;

import com.vmware.vdi.logger.config.impl.InitSysVarsImpl;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.LoggerFactory;

/**
 * Utility class to store the logger instances
 */
public class LoggerRepository {

   /**
    * Not thread-safe by itself; all reads and writes go through the synchronized methods below.
    */
   private static final Map<String, Logger> loggerMap = new LinkedHashMap<>();
   static {
      // initialize the system variables
      InitSysVarsImpl.getInstance().initSysVars();
   }

   /**
    * Method to get the logger instance from the in memory cache
    *
    * @param loggerName name of the logger
    * @return instance of the logger
    */
   private static Logger getLoggerFromCache(String loggerName) {
      return loggerMap.get(loggerName);
   }

   /**
    * Method to get the logger instance if present in memory or create a new instance and cache it.
    *
    * @param loggerName name of the logger
    * @return instance of the {@link Logger}
    */
   protected static synchronized Logger getLogger(String loggerName) {
      // The whole lookup-then-insert runs under the class lock, so two threads asking for the same
      // name get the same wrapper.
      Logger logger = getLoggerFromCache(loggerName);
      if (null == logger) {
         logger = createNewLoggerInstance(loggerName);
         loggerMap.put(loggerName, logger);
      }
      return logger;
   }

   /**
    * Method to create a new {@link Logger} instance wrapping an SLF4J logger.
    *
    * @param loggerName name of the logger
    * @return new instance of the {@link Logger}
    */
   private static Logger createNewLoggerInstance(String loggerName) {
      return new Logger(LoggerFactory.getLogger(loggerName));
   }

   /**
    * Method to clear the logger cache
    */
   public static synchronized void clearCache() {
      // Later getLogger calls build fresh wrappers; instances already handed out stay usable by
      // their holders.
      loggerMap.clear();
   }
}
