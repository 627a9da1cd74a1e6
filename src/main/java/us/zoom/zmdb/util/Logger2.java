/*
 * Logging backend that LogManager forwards to; isEnabled decides whether any call is forwarded.
 */
package us.zoom.zmdb.util;

public interface Logger2 {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, Throwable e, String msg);

    void i(String tag, String msg);

    boolean isEnabled();
}
