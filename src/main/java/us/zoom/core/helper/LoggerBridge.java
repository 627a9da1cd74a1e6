package us.zoom.core.helper;

import com.belrozo.cmmlib.Logger;

/** Routes the static log facades to one logger. */
public final class LoggerBridge {
    private LoggerBridge() {
    }

    public static void bindLogger(Logger logger) {
        Logger2.bindLogger(logger);
    }
}
