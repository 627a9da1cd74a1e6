/*
 * Holds one shared object for conference instance type 8, built when the class loads and returned
 * by getInstance; the constructor is private.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The personal breakout-room conference instance (type 8). */
public class ZmPBOConfInst extends ZmBaseConfInst {

    private static final ZmPBOConfInst instance = new ZmPBOConfInst();

    private ZmPBOConfInst() {
        super(8);
    }

    public static ZmPBOConfInst getInstance() {
        return instance;
    }
}
