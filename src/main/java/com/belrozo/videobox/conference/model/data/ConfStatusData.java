/*
 * Carries one conference status change as an immutable value: all three fields are final and are
 * set once by the constructor.
 */
package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/** A conference status change: the conference instance type, the status command and its value. */
public class ConfStatusData {
    private final int instType;
    private final int cmd;
    private final long value;

    public ConfStatusData(int instType, int cmd, long value) {
        this.instType = instType;
        this.cmd = cmd;
        this.value = value;
    }

    public int getInstType() {
        return instType;
    }

    public int getCmd() {
        return cmd;
    }

    public long getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        // Shows all three fields; for example instType 1, cmd 2 and value 3 give
        // ConfStatusData{instType=1, cmd=2, value=3}.
        return "ConfStatusData{instType=" + instType + ", cmd=" + cmd + ", value=" + value + '}';
    }
}
