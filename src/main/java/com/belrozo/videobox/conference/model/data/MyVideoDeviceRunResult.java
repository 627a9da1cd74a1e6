/*
 * Immutable result of running a video device, holding a long window handle, an int run type and a
 * device id string.
 */
package com.belrozo.videobox.conference.model.data;

public class MyVideoDeviceRunResult {
    private final long hWnd;
    private final int runType;
    private final String deviceId;

    public MyVideoDeviceRunResult(long hWnd, int runType, String deviceId) {
        this.hWnd = hWnd;
        this.runType = runType;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getRunType() {
        return runType;
    }

    public long getHWnd() {
        return hWnd;
    }

    @Override
    public String toString() {
        // The device id is printed without quotes, and a null id shows as the bare text null.
        return "ZmMyVideoDeviceRunResult{" + "hWnd=" + hWnd + ", eRunType=" + runType + ", deviceID=" + deviceId + '}';
    }
}
