package com.vmware.vdi.logger;

import com.vmware.vdi.logger.util.StringUtils;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

/**
 * Logger class which encapsulates the interface provided by SLF4J frame work.
 */
public class Logger {
   /**
    * Wrapped SLF4J logger; every method of this class delegates to it.
    */
   private org.slf4j.Logger logger;
   /**
    * SLF4J has no fatal level, so fatal calls go out at error level tagged with this marker; a
    * backend can only tell fatal from error by the marker.
    */
   private Marker           fatalMarker = MarkerFactory.getMarker("FATAL");

   /**
    * Package-private so instances come from LoggerRepository, which keeps one wrapper per logger
    * name.
    */
   Logger(org.slf4j.Logger logger) {
      this.logger = logger;
   }

   /**
    * Method to get the logger instance with specified class name.
    * <p>
    * @param resolveClass
    * @return instance of the logger
    */
   public static Logger getLogger(Class<?> resolveClass) {
      // Uses the fully qualified class name, so getLogger(Foo.class) and getLogger of that name
      // string return the same cached instance.
      return getLogger(resolveClass.getName());
   }

   /**
    * Method to get the logger instance with specified class name.
    * <p>
    * @param loggerName
    * @return instance of the logger
    */
   public static Logger getLogger(String loggerName) {
      return LoggerRepository.getLogger(loggerName);
   }

   /**
    * Method to log debug statements.
    * <p>
    * @param message
    */
   public void debug(Object message) {
      // Object messages pass through getString, so a null message logs an empty line instead of
      // throwing; the text is logged as is, without placeholder formatting.
      logger.debug(getString(message));
   }

   /**
    * Method to log debug statements with exceptions
    * <p>
    * @param message
    * @param t
    */
   public void debug(Object message, Throwable t) {
      logger.debug(getString(message), t);
   }

   /**
    * Method to log formatted debug logs
    * <p>
    * @param format
    * @param arguments
    */
   public void debug(String format, Object ... arguments) {
      // The format uses SLF4J "{}" placeholders. A String message with a single Throwable resolves
      // to the (Object, Throwable) overload, not this varargs one.
      logger.debug(format, arguments);
   }

   /**
    * Method to log warning statements.
    * <p>
    * @param message
    */
   public void warn(Object message) {
      logger.warn(getString(message));
   }

   /**
    * Method to log warning logs with exceptions
    * <p>
    * @param message
    * @param t
    */
   public void warn(Object message, Throwable t) {
      logger.warn(getString(message), t);
   }

   /**
    * Method to log formatted warning logs
    * <p>
    * @param format
    * @param arguments
    */
   public void warn(String format, Object ... arguments) {
      logger.warn(format, arguments);

   }

   /**
    * Method to log informational statements.
    * <p>
    * @param message
    */
   public void info(Object message) {
      logger.info(getString(message));
   }

   /**
    * Method to log informational statements with exceptions
    * <p>
    * @param message
    * @param t
    */
   public void info(Object message, Throwable t) {
      logger.info(getString(message), t);
   }

   /**
    * Method to log formatted informational statements
    * <p>
    * @param format
    * @param arguments
    */
   public void info(String format, Object ... arguments) {
      logger.info(format, arguments);
   }

   /**
    * Method to log trace log statements.
    * <p>
    * @param message
    */
   public void trace(Object message) {
      logger.trace(getString(message));
   }

   /**
    * Method to log trace log statements with exceptions
    * <p>
    * @param message
    * @param t
    */
   public void trace(Object message, Throwable t) {
      logger.trace(getString(message), t);
   }

   /**
    * Method to log formatted trace logs
    * <p>
    * @param format
    * @param arguments
    */
   public void trace(String format, Object ... arguments) {
      logger.trace(format, arguments);
   }

   /**
    * Method to log error statements
    * <p>
    * @param message
    */
   public void error(Object message) {
      logger.error(getString(message));
   }

   /**
    * Method to log error statements with exceptions
    * <p>
    * @param message
    * @param t
    */
   public void error(Object message, Throwable t) {
      logger.error(getString(message), t);
   }

   /**
    * Method to log formatted error logs
    * <p>
    * @param format
    * @param arguments
    */
   public void error(String format, Object ... arguments) {
      logger.error(format, arguments);
   }

   /**
    * Method to log fatal statements
    * <p>
    * @param message
    */
   public void fatal(Object message) {
      // Logged at error level with the FATAL marker, so isErrorEnabled() also governs fatal
      // output.
      logger.error(fatalMarker, getString(message));
   }

   /**
    * Method to log fatal statements with exceptions
    * <p>
    * @param message
    * @param t
    */
   public void fatal(Object message, Throwable t) {
      logger.error(fatalMarker, getString(message), t);
   }

   /**
    * Method to log formatted fatal logs
    * <p>
    * @param format
    * @param arguments
    */
   public void fatal(String format, Object ... arguments) {
      logger.error(fatalMarker, format, arguments);
   }

   /**
    * Method to check if debug level is enabled.
    * <p>
    * @return true if debug level is enabled.
    */
   public boolean isDebugEnabled() {
      return logger.isDebugEnabled();
   }

   /**
    * Method to check if trace level is enabled.
    * <p>
    * @return true if trace level is enabled.
    */
   public boolean isTraceEnabled() {
      return logger.isTraceEnabled();
   }

   /**
    * Method to check if warn level is enabled.
    * <p>
    * @return true if warn level is enabled.
    */
   public boolean isWarnEnabled() {
      return logger.isWarnEnabled();
   }

   /**
    * Method to check if error level is enabled.
    * <p>
    * @return true if error level is enabled.
    */
   public boolean isErrorEnabled() {
      return logger.isErrorEnabled();
   }

   /**
    * Method to check if info level is enabled.
    * <p>
    * @return true if info level is enabled.
    */
   public boolean isInfoEnabled() {
      return logger.isInfoEnabled();
   }

   /**
    * Method to get the string representation of an object, or an empty string for null.
    */
   private String getString(Object message) {
      // Null becomes an empty string, so the wrapped logger never receives a null message.
      return null != message ? message.toString() : StringUtils.EMPTY;
   }

}
