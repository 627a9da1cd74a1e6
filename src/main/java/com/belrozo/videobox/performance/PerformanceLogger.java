/*
 * Passes log calls from the APM and SPI logging interfaces on to Logger2, choosing a Logger2 level
 * for each method.
 */
package com.belrozo.videobox.performance;

import us.zoom.apm.apis.ApmLogger;
import us.zoom.core.helper.Logger2;

public class PerformanceLogger implements ApmLogger, us.zoom.android.spi.core.SpiLogger {
    @Override
    public void verbose(String tag, String message, Object... messages) {
        Logger2.info(tag, message, messages);
    }
    @Override
    public void debug(String tag, String message, Object... messages) {
        Logger2.debug(tag, message, messages);
    }
    @Override
    public void info(String tag, String message, Object... messages) {
        Logger2.info(tag, message, messages);
    }

    @Override
    public void error(String tag, String message, Object... messages) {
        Logger2.error(tag, message, messages);
    }

    @Override
    public void logError(String tag, String message, Object... messages) {
        Logger2.error(tag, message, messages);
    }

    @Override
    public void logException(String tag, Throwable e, String message, Object... messages) {
        Logger2.error(tag, String.format(message, messages), e);
    }
}
