/*
 * Holds one shared object for conference instance type 5, built when the class loads and returned
 * by getInstance; the constructor is private.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The new breakout-room conference instance (type 5). */
public class ZmNewBOConfInst extends ZmBaseConfInst {

    private static final ZmNewBOConfInst instance = new ZmNewBOConfInst();

    private ZmNewBOConfInst() {
        super(5);
    }

    public static ZmNewBOConfInst getInstance() {
        return instance;
    }
}
