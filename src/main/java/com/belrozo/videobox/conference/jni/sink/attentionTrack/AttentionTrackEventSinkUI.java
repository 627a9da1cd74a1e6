package com.belrozo.videobox.conference.jni.sink.attentionTrack;

/** Attention-tracking events of the default meeting (conference instance type 1). */
public class AttentionTrackEventSinkUI extends ZmAbsAttentionTrackEventSinkUI {
    private static final AttentionTrackEventSinkUI INSTANCE = new AttentionTrackEventSinkUI();

    private AttentionTrackEventSinkUI() {
        super(1);
    }

    public static AttentionTrackEventSinkUI getInstance() {
        return INSTANCE;
    }
}
