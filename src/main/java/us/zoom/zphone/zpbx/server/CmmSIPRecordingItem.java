/*
 * Wraps a numeric handle to a native call-recording object and forwards each query to a private
 * native method once the handle is known to be non-zero. With a zero handle, every getter returns
 * null, zero or false. Two getters do more than forward. The media file getter turns a second
 * native handle into a CmmSIPMediaFileItem, and the transcript getter decodes a protobuf byte
 * array into a bean. Permission checks pass a flag supplied by the caller through to native code
 * unchanged.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean;

public class CmmSIPRecordingItem {
    private static final String TAG = "CmmSIPRecordingItem";
    /**
     * Assigned only by the constructor; zero means there is no native recording and makes every
     * getter return its fallback.
     */
    private long nativeHandle;

    public CmmSIPRecordingItem(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getCreateTime() {
        return this.nativeHandle == 0L ? 0L : this.getCreateTimeImpl(this.nativeHandle);
    }

    public String getExtensionID() {
        return this.nativeHandle == 0L ? null : this.getExtensionIDImpl(this.nativeHandle);
    }

    public int getFromNumberType() {
        return this.nativeHandle == 0L ? 0 : this.getFromNumberTypeImpl(this.nativeHandle);
    }

    public String getFromPhoneNumber() {
        return this.nativeHandle == 0L ? null : this.getFromPhoneNumberImpl(this.nativeHandle);
    }

    public String getFromUserName() {
        return this.nativeHandle == 0L ? null : this.getFromUserNameImpl(this.nativeHandle);
    }

    public String getID() {
        return this.nativeHandle == 0L ? null : this.getIDImpl(this.nativeHandle);
    }

    /**
     * Returns null both when this item has no handle and when native code reports a zero media
     * handle, so callers need only one null check. The wrapper built here applies the same
     * zero-handle rule to its own getters.
     */
    public CmmSIPMediaFileItem getMediaFileItem() {
        if (this.nativeHandle == 0L) {
            return null;
        } else {
            long mediaNativeHandle = this.getMediaFileItemImpl(this.nativeHandle);
            return mediaNativeHandle == 0L ? null : new CmmSIPMediaFileItem(mediaNativeHandle);
        }
    }

    public String getOwnerID() {
        return this.nativeHandle == 0L ? null : this.getOwnerIDImpl(this.nativeHandle);
    }

    public int getRecordingTransStatus() {
        return this.nativeHandle == 0L ? 0 : this.getRecordingTransStatusImpl(this.nativeHandle);
    }

    public int getRecordingType() {
        return this.nativeHandle == 0L ? 0 : this.getRecordingTypeImpl(this.nativeHandle);
    }

    public int getToNumberType() {
        return this.nativeHandle == 0L ? 0 : this.getToNumberTypeImpl(this.nativeHandle);
    }

    public String getToPhoneNumber() {
        return this.nativeHandle == 0L ? null : this.getToPhoneNumberImpl(this.nativeHandle);
    }

    public String getToUserName() {
        return this.nativeHandle == 0L ? null : this.getToUserNameImpl(this.nativeHandle);
    }

    public String getTransLang() {
        return this.nativeHandle == 0L ? null : this.getTransLangImpl(this.nativeHandle);
    }

    /**
     * Fetches the transcript as serialized protobuf bytes and converts it through
     * CmmRecordingTranscriptBean.transcriptProtoToBean. A null or empty array returns null without
     * any parsing. Bytes that fail to parse are logged and also give null, so callers cannot tell
     * a missing transcript from an unreadable one.
     */
    public CmmRecordingTranscriptBean getTranscript() {
        if (this.nativeHandle == 0L) {
            return null;
        } else {
            byte[] data = this.getTranscriptImpl(this.nativeHandle);
            if (data != null && data.length > 0) {
                try {
                    PhoneProtos.CmmRecordingTranscript obj = PhoneProtos.CmmRecordingTranscript.parseFrom(data);
                    return CmmRecordingTranscriptBean.transcriptProtoToBean(obj);
                } catch (InvalidProtocolBufferException e) {
                    // The literal is the same text as TAG. The exception is not rethrown; control
                    // falls through to the null return below.
                    Logger2.error("CmmSIPRecordingItem", e.getMessage());
                }
            }

            return null;
        }
    }

    public int getTranscriptStatus() {
        return this.nativeHandle == 0L ? 0 : this.getTranscriptStatusImpl(this.nativeHandle);
    }

    public boolean isComplete() {
        return this.nativeHandle == 0L ? false : this.isCompleteImpl(this.nativeHandle);
    }

    public boolean isDeletePending() {
        return this.nativeHandle == 0L ? false : this.isDeletePendingImpl(this.nativeHandle);
    }

    public boolean isInbound() {
        return this.nativeHandle == 0L ? false : this.isInboundImpl(this.nativeHandle);
    }

    public boolean isRestrictedRecording() {
        return this.nativeHandle == 0L ? false : this.isRestrictedRecordingImpl(this.nativeHandle);
    }

    /**
     * The flag goes to native code as is. With a zero handle the answer is false for every flag,
     * so an absent recording grants no permission.
     */
    public boolean hasPermission(int permissionFlag) {
        return this.nativeHandle == 0L ? false : this.getPermissionImpl(this.nativeHandle, permissionFlag);
    }

    private native long getCreateTimeImpl(long handle);

    private native String getExtensionIDImpl(long handle);

    private native int getFromNumberTypeImpl(long handle);

    private native String getFromPhoneNumberImpl(long handle);

    private native String getFromUserNameImpl(long handle);

    private native String getIDImpl(long handle);

    /**
     * Returns a raw native handle rather than an object; getMediaFileItem treats zero as no media
     * file.
     */
    private native long getMediaFileItemImpl(long handle);

    private native String getOwnerIDImpl(long handle);

    private native int getRecordingTransStatusImpl(long handle);

    private native int getRecordingTypeImpl(long handle);

    private native int getToNumberTypeImpl(long handle);

    private native String getToPhoneNumberImpl(long handle);

    private native String getToUserNameImpl(long handle);

    private native String getTransLangImpl(long handle);

    /**
     * Returns serialized bytes that getTranscript parses on the Java side as a
     * CmmRecordingTranscript message.
     */
    private native byte[] getTranscriptImpl(long handle);

    private native int getTranscriptStatusImpl(long handle);

    private native boolean isCompleteImpl(long handle);

    private native boolean isDeletePendingImpl(long handle);

    private native boolean isInboundImpl(long handle);

    private native boolean isRestrictedRecordingImpl(long handle);

    private native boolean getPermissionImpl(long handle, int permissionFlag);
}
