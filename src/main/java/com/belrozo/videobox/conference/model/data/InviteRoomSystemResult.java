/*
 * Immutable result of a room-system invite, carrying a success flag, name, IP and E.164 number
 * strings, and two int codes for type and encryption type.
 */
package com.belrozo.videobox.conference.model.data;

public class InviteRoomSystemResult {
    private final boolean result;
    private final String name;
    private final String ip;
    private final String e164Num;
    private final int type;
    private final int encryptedType;

    /**
     * Strings are stored as passed, with no null or format check, so any string getter may return
     * null.
     */
    public InviteRoomSystemResult(boolean result, String name, String ip, String e164Num, int type, int encryptedType) {
        this.result = result;
        this.name = name;
        this.ip = ip;
        this.e164Num = e164Num;
        this.type = type;
        this.encryptedType = encryptedType;
    }

    public String getE164Num() {
        return e164Num;
    }

    public int getEncryptedType() {
        return encryptedType;
    }

    public String getIp() {
        return ip;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isResult() {
        return result;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers and the flag are not, so a null
        // name prints as 'null' inside the quotes.
        return "ZmInviteRoomSystemResult{" + "result=" + result + ", name='" + name + '\'' + ", ip='" + ip + '\'' + ", e164num='" + e164Num + '\'' + ", type=" + type + ", encrypted_type=" + encryptedType + '}';
    }
}
