/*
 * Runs the logger API against real log4j output in a fresh temporary directory. Each test
 * configures through LoggerConfigMgr, logs, then shuts down so that files are flushed or the
 * captured console is complete before it is checked. The shutdown after each test keeps appenders
 * and cached loggers from carrying over. Together the tests cover levels, patterns, MDC and NDC
 * handed to other threads, each configuration type, and the messages of bad attributes.
 */
package com.vmware.vdi.logger;

import static com.vmware.vdi.logger.config.ConfigAttributes.*;
import static com.vmware.vdi.logger.config.ConfigType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vmware.vdi.logger.config.ConfigAttributes;
import com.vmware.vdi.logger.config.ConfigurationException;
import com.vmware.vdi.logger.config.impl.LoggerConfigMgr;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;
import java.util.Stack;
import java.util.stream.IntStream;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.status.StatusLogger;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

class LoggerTest {
   @TempDir
   Path dir;
   Path file;

   @BeforeAll
   static void getLoggerBeforeConfiguring() {
      // as an application's static logger field does: LoggerRepository sets the system variables first
      Logger.getLogger(LoggerTest.class);
   }

   @BeforeEach
   void resolveLogFile() {
      // Only the path is resolved; the file appender creates the file, except in the test that
      // writes it first.
      file = dir.resolve("test.log");
   }

   @AfterEach
   void restoreDefaultConfiguration() {
      // Closing the appenders here also lets the temporary directory be deleted with no open
      // files.
      LoggerConfigMgr.shutdownLogger();
   }

   /**
    * Pairs alternate attribute and value, and toString lets a Path or an int pass as a value; for
    * example attributes(FILE_NAME, file, LOGGER_LEVEL, "INFO") gives two entries, and an odd count
    * throws ArrayIndexOutOfBoundsException.
    */
   private static Map<ConfigAttributes, String> attributes(Object... pairs) {
      Map<ConfigAttributes, String> attributes = new EnumMap<>(ConfigAttributes.class);
      for (int i = 0; i < pairs.length; i += 2) {
         attributes.put((ConfigAttributes) pairs[i], pairs[i + 1].toString());
      }
      return attributes;
   }

   private void logToFile(String level, String pattern) throws ConfigurationException {
      LoggerConfigMgr.configure(FILE, attributes(FILE_NAME, file, LOGGER_LEVEL, level, CONVERSION_PATTERN, pattern));
   }

   private String read() throws Exception {
      // Shutdown flushes the buffered output before reading; any later logging in the test must
      // configure again first.
      LoggerConfigMgr.shutdownLogger();
      return new String(Files.readAllBytes(file));
   }

   private static String console(Executable action) throws Throwable {
      PrintStream out = System.out;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      // The action must configure the console appender inside this block so the appender is built
      // on the replaced stream.
      System.setOut(new PrintStream(buffer, true));
      try {
         action.execute();
         // Shutdown runs before the stream is restored so buffered console output lands in the
         // buffer.
         LoggerConfigMgr.shutdownLogger();
      } finally {
         System.setOut(out);
      }
      return buffer.toString();
   }

   private static void inThread(Runnable task) throws InterruptedException {
      Thread thread = new Thread(task);
      thread.start();
      // Joining keeps the child's line ahead of the parent's next line in the file.
      thread.join();
   }

   @Test
   void logsThroughCachedLoggersAtConfiguredLevel() throws Exception {
      logToFile("INFO", "%p %m%n");
      Logger logger = Logger.getLogger(LoggerTest.class);
      assertSame(logger, Logger.getLogger(LoggerTest.class.getName()));
      // 40000 parallel lookups over the names parallel0 to parallel499, 80 each, must give exactly
      // 500 instances; a duplicate created in a race would raise the count.
      assertEquals(500, IntStream.range(0, 40000).parallel().mapToObj(i -> Logger.getLogger("parallel" + i % 500))
            .distinct().count());
      assertFalse(logger.isDebugEnabled());
      logger.info("a {} c", "b");
      // A null message still prints the level and separator, giving "WARN " on its own line.
      logger.warn(null);
      logger.error("failed", new IllegalStateException("cause"));
      String log = read();
      // startsWith is used because stack trace frames follow the exception line.
      assertTrue(log.startsWith("INFO a b c\nWARN \nERROR failed\njava.lang.IllegalStateException: cause\n"), log);
   }

   @Test
   void fatalLogsAtErrorWithFatalMarker() throws Exception {
      logToFile("ERROR", "%p %marker %m%n");
      Logger.getLogger("fatal").fatal("down {}", 1);
      // FATAL is written at ERROR level, and the %marker conversion shows FATAL.
      assertEquals("ERROR FATAL down 1\n", read());
   }

   @Test
   void mdcValuesArePrintedAndInheritedByStartedThreads() throws Exception {
      logToFile("INFO", "%X{user}:%m%n");
      Logger logger = Logger.getLogger("mdc");
      MDC.put("user", "alice");
      inThread(() -> logger.info("child"));
      // The child thread already logged with the inherited value; removing it here leaves an empty
      // user on the next line.
      MDC.remove("user");
      logger.info("removed");
      assertEquals("alice:child\n:removed\n", read());
   }

   @Test
   void ndcStackIsPrintedAndCarriedToAnotherThread() throws Exception {
      logToFile("INFO", "%x %m%n");
      Logger logger = Logger.getLogger("ndc");
      NDC.push("a");
      NDC.push("b");
      // The copy is taken before the pop, so the child logs [a, b] while the parent keeps only
      // [a].
      Stack<?> stack = NDC.cloneStack();
      inThread(() -> {
         NDC.inherit(stack);
         logger.info("inherited");
      });
      assertEquals("b", NDC.pop());
      logger.info("popped");
      NDC.remove();
      assertEquals(0, NDC.getDepth());
      assertEquals("[a, b] inherited\n[a] popped\n", read());
   }

   @Test
   void internalLoggingLevelIsTheStatusLoggerLevel() {
      // The status logger level is global, so it is restored in finally for the other tests.
      LogLevel previous = LoggerConfigMgr.getInternalLoggingLevel();
      try {
         LoggerConfigMgr.setInternalLoggingLevel(LogLevel.DEBUG);
         assertEquals(Level.DEBUG, StatusLogger.getLogger().getLevel());
         assertEquals(LogLevel.DEBUG, LoggerConfigMgr.getInternalLoggingLevel());
      } finally {
         LoggerConfigMgr.setInternalLoggingLevel(previous);
      }
   }

   @Test
   void basicConfigLogsInfoToConsoleNamingTheCallerClass() throws Throwable {
      String out = console(() -> {
         assertTrue(LoggerConfigMgr.createBasicLoggerConfig());
         Logger.getLogger(LoggerTest.class).debug("hidden");
         Logger.getLogger(LoggerTest.class).info("basic");
      });
      // Expects day-month-year, a T, time with milliseconds and zone offset, then the level, the
      // thread in angle brackets and the class name in square brackets; the debug line must be
      // absent.
      assertTrue(out.matches("\\d\\d-\\d\\d-\\d{4}T\\d\\d:\\d\\d:\\d\\d\\.\\d{3}[+-]\\d{4} INFO <main> "
            + "\\[com\\.vmware\\.vdi\\.logger\\.LoggerTest\\] basic\\R"), out);
   }

   @Test
   void consoleConfigUsesLevelAndPattern() throws Throwable {
      String out = console(() -> {
         LoggerConfigMgr.configure(CONSOLE, attributes(LOGGER_LEVEL, "WARN", CONVERSION_PATTERN, "%p-%m%n"));
         Logger.getLogger("console").info("hidden");
         Logger.getLogger("console").warn("shown");
      });
      // The INFO line is below WARN and is dropped.
      assertEquals("WARN-shown\n", out);
   }

   @Test
   void fileConfigAppendsToTheFile() throws Exception {
      // The old content must survive, proving the file appender appends rather than truncates.
      Files.write(file, "old\n".getBytes());
      logToFile("INFO", "%m%n");
      Logger.getLogger("file").info("new");
      assertEquals("old\nnew\n", read());
   }

   @Test
   void rollingFileConfigKeepsMaxBackupIndexFiles() throws Exception {
      // 200 lines of 15 to 17 bytes, about 3.3KB, roll past 1KB several times, so roll.log.2 must
      // exist while roll.log.3 must not.
      LoggerConfigMgr.configure(ROLLING_FILE, attributes(FILE_NAME, dir.resolve("roll.log"), LOGGER_LEVEL, "INFO",
            CONVERSION_PATTERN, "%m%n", MAX_FILE_SIZE, "1KB", MAX_BACKUP_INDEX, 2));
      for (int i = 0; i < 200; i++) {
         Logger.getLogger("rolling").info("rolling line {}", i);
      }
      LoggerConfigMgr.shutdownLogger();
      assertTrue(Files.exists(dir.resolve("roll.log.2")));
      assertFalse(Files.exists(dir.resolve("roll.log.3")));
   }

   @Test
   void levelConfigChangesRootLevelKeepingOutput() throws Exception {
      logToFile("INFO", "%p %m%n");
      Logger logger = Logger.getLogger("level");
      logger.debug("hidden");
      // Only LOGGER_LEVEL is passed; the file appender stays, so "hidden" is missing and "shown"
      // reaches the same file.
      LoggerConfigMgr.configure(LEVEL, attributes(LOGGER_LEVEL, "DEBUG"));
      logger.debug("shown");
      assertEquals("DEBUG shown\n", read());
   }

   @Test
   void configFileConfigLoadsTheFile() throws Exception {
      // The file carries its own pattern "cfg %m%n", so the output proves the file, not any
      // attribute, was used.
      Path config = Files.write(dir.resolve("log4j2.xml"), ("<Configuration><Appenders><File name='f' fileName='"
            + file + "'><PatternLayout pattern='cfg %m%n'/></File></Appenders>"
            + "<Loggers><Root level='info'><AppenderRef ref='f'/></Root></Loggers></Configuration>").getBytes());
      LoggerConfigMgr.configure(CONFIG_FILE, attributes(CONFIG_FILE_PATH, config));
      Logger.getLogger("config").info("loaded");
      assertEquals("cfg loaded\n", read());
   }

   @Test
   void wrongAttributesGiveConfigurationExceptionNamingTheFault() {
      // Covers a missing attribute, an unknown level name and a missing configuration file; each
      // message must contain the offending name or path.
      assertFault("FILE_NAME", () -> LoggerConfigMgr.configure(FILE, attributes(LOGGER_LEVEL, "INFO")));
      assertFault("LOUD", () -> LoggerConfigMgr.configure(LEVEL, attributes(LOGGER_LEVEL, "LOUD")));
      Path missing = dir.resolve("missing.xml");
      assertFault(missing.toString(), () -> LoggerConfigMgr.configure(CONFIG_FILE, attributes(CONFIG_FILE_PATH, missing)));
   }

   private static void assertFault(String fault, Executable configure) {
      String message = assertThrows(ConfigurationException.class, configure).getMessage();
      assertTrue(message.contains(fault), message);
   }

   @Test
   void shutdownClosesFilesAndClearsLoggerCache() throws Exception {
      logToFile("INFO", "%m%n");
      Logger before = Logger.getLogger("restart");
      before.info("first");
      assertEquals("first\n", read());
      // The file is deleted so the second configuration starts empty and only "second" can appear
      // in it.
      Files.delete(file);
      logToFile("INFO", "%m%n");
      // Shutdown cleared the logger cache, so the same name yields a new instance.
      assertNotSame(before, Logger.getLogger("restart"));
      Logger.getLogger("restart").info("second");
      assertEquals("second\n", read());
   }
}
