/*
 * Exposes meeting settings held in native code as plain Java calls. Each public method forwards
 * its argument to a private native counterpart with the same name plus an Impl suffix, and returns
 * that result unchanged. No state or cache lives on the Java side. Four methods are instance
 * methods and need an object of this class; the rest are static and work without one. So every
 * read reflects what native code holds at the moment of the call.
 */
package com.belrozo.videobox.common.user;

import com.belrozo.videobox.util.ZMPolicyDataHelper;

/** Meeting settings of the PT native app (the instance comes from ZmCommonApp.getSettingHelper()). */
public class PTSettingHelper {

    /**
     * Instance method: the call reaches native code through the object it is invoked on, unlike
     * the static settings further down.
     */
    public boolean isAutoConnectKubi() {
        return isAutoConnectKubiImpl();
    }

    public boolean isTurnOffVideoWhenJoinMeeting() {
        return isTurnOffVideoWhenJoinMeetingImpl();
    }

    public void setTurnOffVideoWhenJoinMeeting(boolean enabled) {
        setTurnOffVideoWhenJoinMeetingImpl(enabled);
    }

    public void setNotOpenCamera(boolean notOpenCamera) {
        setNotOpenCameraImpl(notOpenCamera);
    }

    public static boolean isAnimatedReactionEnabled() {
        return isAnimatedReactionEnabledImpl();
    }

    public static void setAnimatedReactionEnabled(boolean enabled) {
        setAnimatedReactionEnabledImpl(enabled);
    }

    public static boolean isAutoMuteMicOn() {
        return isAutoMuteMicOnImpl();
    }

    public static void setAutoMuteMic(boolean on) {
        setAutoMuteMicImpl(on);
    }

    public static boolean isMuteAudioToneOn() {
        return isMuteAudioToneOnImpl();
    }

    public static void setMuteAudioTone(boolean mute) {
        setMuteAudioToneImpl(mute);
    }

    public static boolean isMuteMicWhenJoinMeeting() {
        return isMuteMicWhenJoinMeetingImpl();
    }

    public static void setMuteMicWhenJoinMeeting(boolean mute) {
        setMuteMicWhenJoinMeetingImpl(mute);
    }

    public static boolean isShowVideoPreview() {
        return isShowVideoPreviewImpl();
    }

    public static void setShowVideoPreview(boolean show) {
        setShowVideoPreviewImpl(show);
    }

    public static boolean isVideoPreviewDisabled() {
        return isVideoPreviewDisabledImpl();
    }

    public static void setVideoPreviewDisabled(boolean disable) {
        setVideoPreviewDisabledImpl(disable);
    }

    public static void setBlurSnapshotEnabled(boolean enabled) {
        setBlurSnapshotEnabledImpl(enabled);
    }

    public static void setHideNoVideoUsers(boolean hide) {
        setHideNoVideoUsersImpl(hide);
    }

    public static void setMicOriginalInputEnabled(boolean enabled) {
        setMicOriginalInputEnabledImpl(enabled);
    }

    public static void setShowNonVideoParticipants(boolean show) {
        setShowNonVideoParticipantsImpl(show);
    }

    /**
     * Hands back the ZMPolicyDataHelper result object as native code built it, with no null check
     * or conversion here; setMicOriginalInputEnabled has no plain boolean getter in this class, so
     * this is its read side.
     */
    public static ZMPolicyDataHelper.BooleanQueryResult queryMicOriginalInputEnabled() {
        return queryMicOriginalInputEnabledImpl();
    }

    public static void setUseHardwareAccReceive(boolean use) {
        setUseHardwareAccReceiveImpl(use);
    }

    /**
     * Each native method must be bound by a loaded native library before its first use; otherwise
     * the JVM throws UnsatisfiedLinkError on the call, and none of the public wrappers catch it.
     */
    private native boolean isAutoConnectKubiImpl();
    private native boolean isTurnOffVideoWhenJoinMeetingImpl();
    private native void setTurnOffVideoWhenJoinMeetingImpl(boolean enabled);
    private native void setNotOpenCameraImpl(boolean notOpenCamera);
    /**
     * Static natives receive no object reference from the JVM, so these settings do not depend on
     * any instance of this class.
     */
    private static native boolean isAnimatedReactionEnabledImpl();
    private static native void setAnimatedReactionEnabledImpl(boolean enabled);
    private static native boolean isAutoMuteMicOnImpl();
    private static native void setAutoMuteMicImpl(boolean on);
    private static native boolean isMuteAudioToneOnImpl();
    private static native void setMuteAudioToneImpl(boolean mute);
    private static native boolean isMuteMicWhenJoinMeetingImpl();
    private static native void setMuteMicWhenJoinMeetingImpl(boolean mute);
    private static native boolean isShowVideoPreviewImpl();
    private static native void setShowVideoPreviewImpl(boolean show);
    private static native boolean isVideoPreviewDisabledImpl();
    private static native void setVideoPreviewDisabledImpl(boolean disable);
    private static native void setBlurSnapshotEnabledImpl(boolean enabled);
    private static native void setHideNoVideoUsersImpl(boolean hide);
    private static native void setMicOriginalInputEnabledImpl(boolean enabled);
    private static native void setShowNonVideoParticipantsImpl(boolean show);
    private static native ZMPolicyDataHelper.BooleanQueryResult queryMicOriginalInputEnabledImpl();
    private static native void setUseHardwareAccReceiveImpl(boolean use);
}
