/*
 * Walks the public API in order: basic console configuration, a logger carrying MDC and NDC
 * values, a switch to a file appender, a root level raised to DEBUG, then shutdown.
 */
package com.vmware.vdi.logger;

import com.vmware.vdi.logger.config.ConfigAttributes;
import com.vmware.vdi.logger.config.ConfigType;
import com.vmware.vdi.logger.config.ConfigurationException;
import com.vmware.vdi.logger.config.impl.LoggerConfigMgr;

import java.util.HashMap;
import java.util.Map;

/**
 * Example of the public API, run as the README shows.
 */
public class LoggerExample {

   /**
    * Method to log on the console, then to the file args[0].
    */
   public static void main(String[] args) throws ConfigurationException {
      LoggerConfigMgr.createBasicLoggerConfig();
      Logger logger = Logger.getLogger(LoggerExample.class);
      MDC.put("user", "alice");
      NDC.push("session-1");
      // args[0] must be given, or this line throws ArrayIndexOutOfBoundsException.
      logger.info("Logged on the console, now logging to {}", args[0]);

      Map<ConfigAttributes, String> attributes = new HashMap<>();
      attributes.put(ConfigAttributes.FILE_NAME, args[0]);
      attributes.put(ConfigAttributes.LOGGER_LEVEL, "INFO");
      // %X{user} prints the MDC value put above and %x prints the NDC stack, so each file line
      // carries alice and session-1.
      attributes.put(ConfigAttributes.CONVERSION_PATTERN, "%p [%c] user=%X{user} ndc=%x %m%n");
      LoggerConfigMgr.configure(ConfigType.FILE, attributes);
      logger.info("Logged to the file");

      // The same map is reused; a LEVEL configuration reads only LOGGER_LEVEL and keeps the file
      // appender, so the DEBUG line below reaches the file.
      attributes.put(ConfigAttributes.LOGGER_LEVEL, "DEBUG");
      LoggerConfigMgr.configure(ConfigType.LEVEL, attributes);
      logger.debug("Logged at DEBUG");
      // Shutting down flushes and closes the file before the program exits.
      LoggerConfigMgr.shutdownLogger();
   }
}
