package com.belrozo.videobox.ptapp;

/** A room system (H.323/SIP) device that a meeting can call out to. */
public class RoomDevice {

    private final String name;
    private final String ip;
    private final String e164num;
    private final int deviceType;
    private final int encrypt;

    public RoomDevice(String name, String ip, String e164num, int deviceType, int encrypt) {
        this.name = name;
        this.ip = ip;
        this.e164num = e164num;
        this.deviceType = deviceType;
        this.encrypt = encrypt;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getE164num() {
        return e164num;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getEncrypt() {
        return encrypt;
    }

    /** The IP address, or the E.164 number when there is none. */
    public String getAddress() {
        return ip != null && !ip.isEmpty() ? ip : e164num;
    }

    /** The name, or the address when the device has no name. */
    public String getDisplayName() {
        return name != null && !name.isEmpty() ? name : getAddress();
    }
}
