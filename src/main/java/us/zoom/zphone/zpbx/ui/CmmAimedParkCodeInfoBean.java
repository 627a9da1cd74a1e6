/*
 * Wraps one aimed park-code entry from a PhoneProtos.CmmAimedParkCodeInfoProto in a Serializable
 * bean. The constructor copies the proto's fields once, and getters and setters then read or
 * overwrite them. getParkCode chooses between the public and the private park code by the line key
 * type.
 */
package us.zoom.zphone.zpbx.ui;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.Serializable;

public class CmmAimedParkCodeInfoBean implements Serializable {
    private int index;
    private String lineKeyId;
    private int lineKeyType;
    private String alias;
    private String callParkCode;
    private String privateCallParkCode;
    private String privateCallParkGroupId;
    private boolean canPark;
    private boolean isAvailable;
    /**
     * Both paths give 0: a bean built from a null proto keeps this initializer, and the
     * constructor writes 0 when the proto lacks the private group ext type.
     */
    private int privateGroupType = 0;

    public CmmAimedParkCodeInfoBean(PhoneProtos.CmmAimedParkCodeInfoProto proto) {
        // A null proto returns early. Strings stay null, ints 0 and booleans false, and
        // privateGroupType keeps its 0 initializer.
        if (proto == null) {
            return;
        }
        index = proto.getIndex();
        lineKeyId = proto.getLineKeyId();
        lineKeyType = proto.getLineKeyType();
        alias = proto.getAlias();
        callParkCode = proto.getCallParkCode();
        privateCallParkCode = proto.getPrivateCallParkCode();
        privateCallParkGroupId = proto.getPrivateCallParkGroupId();
        // canPark is left false here and changes only through setCanPark.
        isAvailable = proto.getIsAvailable();
        // The ext type is read only when the proto reports it present; otherwise 0 is stored.
        privateGroupType = proto.hasPrivateGroupExtType() ? proto.getPrivateGroupExtType() : 0;
    }

    public String getAlias() {
        return alias;
    }

    public int getIndex() {
        return index;
    }

    public String getLineKeyId() {
        return lineKeyId;
    }

    public int getLineKeyType() {
        return lineKeyType;
    }

    public String getParkCode() {
        // Returns privateCallParkCode when lineKeyType is 2 and callParkCode for any other type,
        // so type 1 yields callParkCode. No setter exists for either code, so both only ever come
        // from the proto.
        return lineKeyType == 2 ? privateCallParkCode : callParkCode;
    }

    public String getPrivateCallParkGroupId() {
        return privateCallParkGroupId;
    }

    public int getPrivateGroupType() {
        return privateGroupType;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isCanPark() {
        return canPark;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setCanPark(boolean canPark) {
        this.canPark = canPark;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLineKeyId(String lineKeyId) {
        this.lineKeyId = lineKeyId;
    }

    public void setLineKeyType(int lineKeyType) {
        this.lineKeyType = lineKeyType;
    }

    public void setPrivateCallParkGroupId(String privateCallParkGroupId) {
        this.privateCallParkGroupId = privateCallParkGroupId;
    }

    public void setPrivateGroupType(int privateGroupType) {
        this.privateGroupType = privateGroupType;
    }
}
