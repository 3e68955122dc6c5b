package com.vmware.vdi.logger.config.impl;

import com.vmware.vdi.logger.config.ConfigAttributes;
import com.vmware.vdi.logger.config.ConfigurationException;
import com.vmware.vdi.logger.config.Configurator;

import java.util.Map;

/**
 * Configurator logging to the standard output.
 */
public class ConsoleConfigurator extends Configurator {

   public ConsoleConfigurator(Map<ConfigAttributes, String> configProperties) {
      super(configProperties);
   }

   /**
    * Method to configure the console logger.
    * <p>
    * @throws ConfigurationException
    */
   @Override
   public void configureLogger() throws ConfigurationException {
      // The console appender writes to System.out. It needs LOGGER_LEVEL and CONVERSION_PATTERN.
      configureAppender(builder -> builder.newAppender("console", "Console"));
   }
}
