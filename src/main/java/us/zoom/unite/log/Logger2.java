/*
 * Logging sink with one method per level, each taking a tag, a format string and its arguments,
 * plus one method for throwables.
 */
package us.zoom.unite.log;

public interface Logger2 {
    void verbose(String t, String format, Object... args);

    void exception(Throwable exception);

    void info(String t, String format, Object... args);

    void warn(String t, String format, Object... args);

    void error(String t, String format, Object... args);
}
