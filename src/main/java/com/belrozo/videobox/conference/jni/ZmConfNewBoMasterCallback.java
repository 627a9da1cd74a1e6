package com.belrozo.videobox.conference.jni;

/** Old-style callback of the new breakout-room master conference instance (type 5). */
public class ZmConfNewBoMasterCallback extends ZmConfCallback {
    private static final ZmConfNewBoMasterCallback INSTANCE = new ZmConfNewBoMasterCallback();

    private ZmConfNewBoMasterCallback() {
        super(5);
    }

    public static ZmConfNewBoMasterCallback getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getTag() {
        return "ZmConfNewBoMasterCallback";
    }
}
