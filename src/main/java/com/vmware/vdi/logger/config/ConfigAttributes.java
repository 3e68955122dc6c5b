package com.vmware.vdi.logger.config;

/**
 * Attributes of a logger configuration.
 */
public enum ConfigAttributes {
   /**
    * Every value is a string, and each configurator reads only the attributes it needs.
    */
   LOGGER_LEVEL, CONVERSION_PATTERN, FILE_NAME, MAX_FILE_SIZE, MAX_BACKUP_INDEX, CONFIG_FILE_PATH
}
