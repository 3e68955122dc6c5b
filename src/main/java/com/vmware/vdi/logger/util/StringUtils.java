package com.vmware.vdi.logger.util;

/**
 * Utility class for string constants.
 */
public class StringUtils {
   /**
    * One constant for the empty string, so callers do not repeat the literal.
    */
   public static final String EMPTY = "";
}
