/*
 * Eagerly created singleton callback that hands instance type 4 to ZmConfCallback and otherwise
 * only supplies its own tag string.
 */
package com.belrozo.videobox.conference.jni;

/** Old-style callback of the green-room conference instance (type 4). */
public class ZmConfGRCallback extends ZmConfCallback {
    private static final ZmConfGRCallback INSTANCE = new ZmConfGRCallback();

    private ZmConfGRCallback() {
        super(4);
    }

    public static ZmConfGRCallback getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getTag() {
        return "ZmConfGRCallback";
    }
}
