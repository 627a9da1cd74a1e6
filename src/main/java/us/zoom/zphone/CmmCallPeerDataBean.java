/*
 * Carries the peer details of a call request between Android components as a Parcelable: number,
 * country code, names, emergency-call and push-call data, and protobuf extras. writeToParcel and
 * readFromParcel walk the fields in one fixed order, writing each protobuf as a length followed by
 * its bytes. The Parcel constructor used by CREATOR simply calls readFromParcel. fillMissingFields
 * can be called before use to fill a zero country code and number type from the call manager and
 * the peer number.
 */
package us.zoom.zphone;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.utils.pbx.PbxUtils;

/**
 * 参与communication call事件的参数
 */
public class CmmCallPeerDataBean implements Parcelable {
    /**
     * Leaves every field at its default (null or 0) so a caller can fill it through setters;
     * fillMissingFields treats those zeros as unset.
     */
    public CmmCallPeerDataBean() {

    }

    /**
     * 对端电话号码(目标号码)，例: 12345678901
     */
    private String peerUri;
    /**
     * 国家码
     */
    private int countryCode;

    /**
     * 号码类型
     */
    private int numberType;

    /**
     * 对端的显示名
     */
    private String peerName;

    /**
     * 对端位置
     */
    private String peerLocation;

    /**
     * 紧急呼叫类型
     */
    private int emCallType;

    /**
     * 紧急呼叫时的action类型
     */
    private int emCallActionType;

    /**
     * 呼叫标志
     */
    private long callPeerFlags;

    /**
     * 会议号码加入会议时使用的displayName
     */
    private String meetingDisplayName;

    /**
     * 指定的呼叫者Id，例：+12345678901
     */
    private String specifyCallerId;
    /** Id of the existing call the request came with (a meeting request's call), if any. */
    private String callId;

    /**
     * pbx user data PbxPlatformUserDataProto
     */
    private PhoneProtos.PbxPlatformUserDataProto userDataProto;

    /**
     * 紧急呼叫位置信息
     */
    private PhoneProtos.CmmSIPCallNomadicLocation nomadicLocation;

    /**
     * CDR信息
     */
    private PhoneProtos.CmmSIPCallCDRInfoProto sipCallCDRInfoProto;

    /**
     * pushcall的action类型
     */
    private int pushCallActionType;

    /**
     * pushcall的信息
     */
    private NosSIPCallItem.CmmPushCallPathNode pushCallPathNode;

    /**
     * pushcall第二个路径的信息
     */
    private NosSIPCallItem.CmmPushCallPathNode pushCallPathNodeAlt;

    /**
     * pushcall最后一个路径节点的信息
     */
    private NosSIPCallItem.CmmPushCallPathNode pushCallPathNodeLast;

    /**
     * Appended to the parcel after the three protobuf blocks, together with callType,
     * displayNumber and callId, so a reader reaches them only after consuming those blocks.
     */
    private int callActionType;

    private int callType;

    private String displayNumber;

    public int getCallActionType() {
        return callActionType;
    }

    public void setCallActionType(int callActionType) {
        this.callActionType = callActionType;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    public void setDisplayNumber(String displayNumber) {
        this.displayNumber = displayNumber;
    }

    public int getPushCallActionType() {
        return pushCallActionType;
    }

    public PhoneProtos.CmmSIPCallCDRInfoProto getSipCallCDRInfoProto() {
        return sipCallCDRInfoProto;
    }

    public String getSpecifyCallerId() {
        return specifyCallerId;
    }

    public NosSIPCallItem.CmmPushCallPathNode getPushCallPathNodeLast() {
        return pushCallPathNodeLast;
    }

    public PhoneProtos.PbxPlatformUserDataProto getUserDataProto() {
        return userDataProto;
    }

    /**
     * callPeerFlags travels as a 64-bit value through writeLong and readLong, so both sides must
     * keep it a long.
     */
    public void setCallPeerFlags(long callPeerFlags) {
        this.callPeerFlags = callPeerFlags;
    }

    public void setPeerLocation(String peerLocation) {
        this.peerLocation = peerLocation;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public void setPeerUri(String peerUri) {
        this.peerUri = peerUri;
    }

    public void setSpecifyCallerId(String specifyCallerId) {
        this.specifyCallerId = specifyCallerId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public int getEmCallActionType() {
        return emCallActionType;
    }

    public int getEmCallType() {
        return emCallType;
    }

    public NosSIPCallItem.CmmPushCallPathNode getPushCallPathNodeAlt() {
        return pushCallPathNodeAlt;
    }

    public void setNumberType(int numberType) {
        this.numberType = numberType;
    }

    public void setPushCallActionType(int pushCallActionType) {
        this.pushCallActionType = pushCallActionType;
    }

    public String getMeetingDisplayName() {
        return meetingDisplayName;
    }

    /**
     * Prints the fields up to sipCallCDRInfoProto only. callActionType, callType, displayNumber,
     * callId and the push-call path nodes are left out of the text.
     */
    @Override
    public String toString() {
        return "CmmCallPeerDataBean{" +
                "peerUri='" + peerUri + '\'' +
                ", countryCode=" + countryCode +
                ", numberType=" + numberType +
                ", peerName='" + peerName + '\'' +
                ", pushCallActionType=" + pushCallActionType +
                ", emCallType=" + emCallType +
                ", peerLocation='" + peerLocation + '\'' +
                ", emCallActionType=" + emCallActionType +
                ", callPeerFlags=" + callPeerFlags +
                ", meetingDisplayName='" + meetingDisplayName + '\'' +
                ", specifyCallerId='" + specifyCallerId + '\'' +
                ", userDataProto=" + userDataProto +
                ", nomadicLocation=" + nomadicLocation +
                ", sipCallCDRInfoProto=" + sipCallCDRInfoProto +
                '}';
    }

    public PhoneProtos.CmmSIPCallNomadicLocation getNomadicLocation() {
        return nomadicLocation;
    }

    public int getNumberType() {
        return numberType;
    }

    public NosSIPCallItem.CmmPushCallPathNode getPushCallPathNode() {
        return pushCallPathNode;
    }

    /**
     * Required by Parcelable; createFromParcel builds the bean through the protected Parcel
     * constructor, which reads every field in writeToParcel's order.
     */
    public static final Creator<CmmCallPeerDataBean> CREATOR = new Creator<CmmCallPeerDataBean>() {
        @Override
        public CmmCallPeerDataBean createFromParcel(Parcel source) {
            return new CmmCallPeerDataBean(source);
        }

        @Override
        public CmmCallPeerDataBean[] newArray(int size) {
            return new CmmCallPeerDataBean[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the wire format. Any field added, removed or moved must change
     * at the same position in readFromParcel, or every later field is read from the wrong offset.
     * The push-call path nodes are not written, so a bean rebuilt from a parcel has them null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(peerUri);
        dest.writeInt(countryCode);
        dest.writeInt(numberType);
        dest.writeString(peerName);
        dest.writeInt(pushCallActionType);
        dest.writeInt(emCallType);
        dest.writeString(peerLocation);
        dest.writeInt(emCallActionType);
        dest.writeLong(callPeerFlags);
        dest.writeString(meetingDisplayName);
        dest.writeString(specifyCallerId);
        // 长度为-1表示该proto为空
        if (userDataProto != null) {
            // The explicit length lets the reader tell a present proto from an absent one and size
            // its buffer. writeByteArray also records its own length before the bytes.
            byte[] data = userDataProto.toByteArray();
            dest.writeInt(data.length);
            dest.writeByteArray(data);
        } else {
            dest.writeInt(-1);
        }
        if (nomadicLocation != null) {
            byte[] data = nomadicLocation.toByteArray();
            dest.writeInt(data.length);
            dest.writeByteArray(data);
        } else {
            dest.writeInt(-1);
        }
        if (sipCallCDRInfoProto != null) {
            byte[] data = sipCallCDRInfoProto.toByteArray();
            dest.writeInt(data.length);
            dest.writeByteArray(data);
        } else {
            dest.writeInt(-1);
        }
        // Written after the proto blocks; readFromParcel reads these four values at the same
        // point.
        dest.writeInt(callActionType);
        dest.writeInt(callType);
        dest.writeString(displayNumber);
        dest.writeString(callId);
    }

    /**
     * Used by CREATOR; reading, including field order, is left entirely to readFromParcel.
     */
    protected CmmCallPeerDataBean(Parcel in) {
        readFromParcel(in);
    }

    public String getPeerLocation() {
        return peerLocation;
    }

    public String getPeerName() {
        return peerName;
    }

    public String getPeerUri() {
        return peerUri;
    }

    /**
     * Stored by reference; writeToParcel serializes whatever this proto holds at write time.
     */
    public void setUserDataProto(PhoneProtos.PbxPlatformUserDataProto userDataProto) {
        this.userDataProto = userDataProto;
    }

    public long getCallPeerFlags() {
        return callPeerFlags;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setEmCallActionType(int emCallActionType) {
        this.emCallActionType = emCallActionType;
    }

    public void setEmCallType(int emCallType) {
        this.emCallType = emCallType;
    }

    public void setSipCallCDRInfoProto(PhoneProtos.CmmSIPCallCDRInfoProto sipCallCDRInfoProto) {
        this.sipCallCDRInfoProto = sipCallCDRInfoProto;
    }

    public void setPushCallPathNode(NosSIPCallItem.CmmPushCallPathNode pushCallPathNode) {
        this.pushCallPathNode = pushCallPathNode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public void setMeetingDisplayName(String meetingDisplayName) {
        this.meetingDisplayName = meetingDisplayName;
    }

    public void setPushCallPathNodeLast(NosSIPCallItem.CmmPushCallPathNode pushCallPathNodeLast) {
        this.pushCallPathNodeLast = pushCallPathNodeLast;
    }

    public void setNomadicLocation(PhoneProtos.CmmSIPCallNomadicLocation nomadicLocation) {
        this.nomadicLocation = nomadicLocation;
    }

    /**
     * 补充数据
     */
    public void fillMissingFields() {
        // Zero counts as unset. A countryCode of 0 is replaced by the call manager's country code,
        // and a numberType of 0 by the type PbxUtils derives from peerUri. Non-zero values, such
        // as a countryCode of 44, are kept.
        if (this.countryCode == 0) {
            this.countryCode = CmmSIPCallManager.getInstance().getCountryCode();
        }
        if (this.numberType == 0) {
            this.numberType = PbxUtils.getNumberType(peerUri);
        }
    }

    public void setPushCallPathNodeAlt(NosSIPCallItem.CmmPushCallPathNode pushCallPathNodeAlt) {
        this.pushCallPathNodeAlt = pushCallPathNodeAlt;
    }

    /**
     * Public so an existing bean can be refilled. A length of -1 or a failed parse leaves the
     * matching proto field with whatever value it already had, which is null on a fresh bean.
     */
    public void readFromParcel(Parcel source) {
        peerUri = source.readString();
        countryCode = source.readInt();
        numberType = source.readInt();
        peerName = source.readString();
        pushCallActionType = source.readInt();
        emCallType = source.readInt();
        peerLocation = source.readString();
        emCallActionType = source.readInt();
        callPeerFlags = source.readLong();
        meetingDisplayName = source.readString();
        specifyCallerId = source.readString();
        // A length of 0 still reads and parses an empty array, so an empty proto comes back as a
        // non-null default message.
        int protoByteArrayLength2 = source.readInt();
        if (protoByteArrayLength2 >= 0) {
            byte[] data = new byte[protoByteArrayLength2];
            // Any exception here is swallowed and the proto field is not assigned; reading
            // continues with the next length.
            try {
                source.readByteArray(data);
                userDataProto = PhoneProtos.PbxPlatformUserDataProto.parseFrom(data);
            } catch (Exception e) {
                //ignore exception
            }
        }
        // Second block, nomadicLocation, follows the same length-then-bytes rule as userDataProto.
        int protoByteArrayLength3 = source.readInt();
        if (protoByteArrayLength3 >= 0) {
            byte[] data = new byte[protoByteArrayLength3];
            try {
                source.readByteArray(data);
                nomadicLocation = PhoneProtos.CmmSIPCallNomadicLocation.parseFrom(data);
            } catch (Exception e) {
                //ignore exception
            }
        }

        // Third block, sipCallCDRInfoProto, must stay last of the three to match writeToParcel.
        int protoByteArrayLength4 = source.readInt();
        if (protoByteArrayLength4 >= 0) {
            byte[] data = new byte[protoByteArrayLength4];
            try {
                source.readByteArray(data);
                sipCallCDRInfoProto = PhoneProtos.CmmSIPCallCDRInfoProto.parseFrom(data);
            } catch (Exception e) {
                //ignore exception
            }
        }
        // Read only after all three blocks, mirroring writeToParcel; callId is the last value in
        // the stream.
        callActionType = source.readInt();
        callType = source.readInt();
        displayNumber = source.readString();
        callId = source.readString();
    }
}
