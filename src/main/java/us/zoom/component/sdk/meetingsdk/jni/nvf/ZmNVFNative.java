/*
 * Drives feedback operations for one conference instance by encoding a ConfInstInfo with
 * ProtoUtils.encodeConfInstInfo and calling a matching native method, with an int feedback type
 * where one is taken. Each method returns early with 0, false or nothing while
 * MeetingSDKMgr.INSTANCE.isInitialized() is false. No fields are held, so every call re-encodes
 * its instance info.
 */
package us.zoom.component.sdk.meetingsdk.jni.nvf;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.nvf.NvfController;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmNVFNative implements NvfController {

    @NonNull
    private byte[] toBytes(@NonNull ConfInstInfo instInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo);
    }

    /**
     * Returns nothing, so callers get no sign of whether clearAllFeedbackImpl ran or the init
     * guard skipped it.
     */
    @Override
    public void onNvfUpdate(ConfInstInfo instInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        byte[] instInfoBytes = toBytes(instInfo);
        clearAllFeedbackImpl(instInfoBytes);
    }

    /**
     * feedbackType passes to getFeedbackCountImpl unchecked, and the count comes back as is, or 0
     * before init.
     */
    @Override
    public int getNvfTypeState(ConfInstInfo instInfo, int feedbackType) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        byte[] instInfoBytes = toBytes(instInfo);
        return getFeedbackCountImpl(instInfoBytes, feedbackType);
    }

    @Override
    public int getNvfCount(ConfInstInfo instInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        byte[] instInfoBytes = toBytes(instInfo);
        return getAllFeedbackCountImpl(instInfoBytes);
    }

    @Override
    public boolean isNvfActive(ConfInstInfo instInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return isFirstTimeUseNonVerbalFeedbackImpl(instInfoBytes);
    }

    /**
     * Returns the boolean from sendNonVerbalFeedbackImpl for the given feedbackType, or false
     * before init.
     */
    @Override
    public boolean isNvfTypeEnabled(ConfInstInfo instInfo, int feedbackType) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return sendNonVerbalFeedbackImpl(instInfoBytes, feedbackType);
    }

    /**
     * Returns getEmojiFeedbackCountImpl's int, or 0 before init.
     */
    @Override
    public int getNvfState(ConfInstInfo instInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        byte[] instInfoBytes = toBytes(instInfo);
        return getEmojiFeedbackCountImpl(instInfoBytes);
    }

    /**
     * Every native here takes the encoded instance bytes first, so any change to the ProtoUtils
     * encoding must match what these native bodies read.
     */
    private native void clearAllFeedbackImpl(byte[] instInfoBytes);

    private native int getAllFeedbackCountImpl(byte[] instInfoBytes);

    private native int getEmojiFeedbackCountImpl(byte[] instInfoBytes);

    private native int getFeedbackCountImpl(byte[] instInfoBytes, int feedbackType);

    private native boolean isFirstTimeUseNonVerbalFeedbackImpl(byte[] instInfoBytes);

    private native boolean sendNonVerbalFeedbackImpl(byte[] instInfoBytes, int feedbackType);
}
