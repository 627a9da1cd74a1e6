/*
 * Keeps one EventLogger per source id, created on first request and reused afterwards, plus a
 * global flag that EventLogger.addEntry checks before forwarding any entry.
 */
package com.belrozo.cmmlib.eventlogger;

import java.util.HashMap;
import java.util.Map;

public class EventLogHelper {

    private static Map<Integer, EventLogger> map = new HashMap();
    /**
     * Starts false, so entries are dropped until setIsInit(true) is called.
     */
    private static boolean isInit = false;

    public static EventLogger getLoggerWithSource(int source) {
        EventLogger eventLogger = map.get(source);
        if (eventLogger == null) {
            eventLogger = new EventLogger(source);
            map.put(source, eventLogger);
        }
        return eventLogger;
    }

    public static boolean isInit() {
        return isInit;
    }

    public static void setIsInit(boolean isInit) {
        EventLogHelper.isInit = isInit;
    }
}
