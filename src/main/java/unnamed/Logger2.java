/*
 * Logging contract with levels from verbose to fatal, a formatted variant taking two arguments,
 * and a name accessor.
 */
package unnamed;

public interface Logger2 {
    void debug(String key, Object value);
    void fatal(String notice);
    void info(String name, Object info);
    String getName();
    void verbose(String key, Object value);
    void logFormatted(String error, Object arg1, Object arg2);

    void warning(String errorMsg, Throwable e);
    void notice(String name);
    void error(String errorMsg, Throwable e);
}
