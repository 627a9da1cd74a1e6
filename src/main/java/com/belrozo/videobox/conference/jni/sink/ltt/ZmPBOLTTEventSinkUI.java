/*
 * The single live-transcription sink for conference instance type 8, created when the class loads;
 * its log tag is the class name.
 */
package com.belrozo.videobox.conference.jni.sink.ltt;

/** Live-transcription events of the PBO conference instance (type 8). */
public class ZmPBOLTTEventSinkUI extends ZmAbsCmmConfLTTEventSinkUI {
    private static final ZmPBOLTTEventSinkUI INSTANCE = new ZmPBOLTTEventSinkUI();

    private ZmPBOLTTEventSinkUI() {
        super(8);
    }

    public static ZmPBOLTTEventSinkUI getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getTag() {
        return "ZmPBOLTTEventSinkUI";
    }
}
