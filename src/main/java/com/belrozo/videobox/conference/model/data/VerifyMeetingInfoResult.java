package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * Result of verifying the meeting info (real-name authentication) before joining: the result type
 * and the error code.
 */
public class VerifyMeetingInfoResult {

    private final int result;

    private final int code;

    public VerifyMeetingInfoResult(int result, int code) {
        this.result = result;
        this.code = code;
    }

    public int getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmVerifyMeetingInfoResult{" +
                "mResult=" + result +
                ", mCode=" + code +
                '}';
    }
}
