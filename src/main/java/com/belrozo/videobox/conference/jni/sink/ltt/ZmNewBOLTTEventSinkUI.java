/*
 * The single live-transcription sink for conference instance type 5, created when the class loads;
 * its log tag is the class name.
 */
package com.belrozo.videobox.conference.jni.sink.ltt;

/** Live-transcription events of the new conference instance (type 5). */
public class ZmNewBOLTTEventSinkUI extends ZmAbsCmmConfLTTEventSinkUI {
    private static final ZmNewBOLTTEventSinkUI INSTANCE = new ZmNewBOLTTEventSinkUI();

    private ZmNewBOLTTEventSinkUI() {
        super(5);
    }

    public static ZmNewBOLTTEventSinkUI getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getTag() {
        return "ZmNewBOLTTEventSinkUI";
    }
}
