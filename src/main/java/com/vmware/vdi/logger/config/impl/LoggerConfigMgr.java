package com.vmware.vdi.logger.config.impl;

import com.vmware.vdi.logger.LogLevel;
import com.vmware.vdi.logger.LoggerRepository;
import com.vmware.vdi.logger.config.ConfigAttributes;
import com.vmware.vdi.logger.config.ConfigType;
import com.vmware.vdi.logger.config.ConfigurationException;
import com.vmware.vdi.logger.config.Configurator;

import java.util.HashMap;
import java.util.Map;

/**
 * Configuration manager class for setting the logger configuration.
 */

public class LoggerConfigMgr {

   /**
    * Method to set the logging level of the internal status logger.
    * <p>
    * @param logLevel Logging level to set for the internal status logger.
    */
   public static void setInternalLoggingLevel(LogLevel logLevel) {
      StatusLoggerImpl.getInstance().setLoggingLevel(logLevel);
   }

   /**
    * Method to get the logging level of the internal status logger.
    * <p>
    * @return logging level for the internal status logger.
    */
   public static LogLevel getInternalLoggingLevel() {
      return StatusLoggerImpl.getInstance().getCurrentLoggingLevel();
   }

   /**
    * method to initialize the basic console logger with the INFO level.
    * <p>
    * @return true if the logger was configured
    */
   public static boolean createBasicLoggerConfig() {
      return createBasicLoggerConfig(LogLevel.INFO);
   }

   /**
    * method to initialize the basic console logger with the given level.
    * <p>
    * @return true if the logger was configured
    */
   public static boolean createBasicLoggerConfig(LogLevel level) {
      boolean isInitialized = true;
      // Internal status output is switched off while the console setup runs, then set back to the
      // level read here.
      LogLevel previousLogLevel = getInternalLoggingLevel();
      setInternalLoggingLevel(LogLevel.OFF);
      try {
         Map<ConfigAttributes, String> configProperties = new HashMap<>();
         configProperties.put(ConfigAttributes.LOGGER_LEVEL, level.name());
         // Day-month-year date, a literal T, time with milliseconds and zone offset, then level,
         // thread in angle brackets, logger name in brackets, message and line separator.
         configProperties.put(ConfigAttributes.CONVERSION_PATTERN, "%d{dd-MM-yyyy'T'HH:mm:ss.SSSZZZ} %p <%t> [%c] %m%n");
         Configurator configurator = initConfigurator(ConfigType.CONSOLE, configProperties);
         configurator.configureLogger();
         setInternalLoggingLevel(previousLogLevel);
      } catch (ConfigurationException e) {
         isInitialized = false;
         // Failure is reported on standard error and through the false return, not rethrown to the
         // caller.
         e.printStackTrace();
      }
      return isInitialized;
   }

   /**
    * Method to set the log attributes and configure the log framework
    * using {@link Configurator}
    * <p>
    * @param configType
    * @param configProperties
    * @throws ConfigurationException
    */
   public static void configure(ConfigType configType, Map<ConfigAttributes, String> configProperties) throws ConfigurationException {
      // Only NoClassDefFoundError is converted, which occurs when binding classes are missing at
      // runtime. A ConfigurationException from the configurator propagates unchanged.
      final String message = "Please check if VMware horizon logger bindings are set in the classpath. ";
      try {
         Configurator configurator = initConfigurator(configType, configProperties);
         configurator.configureLogger();
      } catch (NoClassDefFoundError noDef) {
         throw new ConfigurationException(message + noDef.getMessage());
      }
   }

   /**
    * Method to shutdown the logger context and clear the cached loggers.
    */
   public static void shutdownLogger() {
      // The backend is shut down first, then the cache is cleared, so later getLogger calls wrap
      // loggers from the new context.
      LoggerMgr.getInstance().shutdownLogger();
      LoggerRepository.clearCache();
   }

   /**
    * Method to initialize the {@link Configurator}
    *
    * @param configType
    * @param configProperties
    * @return configurator for the given type, console by default
    * @throws ConfigurationException
    */
   private static Configurator initConfigurator(ConfigType configType, Map<ConfigAttributes, String> configProperties) throws ConfigurationException {
      // A null configType throws NullPointerException here. Any value without its own case gets a
      // console configurator.
      switch (configType) {
         case FILE:
            return new FileConfigurator(configProperties);
         case LEVEL:
            return new LevelConfigurator(configProperties);
         case CONFIG_FILE:
            return new ConfigFileConfigurator(configProperties);
         case ROLLING_FILE:
            return new RollingFileConfigurator(configProperties);
         case CONSOLE:
         default:
            return new ConsoleConfigurator(configProperties);
      }
   }
}
