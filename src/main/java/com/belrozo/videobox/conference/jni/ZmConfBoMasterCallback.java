/*
 * A ZmConfCallback fixed to conference instance type 2, kept as one eagerly created instance with
 * its own log tag.
 */
package com.belrozo.videobox.conference.jni;

/** Old-style callback of the breakout-room master conference instance (type 2). */
public class ZmConfBoMasterCallback extends ZmConfCallback {
    /**
     * Created when the class loads, so every getInstance call returns this one object and the
     * listeners registered on it.
     */
    private static final ZmConfBoMasterCallback INSTANCE = new ZmConfBoMasterCallback();

    private ZmConfBoMasterCallback() {
        super(2);
    }

    public static ZmConfBoMasterCallback getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getTag() {
        return "ZmConfBoMasterCallback";
    }
}
