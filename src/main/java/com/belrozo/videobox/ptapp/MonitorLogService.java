package com.belrozo.videobox.ptapp;

import java.util.Map;

/** Sends monitor (event tracking) logs to the native core. */
public class MonitorLogService {

    public static void eventTrack(int type, int level, int category, int event, Map<Integer, Object> attributes) {
        eventTrackImpl(type, level, category, event, attributes);
    }

    private static native void eventTrackImpl(int type, int level, int category, int event, Map<Integer, Object> attributes);
}
