/*
 * Holds one shared object for conference instance type 4, built when the class loads and returned
 * by getInstance.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The green-room conference instance (type 4). */
public class ZmGRConfInst extends ZmBaseConfInst {

    private static final ZmGRConfInst instance = new ZmGRConfInst();

    private ZmGRConfInst() {
        super(4);
    }

    public static ZmGRConfInst getInstance() {
        return instance;
    }
}
