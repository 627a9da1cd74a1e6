/*
 * Wraps a native scheduled-message object reached through a long handle, exposing its fields as
 * Java values. Each getter first checks the handle: a zero handle returns a neutral value (null,
 * 0, or an empty string for the two schedule-time fields) without making a native call. Otherwise
 * the getter calls the matching private native method. Byte-array results are parsed into
 * PhoneProtos messages, and native file handles are wrapped in new IPBXFile objects. A parse
 * failure, or an empty result from the native side, comes back as null, so callers must null-check
 * every object-returning getter.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;

public class IPBXScheduledMessage {
    /**
     * Handle to the native message. Zero means there is no native object. It is assigned only in
     * the constructor, so one instance stays bound to one native object for its lifetime.
     */
    private long nativeHandle;

    public IPBXScheduledMessage(long handle) {
        this.nativeHandle = handle;
    }

    public IPBXFile getFileById(String str) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        // The id is passed through unchecked. A native result of 0 means no file matched, and that
        // becomes null rather than an IPBXFile wrapping a zero handle.
        long fileByIdImpl = getFileByIdImpl(handle, str);
        if (fileByIdImpl == 0) {
            return null;
        }
        return new IPBXFile(fileByIdImpl);
    }

    public long getCreateTime() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return getCreateTimeImpl(handle);
    }

    public int getDirection() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getDirectionImpl(handle);
    }

    public PhoneProtos.PBXExtension getForward() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] forwardImpl = getForwardImpl(handle);
        // Null and zero-length bytes both mean no forward extension. A parse failure also gives
        // null, so the caller cannot tell an absent field from malformed bytes.
        if (forwardImpl == null || forwardImpl.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXExtension.parseFrom(forwardImpl);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public PhoneProtos.PBXMessageContact getFromContact() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] fromContactImpl = getFromContactImpl(handle);
        if (fromContactImpl == null || fromContactImpl.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageContact.parseFrom(fromContactImpl);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public int getReadStatus() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getReadStatusImpl(handle);
    }

    public int getSendErrorCode() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getSendErrorCodeImpl(handle);
    }

    public String getScheduleID() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getScheduleIDImpl(handle);
    }

    public int getSendStatus() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getSendStatusImpl(handle);
    }

    public String getScheduleTimeString() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            // These two getters return an empty string for a zero handle, while the other String
            // getters return null, so string-handling callers can skip the null check only here.
            return "";
        }
        return getScheduleTimeStringImpl(handle);
    }

    public String getScheduleTimeZone() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return "";
        }
        return getScheduleTimeZoneImpl(handle);
    }

    public String getSessionID() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getSessionIDImpl(handle);
    }

    public String getText() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getTextImpl(handle);
    }

    public List<PhoneProtos.PBXMessageContact> getToContacts() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] toContactsImpl = getToContactsImpl(handle);
        if (toContactsImpl == null || toContactsImpl.length == 0) {
            return null;
        }
        try {
            PhoneProtos.PBXMessageContactList contactList = PhoneProtos.PBXMessageContactList.parseFrom(toContactsImpl);
            // A list that parses but holds zero contacts is reported as null rather than as an
            // empty list. For example, a parsed list with count 0 gives null, and one with count 2
            // gives both contacts.
            if (contactList.getContactsCount() <= 0) {
                return null;
            }
            return contactList.getContactsList();
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public long getUpdatedTime() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0L;
        }
        return getUpdatedTimeImpl(handle);
    }

    public IPBXFile getFileByWebFileId(String str) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        long fileByWebFileIdImpl = getFileByWebFileIdImpl(handle, str);
        if (fileByWebFileIdImpl == 0) {
            return null;
        }
        return new IPBXFile(fileByWebFileIdImpl);
    }

    public List<IPBXFile> getAllFiles() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        List<Long> allFilesImpl = getAllFilesImpl(handle);
        // Only a null native list is turned into null. An empty native list gives an empty
        // ArrayList, unlike getToContacts.
        if (allFilesImpl == null) {
            return null;
        }
        List<IPBXFile> files = new ArrayList<>();
        // Each Long is unboxed into its own IPBXFile wrapper, in the order the native list gives.
        for (Long l : allFilesImpl) {
            files.add(new IPBXFile(l.longValue()));
        }
        return files;
    }

    private native List<Long> getAllFilesImpl(long handle);

    private native long getCreateTimeImpl(long handle);

    private native int getDirectionImpl(long handle);

    private native long getFileByIdImpl(long handle, String str);

    private native long getFileByWebFileIdImpl(long handle, String str);

    private native byte[] getForwardImpl(long handle);

    private native byte[] getFromContactImpl(long handle);

    private native String getLocalSIDImpl(long handle);

    private native byte[] getOwnerContactImpl(long handle);

    private native String getPreviousIDImpl(long handle);

    private native int getReadStatusImpl(long handle);

    private native String getScheduleIDImpl(long handle);

    private native String getScheduleTimeStringImpl(long handle);

    private native String getScheduleTimeZoneImpl(long handle);

    private native int getSendErrorCodeImpl(long handle);

    private native int getSendStatusImpl(long handle);

    private native String getSessionIDImpl(long handle);

    private native String getTextImpl(long handle);

    private native byte[] getToContactsImpl(long handle);

    private native long getUpdatedTimeImpl(long handle);

    private native boolean isAutoResponseImpl(long handle);

    private native boolean isMsgCanCompleteHanldeImpl(long handle);

    private native boolean isMsgNeedUpgradeImpl(long handle);
}
