/*
 * Immutable SIP call event holding an int status and the call id string, both stored as given at
 * construction.
 */
package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * SIP 呼叫事件
 */
public class SipCallEvent {

    private final int status;
    private final String callId;

    public SipCallEvent(int status, String callId) {
        this.status = status;
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }

    public int getStatus() {
        return status;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmSipCallEvent{" +
                "status=" + status +
                ", callId='" + callId + '\'' +
                '}';
    }
}
