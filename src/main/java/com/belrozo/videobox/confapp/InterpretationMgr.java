/*
 * Exposes the meeting's language-interpretation state through a native handle fixed at
 * construction. Languages are identified by int ids: getInterpreterLans returns them as an array,
 * the active and listen getters report the current ones, and setInterpreterActiveLan changes the
 * active one. Every method except getInterpreteLanDetailByIntID only forwards one native call.
 * That method also decodes a protobuf reply.
 */
package com.belrozo.videobox.confapp;

/** Language interpretation of the meeting: interpreters and the languages they speak and listen to. Bound to its native object by handle. */
public class InterpretationMgr {

    private final long mNativeHandle;

    public InterpretationMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public ConfAppProtos.CustomInterpreteLanInfo getInterpreteLanDetailByIntID(int lanId) {
        byte[] bytes = getInterpreteLanDetailByIntIDImpl(mNativeHandle, lanId);
        try {
            // Null or empty bytes and any exception while parsing all give null, so an unknown
            // language id and a corrupt reply look the same to the caller.
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.CustomInterpreteLanInfo.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public void setNeedShowInterpreterTip(boolean need) {
        // Write side of isNeedShowInterpreterTip; the flag is kept natively, not in this object.
        setNeedShowInterpreterTipImpl(mNativeHandle, need);
    }

    public boolean isInterpreter() {
        return isInterpreterImpl(mNativeHandle);
    }

    public int getParticipantActiveLan() {
        // The participant's active language, separate from the interpreter's values from
        // getInterpreterActiveLan and getInterpreterListenLan.
        return getParticipantActiveLanImpl(mNativeHandle);
    }

    public boolean isNeedShowInterpreterTip() {
        return isNeedShowInterpreterTipImpl(mNativeHandle);
    }

    public int[] getInterpreterLans() {
        // The int array comes straight from the native call; this method does not copy it.
        return getInterpreterLansImpl(mNativeHandle);
    }

    public int getInterpreterActiveLan() {
        return getInterpreterActiveLanImpl(mNativeHandle);
    }

    public int getInterpreterListenLan() {
        return getInterpreterListenLanImpl(mNativeHandle);
    }

    public boolean setInterpreterActiveLan(int lanId) {
        return setInterpreterActiveLanImpl(mNativeHandle, lanId);
    }

    public boolean setCustomInterpreteLanList(byte[] data) {
        // data is a serialized list handed to native code as it is, with no Java-side check of its
        // contents.
        return setCustomInterpreteLanListImpl(mNativeHandle, data);
    }

    private native byte[] getInterpreteLanDetailByIntIDImpl(long nativeHandle, int lanId);
    private native void setNeedShowInterpreterTipImpl(long nativeHandle, boolean need);
    private native boolean isInterpreterImpl(long nativeHandle);
    private native int getParticipantActiveLanImpl(long nativeHandle);
    private native boolean isNeedShowInterpreterTipImpl(long nativeHandle);
    private native int[] getInterpreterLansImpl(long nativeHandle);
    private native int getInterpreterActiveLanImpl(long nativeHandle);
    private native int getInterpreterListenLanImpl(long nativeHandle);
    private native boolean setInterpreterActiveLanImpl(long nativeHandle, int lanId);
    private native boolean setCustomInterpreteLanListImpl(long nativeHandle, byte[] data);
}
