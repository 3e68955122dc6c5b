package com.vmware.vdi.logger.config;

/**
 * Types of logger configuration.
 */
public enum ConfigType {
   /**
    * LEVEL keeps the running appenders; the other types replace the running configuration.
    */
   CONSOLE, FILE, ROLLING_FILE, LEVEL, CONFIG_FILE
}
