package com.vmware.vdi.logger.config.impl;

import com.vmware.vdi.logger.config.ConfigAttributes;
import com.vmware.vdi.logger.config.ConfigurationException;
import com.vmware.vdi.logger.config.Configurator;

import java.util.Map;

/**
 * Configurator setting the root level of the running configuration to LOGGER_LEVEL.
 */
public class LevelConfigurator extends Configurator {

   public LevelConfigurator(Map<ConfigAttributes, String> configProperties) {
      super(configProperties);
   }

   /**
    * Method to set the root level, keeping the appenders.
    * <p>
    * @throws ConfigurationException
    */
   @Override
   public void configureLogger() throws ConfigurationException {
      // Only the root level changes, and the appenders and layout stay. Loggers that have their
      // own level keep it.
      org.apache.logging.log4j.core.config.Configurator.setRootLevel(getLevel());
   }
}
