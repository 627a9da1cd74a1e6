/*
 * Reads one native voicemail: sender name, number and display name, creation time, media type,
 * masking flag and transcription data, and sets one flag on its transcript task. Plain values come
 * straight from native calls, while getTranscriptTask receives serialized bytes and parses them
 * into a CmmSIPCallTranscriptTaskProto.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.google.protobuf.InvalidProtocolBufferException;

/**
 * Wraps one native voicemail entry. Every call returns a default without touching native code while the handle is 0.
 */
public class CmmSIPVoiceMailItem {
    /**
     * Only the constructor sets it, so a voicemail built with 0 returns defaults for its whole
     * life.
     */
    private long nativeHandle;

    public CmmSIPVoiceMailItem(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Nullable
    public String getId() {
        if (nativeHandle == 0) {
            return null;
        }
        return getIdImpl(nativeHandle);
    }

    /**
     * The native time value is returned without conversion; a 0 handle gives 0L.
     */
    public long getCreateTime() {
        if (nativeHandle == 0) {
            return 0L;
        }
        return getCreateTimeImpl(nativeHandle);
    }

    @Nullable
    public String getFromUserName() {
        if (nativeHandle == 0) {
            return null;
        }
        return getFromUserNameImpl(nativeHandle);
    }

    @Nullable
    public String getFromPhoneNumber() {
        if (nativeHandle == 0) {
            return null;
        }
        return getFromPhoneNumberImpl(nativeHandle);
    }

    @Nullable
    public String getDisplayName() {
        if (nativeHandle == 0) {
            return null;
        }
        return getDisplayNameImpl(nativeHandle);
    }

    public boolean isAnonymous() {
        if (nativeHandle == 0) {
            return false;
        }
        return isAnonymousImpl(nativeHandle);
    }

    public int getMediaType() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getMediaTypeImpl(nativeHandle);
    }

    /**
     * The masking flag is a raw int; 0 comes back for a 0 handle as well as whenever native code
     * reports 0.
     */
    public int getMaskPiiFlag() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getMaskPiiFlagImpl(nativeHandle);
    }

    @Nullable
    public String getTranscription() {
        if (nativeHandle == 0) {
            return null;
        }
        return getTranscriptionImpl(nativeHandle);
    }

    /**
     * getTranscriptionStatus and getAsrEngineType also return raw ints with 0 as the 0-handle
     * default.
     */
    public int getTranscriptionStatus() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getTranscriptionStatusImpl(nativeHandle);
    }

    public int getAsrEngineType() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getAsrEngineTypeImpl(nativeHandle);
    }

    @Nullable
    public PhoneProtos.CmmSIPCallTranscriptTaskProto getTranscriptTask() {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] data = getTranscriptTaskImpl(nativeHandle);
        // An empty array is turned into null before parsing; parseFrom on zero bytes would
        // otherwise give a task proto with every field unset rather than no task.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.CmmSIPCallTranscriptTaskProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public void setTaskAutoDisplay(boolean autoDisplay) {
        // With a 0 handle the flag is dropped silently; the caller gets no sign that nothing was
        // set.
        if (nativeHandle == 0) {
            return;
        }
        setTaskAutoDisplayImpl(nativeHandle, autoDisplay);
    }

    private native String getIdImpl(long handle);
    private native long getCreateTimeImpl(long handle);
    private native String getFromUserNameImpl(long handle);
    private native String getFromPhoneNumberImpl(long handle);
    private native String getDisplayNameImpl(long handle);
    private native boolean isAnonymousImpl(long handle);
    private native int getMediaTypeImpl(long handle);
    private native int getMaskPiiFlagImpl(long handle);
    private native String getTranscriptionImpl(long handle);
    private native int getTranscriptionStatusImpl(long handle);
    private native int getAsrEngineTypeImpl(long handle);
    private native byte[] getTranscriptTaskImpl(long handle);
    private native void setTaskAutoDisplayImpl(long handle, boolean autoDisplay);
}
