package com.belrozo.videobox.conference.model.message;

import androidx.annotation.NonNull;

/** Header of a native message: the conference instance type it came from and its message type. */
public class ConfNativeMessageData {
    private final int instType;
    @NonNull
    private final ZmConfNativeMsgType cmd;

    public ConfNativeMessageData(int instType, @NonNull ZmConfNativeMsgType cmd) {
        this.instType = instType;
        this.cmd = cmd;
    }

    public int getInstType() {
        return instType;
    }

    @NonNull
    public ZmConfNativeMsgType getCmd() {
        return cmd;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConfNativeMessageData{instType=" + instType + ", cmd=" + cmd + '}';
    }
}
