/*
 * Queries the meeting's sign language interpretation through a native handle fixed at
 * construction. Sign languages are keyed by string ids here, unlike the int ids used by
 * InterpretationMgr for spoken interpretation.
 */
package com.belrozo.videobox.confapp;

/** Sign language interpretation of the meeting. Bound to its native object by handle. */
public class SignInterpretationMgr {

    private final long mNativeHandle;

    public SignInterpretationMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public ConfAppProtos.SignInterpretationLanguageDetail getSignLanguageDetail(String signLanguageId) {
        byte[] bytes = getSignLanguageDetailImpl(mNativeHandle, signLanguageId);
        try {
            // Gives null for a null or empty reply and for any exception while parsing.
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.SignInterpretationLanguageDetail.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public void setNeedShowInterpreterTip(boolean need) {
        // This tip flag is separate from the one in InterpretationMgr; each class sends it through
        // its own handle.
        setNeedShowInterpreterTipImpl(mNativeHandle, need);
    }

    public boolean isNeedShowInterpreterTip() {
        return isNeedShowInterpreterTipImpl(mNativeHandle);
    }

    /** The engine's sign interpretation status code: 0 initial, 1 started, 2 stopped. */
    public int getSignInterpretationStatus() {
        return getSignInterpretationStatusImpl(mNativeHandle);
    }

    private native int getSignInterpretationStatusImpl(long nativeHandle);
    private native byte[] getSignLanguageDetailImpl(long nativeHandle, String signLanguageId);
    private native void setNeedShowInterpreterTipImpl(long nativeHandle, boolean need);
    private native boolean isNeedShowInterpreterTipImpl(long nativeHandle);
}
