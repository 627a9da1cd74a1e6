/*
 * Eagerly created singleton callback that hands instance type 8 to ZmConfCallback and otherwise
 * only supplies its own tag string.
 */
package com.belrozo.videobox.conference.jni;

/** Old-style callback of the PBO conference instance (type 8). */
public class ZmPBOCallback extends ZmConfCallback {
    private static final ZmPBOCallback INSTANCE = new ZmPBOCallback();

    private ZmPBOCallback() {
        super(8);
    }

    public static ZmPBOCallback getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getTag() {
        return "ZmPBOCallback";
    }
}
