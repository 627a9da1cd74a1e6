package us.zoom.sdk;

import android.text.TextUtils;

public class RoomSystemDevice {
    private final String name;
    private final String ip;
    private final String e164num;
    private final int deviceType;
    private final int encrypt;

    public RoomSystemDevice(String name, String ip, String e164num, int deviceType, int encrypt) {
        this.name = name;
        this.ip = ip;
        this.e164num = e164num;
        this.deviceType = deviceType;
        this.encrypt = encrypt;
    }

    // Devices are listed when they have an IP or an E.164 number; the IP is dialled when present.
    public String getAddress() {
        return TextUtils.isEmpty(ip) ? e164num : ip;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getEncrypt() {
        return encrypt;
    }
}
