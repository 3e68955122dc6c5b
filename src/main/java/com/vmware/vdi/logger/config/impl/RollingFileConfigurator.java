/*
 * Builds a size-rolled file appender from FILE_NAME, MAX_FILE_SIZE and MAX_BACKUP_INDEX and hands
 * it to configureAppender. That method adds the CONVERSION_PATTERN layout, attaches the appender
 * to the root logger at LOGGER_LEVEL and replaces the running configuration.
 */
package com.vmware.vdi.logger.config.impl;

import com.vmware.vdi.logger.config.ConfigAttributes;
import com.vmware.vdi.logger.config.ConfigurationException;
import com.vmware.vdi.logger.config.Configurator;

import java.util.Map;

/**
 * Configurator logging to the file FILE_NAME, rolled over past MAX_FILE_SIZE
 * into FILE_NAME.1 to FILE_NAME.MAX_BACKUP_INDEX.
 */
public class RollingFileConfigurator extends Configurator {

   public RollingFileConfigurator(Map<ConfigAttributes, String> configProperties) {
      super(configProperties);
   }

   /**
    * Method to configure the rolling file logger.
    * <p>
    * @throws ConfigurationException
    */
   @Override
   public void configureLogger() throws ConfigurationException {
      // All three attributes are read here, outside the lambda, because Function.apply cannot
      // throw the checked ConfigurationException; a missing one fails before anything is
      // reconfigured.
      String fileName = getAttribute(ConfigAttributes.FILE_NAME);
      String maxFileSize = getAttribute(ConfigAttributes.MAX_FILE_SIZE);
      String maxBackupIndex = getAttribute(ConfigAttributes.MAX_BACKUP_INDEX);
      // With fileIndex "min" the newest backup is always FILE_NAME.1 and older ones shift up, so
      // for app.log with MAX_BACKUP_INDEX 2 only app.log.1 and app.log.2 are kept.
      configureAppender(builder -> builder.newAppender("rollingFile", "RollingFile")
            .addAttribute("fileName", fileName)
            .addAttribute("filePattern", fileName + ".%i")
            .addComponent(builder.newComponent("SizeBasedTriggeringPolicy").addAttribute("size", maxFileSize))
            .addComponent(builder.newComponent("DefaultRolloverStrategy").addAttribute("max", maxBackupIndex)
                  .addAttribute("fileIndex", "min")));
   }
}
