package com.vmware.vdi.logger.config;

import java.util.Map;
import java.util.function.Function;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.builder.api.AppenderComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;

/**
 * Base class of the configurators, which configure the log framework from the configuration attributes.
 */
public abstract class Configurator {
   /**
    * The caller's map is kept, not copied, so changes made to it later are read by the next
    * configureLogger call.
    */
   private final Map<ConfigAttributes, String> configProperties;

   protected Configurator(Map<ConfigAttributes, String> configProperties) {
      this.configProperties = configProperties;
   }

   /**
    * Method to configure the log framework.
    * <p>
    * @throws ConfigurationException
    */
   public abstract void configureLogger() throws ConfigurationException;

   /**
    * Method to get the value of a required attribute.
    * <p>
    * @param attribute
    * @return value of the attribute
    * @throws ConfigurationException if the attribute is missing
    */
   protected String getAttribute(ConfigAttributes attribute) throws ConfigurationException {
      String value = configProperties.get(attribute);
      // A key that is present with a null value counts as missing too.
      if (null == value) {
         throw new ConfigurationException("Missing configuration attribute " + attribute);
      }
      return value;
   }

   /**
    * Method to get the level named by the LOGGER_LEVEL attribute.
    * <p>
    * @return the level
    * @throws ConfigurationException if the attribute is missing or names no level
    */
   protected Level getLevel() throws ConfigurationException {
      String levelName = getAttribute(ConfigAttributes.LOGGER_LEVEL);
      try {
         // An unknown name such as LOUD throws IllegalArgumentException, which is rethrown as the
         // checked exception naming the value.
         return Level.valueOf(levelName);
      } catch (IllegalArgumentException e) {
         throw new ConfigurationException("Unknown logger level " + levelName);
      }
   }

   /**
    * Method to replace the running configuration with one holding the given appender,
    * laid out in CONVERSION_PATTERN, for the root logger at LOGGER_LEVEL.
    * <p>
    * @param newAppender makes the appender with the configuration builder
    * @throws ConfigurationException if an attribute is missing or wrong
    */
   protected void configureAppender(Function<ConfigurationBuilder<BuiltConfiguration>, AppenderComponentBuilder> newAppender)
         throws ConfigurationException {
      // Every attribute is read before reconfigure, so a missing or bad attribute leaves the
      // running configuration untouched.
      Level level = getLevel();
      ConfigurationBuilder<BuiltConfiguration> builder = ConfigurationBuilderFactory.newConfigurationBuilder();
      // The layout goes onto the caller's appender, and that appender's name is reused for the
      // root reference below.
      AppenderComponentBuilder appender = newAppender.apply(builder)
            .add(builder.newLayout("PatternLayout").addAttribute("pattern", getAttribute(ConfigAttributes.CONVERSION_PATTERN)));
      builder.add(appender);
      // Only the root logger is set, so every logger inherits this level and this appender.
      builder.add(builder.newRootLogger(level).add(builder.newAppenderRef(appender.getName())));
      // This replaces the whole running configuration, so earlier appenders stop getting events.
      org.apache.logging.log4j.core.config.Configurator.reconfigure(builder.build());
   }
}
