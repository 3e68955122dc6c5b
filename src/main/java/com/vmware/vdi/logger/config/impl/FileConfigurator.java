package com.vmware.vdi.logger.config.impl;

import com.vmware.vdi.logger.config.ConfigAttributes;
import com.vmware.vdi.logger.config.ConfigurationException;
import com.vmware.vdi.logger.config.Configurator;

import java.util.Map;

/**
 * Configurator appending to the file FILE_NAME.
 */
public class FileConfigurator extends Configurator {

   public FileConfigurator(Map<ConfigAttributes, String> configProperties) {
      super(configProperties);
   }

   /**
    * Method to configure the file logger.
    * <p>
    * @throws ConfigurationException
    */
   @Override
   public void configureLogger() throws ConfigurationException {
      // This is read outside the lambda because a Function cannot throw the checked
      // ConfigurationException. An existing file is appended to, as the tests check.
      String fileName = getAttribute(ConfigAttributes.FILE_NAME);
      configureAppender(builder -> builder.newAppender("file", "File").addAttribute("fileName", fileName));
   }
}
