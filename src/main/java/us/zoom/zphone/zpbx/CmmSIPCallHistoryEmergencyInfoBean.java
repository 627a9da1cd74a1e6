/*
 * Holds the emergency details stored with one call-history entry and fills them from the matching
 * protobuf message. The static converter reads each optional proto field and copies it only when
 * present. Each setter stores its argument unchanged and each getter returns the stored field, so
 * no value is checked or normalised anywhere. The type is Serializable and has no behaviour beyond
 * carrying these values.
 */
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.Serializable;

public class CmmSIPCallHistoryEmergencyInfoBean implements Serializable {

    /**
     * Every String field stays null and every boolean stays false until a setter runs, so readers
     * must handle null for any field the proto did not carry.
     */
    private String addrId;
    private String addr;
    /**
     * For both boolean fields, an absent proto value and an explicit false look the same to
     * callers, since either way the field ends up false.
     */
    private boolean isDefaultAddr;
    private String emergencyNumber;
    private String emergencyNationalNumber;
    private String gps;
    private boolean isByoc;
    private String bssId;
    private String publicIp;
    private String privateIp;
    private String gpsId;
    private String gpsDescription;
    private String gpsLon;
    private String gpsLat;

    /**
     * Copies a field only when its has-check is true. A protobuf getter on an unset field returns
     * the type default rather than null, so the checks keep absent values distinguishable: for a
     * proto with only addr set, getAddr() returns that text while getAddrId() returns null instead
     * of an empty string. The proto names bssid, isByoc, isDefaultAddr and gpsDescrip feed
     * setBssId, setByoc, setDefaultAddr and setGpsDescription. A null proto throws
     * NullPointerException at the first has-check.
     */
    public static CmmSIPCallHistoryEmergencyInfoBean protoToSIPHistoryEmerengencyInfo(
            PhoneProtos.CmmSIPCallHistoryEmergencyInfoProto proto) {
        CmmSIPCallHistoryEmergencyInfoBean ret = new CmmSIPCallHistoryEmergencyInfoBean();
        if (proto.hasAddrId()) {
            ret.setAddrId(proto.getAddrId());
        }
        if (proto.hasAddr()) {
            ret.setAddr(proto.getAddr());
        }
        if (proto.hasIsDefaultAddr()) {
            ret.setDefaultAddr(proto.getIsDefaultAddr());
        }
        if (proto.hasEmergencyNumber()) {
            ret.setEmergencyNumber(proto.getEmergencyNumber());
        }
        if (proto.hasGps()) {
            ret.setGps(proto.getGps());
        }
        if (proto.hasBssid()) {
            ret.setBssId(proto.getBssid());
        }
        if (proto.hasPublicIp()) {
            ret.setPublicIp(proto.getPublicIp());
        }
        if (proto.hasPrivateIp()) {
            ret.setPrivateIp(proto.getPrivateIp());
        }
        if (proto.hasIsByoc()) {
            ret.setByoc(proto.getIsByoc());
        }
        if (proto.hasEmergencyNationalNumber()) {
            ret.setEmergencyNationalNumber(proto.getEmergencyNationalNumber());
        }
        if (proto.hasGpsId()) {
            ret.setGpsId(proto.getGpsId());
        }
        if (proto.hasGpsDescrip()) {
            ret.setGpsDescription(proto.getGpsDescrip());
        }
        if (proto.hasGpsLon()) {
            ret.setGpsLon(proto.getGpsLon());
        }
        if (proto.hasGpsLat()) {
            ret.setGpsLat(proto.getGpsLat());
        }
        return ret;
    }

    public String getAddr() {
        return addr;
    }

    public String getAddrId() {
        return addrId;
    }

    public String getBssId() {
        return bssId;
    }

    public String getEmergencyNationalNumber() {
        return emergencyNationalNumber;
    }

    public String getEmergencyNumber() {
        return emergencyNumber;
    }

    public String getGps() {
        return gps;
    }

    public String getGpsDescription() {
        return gpsDescription;
    }

    public String getGpsId() {
        return gpsId;
    }

    public String getGpsLat() {
        return gpsLat;
    }

    public String getGpsLon() {
        return gpsLon;
    }

    public String getPrivateIp() {
        return privateIp;
    }

    public String getPublicIp() {
        return publicIp;
    }

    public boolean isByoc() {
        return isByoc;
    }

    public boolean isDefaultAddr() {
        return isDefaultAddr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public void setBssId(String bssId) {
        this.bssId = bssId;
    }

    public void setByoc(boolean byoc) {
        isByoc = byoc;
    }

    public void setDefaultAddr(boolean defaultAddr) {
        isDefaultAddr = defaultAddr;
    }

    public void setEmergencyNationalNumber(String emergencyNationalNumber) {
        this.emergencyNationalNumber = emergencyNationalNumber;
    }

    public void setEmergencyNumber(String emergencyNumber) {
        this.emergencyNumber = emergencyNumber;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setGpsDescription(String gpsDescription) {
        this.gpsDescription = gpsDescription;
    }

    public void setGpsId(String gpsId) {
        this.gpsId = gpsId;
    }

    public void setGpsLat(String gpsLat) {
        this.gpsLat = gpsLat;
    }

    public void setGpsLon(String gpsLon) {
        this.gpsLon = gpsLon;
    }

    public void setPrivateIp(String privateIp) {
        this.privateIp = privateIp;
    }

    public void setPublicIp(String publicIp) {
        this.publicIp = publicIp;
    }
}
