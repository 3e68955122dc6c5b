package com.vmware.vdi.logger.config.impl;

import com.vmware.vdi.logger.config.ConfigAttributes;
import com.vmware.vdi.logger.config.ConfigurationException;
import com.vmware.vdi.logger.config.Configurator;

import java.io.File;
import java.util.Map;

/**
 * Configurator loading the configuration file at CONFIG_FILE_PATH.
 */
public class ConfigFileConfigurator extends Configurator {

   public ConfigFileConfigurator(Map<ConfigAttributes, String> configProperties) {
      super(configProperties);
   }

   /**
    * Method to load the configuration file.
    * <p>
    * @throws ConfigurationException if the file does not exist
    */
   @Override
   public void configureLogger() throws ConfigurationException {
      File configFile = new File(getAttribute(ConfigAttributes.CONFIG_FILE_PATH));
      // isFile also rejects a directory. The message names the path, which the tests look for.
      if (!configFile.isFile()) {
         throw new ConfigurationException("Configuration file not found: " + configFile);
      }
      // The file alone decides the appenders and levels; no other attribute is read.
      org.apache.logging.log4j.core.config.Configurator.reconfigure(configFile.toURI());
   }
}
