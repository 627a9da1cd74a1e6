/*
 * Carries one SIP call recording (parties, creation time, permissions, its media file and
 * transcript) and converts it from the protobuf item, to and from an Android Parcel, and through
 * Java serialization. The static converter copies scalar fields straight from the proto. It hands
 * the two nested messages to the CmmSIPMediaFileItemBean and CmmRecordingTranscriptBean
 * converters, setting them only when present. writeToParcel and the Parcel constructor share one
 * field order, and they write the nested beans as Parcelables so a null child survives the round
 * trip.
 */
package us.zoom.zphone.zpbx;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.Serializable;

public class CmmSIPRecordingItemBean implements Parcelable, Serializable {

    /**
     * Pins the serialization stream identifier, so recompiling the class does not by itself change
     * it; changing this value makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String ownerId;
    private long createTime;
    private boolean isInbound;
    private String fromUserName;
    private String fromPhoneNumber;
    private String toUserName;
    private String toPhoneNumber;
    private boolean canPlay;
    private boolean canDownload;
    private boolean canDelete;
    /**
     * mediaFile and transcriptBean stay null when the proto omitted the nested message, so readers
     * must check them before use.
     */
    private CmmSIPMediaFileItemBean mediaFile;
    private boolean isDeletePending;
    private String extensionId;
    private int recordingType;
    private int fromNumberType;
    private int toNumberType;
    private boolean isRestrictedRecording;
    private int transcriptStatus;
    private CmmRecordingTranscriptBean transcriptBean;
    private boolean isComplete;
    private int recordingTransStatus;
    private String transLang;

    /**
     * Leaves all fields at Java defaults with both nested beans null; protoToSIPRecordingItemBean
     * fills it.
     */
    public CmmSIPRecordingItemBean() {
    }

    /**
     * Copies scalar fields without has-checks, so missing ones take protobuf defaults: an unset
     * fromUserName becomes an empty string and an unset createTime becomes 0. Only the two nested
     * messages are guarded, which keeps mediaFile and transcriptBean null instead of filled with
     * empty objects. A null proto throws NullPointerException at the first getter.
     */
    public static CmmSIPRecordingItemBean protoToSIPRecordingItemBean(PhoneProtos.CmmSIPRecordingItemProto proto) {
        CmmSIPRecordingItemBean ret = new CmmSIPRecordingItemBean();
        ret.setId(proto.getId());
        ret.setOwnerId(proto.getOwnerId());
        ret.setCreateTime(proto.getCreateTime());
        ret.setInbound(proto.getIsInbound());
        ret.setFromUserName(proto.getFromUserName());
        ret.setFromPhoneNumber(proto.getFromPhoneNumber());
        ret.setToUserName(proto.getToUserName());
        ret.setToPhoneNumber(proto.getToPhoneNumber());
        ret.setCanPlay(proto.getCanPlay());
        ret.setCanDownload(proto.getCanDownload());
        ret.setCanDelete(proto.getCanDelete());
        // The has-check is what keeps mediaFile null for an absent message. The getter alone would
        // return a default instance and produce a media bean of empty values.
        if (proto.hasMediaFile()) {
            PhoneProtos.CmmSIPMediaFileItemProto mediaFileItemProto = proto.getMediaFile();
            if (mediaFileItemProto != null) {
                ret.setMediaFile(CmmSIPMediaFileItemBean.protoToMediaFileItemBean(mediaFileItemProto));
            }
        }
        ret.setDeletePending(proto.getIsDeletePending());
        ret.setExtensionId(proto.getExtensionId());
        ret.setRecordingType(proto.getRecordingType());
        ret.setFromNumberType(proto.getFromNumberType());
        ret.setToNumberType(proto.getToNumberType());
        ret.setRestrictedRecording(proto.getIsRestrictedRecording());
        ret.setTranscriptStatus(proto.getTranscriptStatus());
        // The same guard applies to the transcript: without hasTranscript the converter would
        // build a transcript bean from an empty default message.
        if (proto.hasTranscript()) {
            PhoneProtos.CmmRecordingTranscript cmmRecordingTranscript = proto.getTranscript();
            if (cmmRecordingTranscript != null) {
                ret.setTranscriptBean(CmmRecordingTranscriptBean.transcriptProtoToBean(cmmRecordingTranscript));
            }
        }
        ret.setComplete(proto.getIsComplete());
        ret.setRecordingTransStatus(proto.getRecordingTransStatus());
        ret.setTransLang(proto.getTransLang());
        return ret;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getExtensionId() {
        return extensionId;
    }

    public int getFromNumberType() {
        return fromNumberType;
    }

    public String getFromPhoneNumber() {
        return fromPhoneNumber;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getId() {
        return id;
    }

    public CmmSIPMediaFileItemBean getMediaFile() {
        return mediaFile;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public int getRecordingTransStatus() {
        return recordingTransStatus;
    }

    public int getRecordingType() {
        return recordingType;
    }

    public int getToNumberType() {
        return toNumberType;
    }

    public String getToPhoneNumber() {
        return toPhoneNumber;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getTransLang() {
        return transLang;
    }

    public CmmRecordingTranscriptBean getTranscriptBean() {
        return transcriptBean;
    }

    public int getTranscriptStatus() {
        return transcriptStatus;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public boolean isCanDownload() {
        return canDownload;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isDeletePending() {
        return isDeletePending;
    }

    public boolean isInbound() {
        return isInbound;
    }

    public boolean isRestrictedRecording() {
        return isRestrictedRecording;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeletePending(boolean deletePending) {
        isDeletePending = deletePending;
    }

    public void setExtensionId(String extensionId) {
        this.extensionId = extensionId;
    }

    public void setFromNumberType(int fromNumberType) {
        this.fromNumberType = fromNumberType;
    }

    public void setFromPhoneNumber(String fromPhoneNumber) {
        this.fromPhoneNumber = fromPhoneNumber;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInbound(boolean inbound) {
        isInbound = inbound;
    }

    public void setMediaFile(CmmSIPMediaFileItemBean mediaFile) {
        this.mediaFile = mediaFile;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setRecordingTransStatus(int recordingTransStatus) {
        this.recordingTransStatus = recordingTransStatus;
    }

    public void setRecordingType(int recordingType) {
        this.recordingType = recordingType;
    }

    public void setRestrictedRecording(boolean restrictedRecording) {
        isRestrictedRecording = restrictedRecording;
    }

    public void setToNumberType(int toNumberType) {
        this.toNumberType = toNumberType;
    }

    public void setToPhoneNumber(String toPhoneNumber) {
        this.toPhoneNumber = toPhoneNumber;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setTransLang(String transLang) {
        this.transLang = transLang;
    }

    public void setTranscriptBean(CmmRecordingTranscriptBean transcriptBean) {
        this.transcriptBean = transcriptBean;
    }

    public void setTranscriptStatus(int transcriptStatus) {
        this.transcriptStatus = transcriptStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format and must match the Parcel constructor exactly; booleans
     * go out as one byte each. The nested beans go through writeParcelable, which writes a null
     * marker when a child is null. As a result, a recording with no media file or transcript still
     * round-trips, with both fields null again after reading.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(id);
        out.writeString(ownerId);
        out.writeLong(createTime);
        out.writeByte((byte) (isInbound ? 1 : 0));
        out.writeString(fromUserName);
        out.writeString(fromPhoneNumber);
        out.writeString(toUserName);
        out.writeString(toPhoneNumber);
        out.writeByte((byte) (canPlay ? 1 : 0));
        out.writeByte((byte) (canDownload ? 1 : 0));
        out.writeByte((byte) (canDelete ? 1 : 0));
        // Passes the incoming flags on to the child, so it is written under the same rules as this
        // object.
        out.writeParcelable(mediaFile, i);
        out.writeByte((byte) (isDeletePending ? 1 : 0));
        out.writeString(extensionId);
        out.writeInt(recordingType);
        out.writeInt(fromNumberType);
        out.writeInt(toNumberType);
        out.writeByte((byte) (isRestrictedRecording ? 1 : 0));
        out.writeInt(transcriptStatus);
        out.writeParcelable(transcriptBean, i);
        out.writeByte((byte) (isComplete ? 1 : 0));
        out.writeInt(recordingTransStatus);
        out.writeString(transLang);
    }

    protected CmmSIPRecordingItemBean(Parcel in) {
        id = in.readString();
        ownerId = in.readString();
        createTime = in.readLong();
        isInbound = in.readByte() != 0;
        fromUserName = in.readString();
        fromPhoneNumber = in.readString();
        toUserName = in.readString();
        toPhoneNumber = in.readString();
        canPlay = in.readByte() != 0;
        canDownload = in.readByte() != 0;
        canDelete = in.readByte() != 0;
        // The child class's loader lets the Parcel resolve the written class name to the app's
        // class. readParcelable returns null where writeToParcel wrote a null child.
        mediaFile = in.readParcelable(CmmSIPMediaFileItemBean.class.getClassLoader());
        isDeletePending = in.readByte() != 0;
        extensionId = in.readString();
        recordingType = in.readInt();
        fromNumberType = in.readInt();
        toNumberType = in.readInt();
        isRestrictedRecording = in.readByte() != 0;
        transcriptStatus = in.readInt();
        // Reads in the same slot as writeParcelable(transcriptBean) above. Any change to
        // CmmRecordingTranscriptBean's own parcel layout shows up here, because its bytes sit
        // between transcriptStatus and isComplete.
        transcriptBean = in.readParcelable(CmmRecordingTranscriptBean.class.getClassLoader());
        isComplete = in.readByte() != 0;
        recordingTransStatus = in.readInt();
        transLang = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild recordings from a Parcel; it is
     * also what lets a parent read this class through readParcelable.
     */
    public static final Creator<CmmSIPRecordingItemBean> CREATOR = new Creator<CmmSIPRecordingItemBean>() {
        @Override
        public CmmSIPRecordingItemBean createFromParcel(Parcel in) {
            return new CmmSIPRecordingItemBean(in);
        }

        @Override
        public CmmSIPRecordingItemBean[] newArray(int size) {
            return new CmmSIPRecordingItemBean[size];
        }
    };
}
