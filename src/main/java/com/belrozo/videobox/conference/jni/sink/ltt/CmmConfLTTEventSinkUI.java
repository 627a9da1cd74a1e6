/*
 * The single live-transcription sink for conference instance type 1, created when the class loads;
 * its log tag is the class name.
 */
package com.belrozo.videobox.conference.jni.sink.ltt;

/** Live-transcription events of the default conference instance (type 1). */
public class CmmConfLTTEventSinkUI extends ZmAbsCmmConfLTTEventSinkUI {
    private static final CmmConfLTTEventSinkUI INSTANCE = new CmmConfLTTEventSinkUI();

    private CmmConfLTTEventSinkUI() {
        super(1);
    }

    public static CmmConfLTTEventSinkUI getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getTag() {
        return "CmmConfLTTEventSinkUI";
    }
}
