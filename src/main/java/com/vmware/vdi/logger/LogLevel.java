package com.vmware.vdi.logger;

/**
 * Logging levels, named as the levels of the logging framework.
 */
public enum LogLevel {
   /**
    * Names must match the log framework's Level names, because StatusLoggerImpl converts by name
    * both ways.
    */
   OFF, FATAL, ERROR, WARN, INFO, DEBUG, TRACE, ALL
}
