/*
 * Describes one media file of a SIP item (identity, owner, format, local path, duration and
 * download progress) and moves that state between a protobuf message, an Android Parcel and Java
 * serialization. fromProto fills an existing instance, and the static converter runs it on a new
 * one. The Parcel constructor rebuilds an instance from exactly what writeToParcel wrote.
 * isFileExist is the one method that looks outside the object, combining the stored flag with a
 * check of the file system.
 */
package us.zoom.zphone.zpbx;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.io.Serializable;

import us.zoom.libtools.utils.StringUtils;

public class CmmSIPMediaFileItemBean implements Parcelable, Serializable {

    private String id;
    private String ownerId;
    private int ownerType;
    private int mediaFileFormat;
    private boolean isFileDownloading;
    private boolean isFileInLocal;
    private String localFileName;
    private long fileDuration;
    private int fileDownloadPercent;
    private String attachmentLocalFilePath;
    private boolean isAttachmentFileInLocal;

    /**
     * Leaves every field at its Java default; protoToMediaFileItemBean uses it before fromProto
     * fills the fields.
     */
    public CmmSIPMediaFileItemBean() {
    }

    public static CmmSIPMediaFileItemBean protoToMediaFileItemBean(PhoneProtos.CmmSIPMediaFileItemProto proto) {
        CmmSIPMediaFileItemBean bean = new CmmSIPMediaFileItemBean();
        bean.fromProto(proto);
        return bean;
    }

    /**
     * Copies all eleven fields without has-checks. A field missing from the proto therefore
     * arrives as the protobuf default (empty string, 0 or false) rather than null, and every value
     * already held by this instance is overwritten.
     */
    public void fromProto(PhoneProtos.CmmSIPMediaFileItemProto proto) {
        setMediaFileFormat(proto.getMediaFileFormat());
        setFileDownloading(proto.getIsFileDownloading());
        setFileDuration(proto.getFileDuration());
        setFileDownloadPercent(proto.getFileDownloadPercent());
        setFileInLocal(proto.getIsFileInLocal());
        setId(proto.getId());
        setLocalFileName(proto.getLocalFileName());
        setOwnerId(proto.getOwnerID());
        setOwnerType(proto.getOwnerType());
        setAttachmentFileInLocal(proto.getIsAttachmentFileInLocal());
        setAttachmentLocalFilePath(proto.getAttachmentLocalFilePath());

    }

    public String getAttachmentLocalFilePath() {
        return attachmentLocalFilePath;
    }

    public int getFileDownloadPercent() {
        return fileDownloadPercent;
    }

    public long getFileDuration() {
        return fileDuration;
    }

    public String getId() {
        return id;
    }

    public String getLocalFileName() {
        return localFileName;
    }

    public int getMediaFileFormat() {
        return mediaFileFormat;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public boolean isAttachmentFileInLocal() {
        return isAttachmentFileInLocal;
    }

    public boolean isFileDownloading() {
        return isFileDownloading;
    }

    /**
     * True only when the stored in-local flag is set, localFileName is non-empty, and that path
     * names an existing file of at least one byte. For example, flag true with a path to a
     * zero-length file gives false, and flag false gives false without touching the disk. The flag
     * is tested first, so no File is built when it is off.
     */
    public boolean isFileExist() {
        String localFileName = getLocalFileName();
        if (!isFileInLocal()) {
            return false;
        }
        if (StringUtils.isEmptyOrNull(localFileName)) {
            return false;
        }
        File f = new File(localFileName);
        return f.exists() && f.length() > 0L;
    }

    public boolean isFileInLocal() {
        return isFileInLocal;
    }

    public void setAttachmentFileInLocal(boolean attachmentFileInLocal) {
        isAttachmentFileInLocal = attachmentFileInLocal;
    }

    public void setAttachmentLocalFilePath(String attachmentLocalFilePath) {
        this.attachmentLocalFilePath = attachmentLocalFilePath;
    }

    public void setFileDownloadPercent(int fileDownloadPercent) {
        this.fileDownloadPercent = fileDownloadPercent;
    }

    public void setFileDownloading(boolean fileDownloading) {
        isFileDownloading = fileDownloading;
    }

    public void setFileDuration(long fileDuration) {
        this.fileDuration = fileDuration;
    }

    public void setFileInLocal(boolean fileInLocal) {
        isFileInLocal = fileInLocal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
    }

    public void setMediaFileFormat(int mediaFileFormat) {
        this.mediaFileFormat = mediaFileFormat;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. The Parcel constructor reads the same fields in the
     * same order, so a field added or moved in one must change identically in the other, or every
     * later value is misread. Booleans are written as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(ownerId);
        out.writeInt(ownerType);
        out.writeInt(mediaFileFormat);
        out.writeByte((byte) (isFileDownloading ? 1 : 0));
        out.writeByte((byte) (isFileInLocal ? 1 : 0));
        out.writeString(localFileName);
        out.writeLong(fileDuration);
        out.writeInt(fileDownloadPercent);
        out.writeString(attachmentLocalFilePath);
        out.writeByte((byte) (isAttachmentFileInLocal ? 1 : 0));
    }

    protected CmmSIPMediaFileItemBean(Parcel in) {
        id = in.readString();
        ownerId = in.readString();
        ownerType = in.readInt();
        mediaFileFormat = in.readInt();
        // Any nonzero byte reads as true, matching the 1/0 written by writeToParcel.
        isFileDownloading = in.readByte() != 0;
        isFileInLocal = in.readByte() != 0;
        localFileName = in.readString();
        fileDuration = in.readLong();
        fileDownloadPercent = in.readInt();
        attachmentLocalFilePath = in.readString();
        isAttachmentFileInLocal = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by name to recreate instances from a Parcel; newArray
     * supplies typed arrays when a Parcel holds an array of these beans.
     */
    public static final Creator<CmmSIPMediaFileItemBean> CREATOR = new Creator<CmmSIPMediaFileItemBean>() {
        @Override
        public CmmSIPMediaFileItemBean createFromParcel(Parcel in) {
            return new CmmSIPMediaFileItemBean(in);
        }

        @Override
        public CmmSIPMediaFileItemBean[] newArray(int size) {
            return new CmmSIPMediaFileItemBean[size];
        }
    };
}
