/*
 * Gives Java one shared entry point to native audio control: connecting and disconnecting VoIP,
 * muting oneself, other users or everyone, reading and setting numbered options, and controlling
 * meeting and incoming audio playback. Each public method forwards its arguments to a private
 * native twin and returns its result unchanged, keeping no state in Java.
 */
package us.zoom.internal.jni.helper;

import java.util.List;

/**
 * Singleton facade over native audio calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKAudioHelper {
    /**
     * volatile lets getInstance read the field without the lock and still see a fully built
     * object.
     */
    private static volatile ZoomMeetingSDKAudioHelper instance;

    private ZoomMeetingSDKAudioHelper() {
    }

    public static ZoomMeetingSDKAudioHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKAudioHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKAudioHelper();
                }
            }
        }
        return instance;
    }

    private native boolean connectVoIPImpl();

    public boolean connectVoIP() {
        return connectVoIPImpl();
    }

    private native void disconnectVoIPImpl();

    public void disconnectVoIP() {
        disconnectVoIPImpl();
    }

    private native boolean isAudioConnectedImpl();

    public boolean isAudioConnected() {
        return isAudioConnectedImpl();
    }

    private native boolean canUnmuteMyselfImpl();

    public boolean canUnmuteMyself() {
        return canUnmuteMyselfImpl();
    }

    /**
     * muteMyself and the other mute and unmute calls return void, so their return gives the caller
     * no sign of success.
     */
    private native void muteMyselfImpl();

    public void muteMyself() {
        muteMyselfImpl();
    }

    private native void unmuteMyselfImpl();

    public void unmuteMyself() {
        unmuteMyselfImpl();
    }

    private native void muteUserImpl(long userId);

    public void muteUser(long userId) {
        muteUserImpl(userId);
    }

    private native void unmuteUserImpl(long userId);

    public void unmuteUser(long userId) {
        unmuteUserImpl(userId);
    }

    /**
     * allowUnmuteBySelf is forwarded unchanged; unmuteAll takes no such flag.
     */
    private native void muteAllImpl(boolean allowUnmuteBySelf);

    public void muteAll(boolean allowUnmuteBySelf) {
        muteAllImpl(allowUnmuteBySelf);
    }

    private native void unmuteAllImpl();

    public void unmuteAll() {
        unmuteAllImpl();
    }

    /**
     * option is a raw int code shared by canChangeOption, isOptionOn and setOption; this class
     * defines no constants for it and checks no range.
     */
    private native boolean canChangeOptionImpl(int option);

    public boolean canChangeOption(int option) {
        return canChangeOptionImpl(option);
    }

    private native boolean isOptionOnImpl(int option);

    public boolean isOptionOn(int option) {
        return isOptionOnImpl(option);
    }

    /**
     * on and flag are forwarded in this order; swapping them at a call site would still compile,
     * since both are booleans, yet send different values.
     */
    private native void setOptionImpl(int option, boolean on, boolean flag);

    public void setOption(int option, boolean on, boolean flag) {
        setOptionImpl(option, on, flag);
    }

    /**
     * isAudioOptionOn and setAudioOption call a separate native pair from isOptionOn and
     * setOption, even though both pairs take an int option.
     */
    private native boolean isAudioOptionOnImpl(int option);

    public boolean isAudioOptionOn(int option) {
        return isAudioOptionOnImpl(option);
    }

    private native void setAudioOptionImpl(int option, boolean on);

    public void setAudioOption(int option, boolean on) {
        setAudioOptionImpl(option, on);
    }

    private native boolean isMuteOnEntryEnabledImpl();

    public boolean isMuteOnEntryEnabled() {
        return isMuteOnEntryEnabledImpl();
    }

    /**
     * enablePlayMeetingAudio and stopIncomingAudio return native int codes, unlike the void mute
     * calls.
     */
    private native int enablePlayMeetingAudioImpl(boolean enable);

    public int enablePlayMeetingAudio(boolean enable) {
        return enablePlayMeetingAudioImpl(enable);
    }

    private native boolean isPlayMeetingAudioEnabledImpl();

    public boolean isPlayMeetingAudioEnabled() {
        return isPlayMeetingAudioEnabledImpl();
    }

    private native int stopIncomingAudioImpl(boolean stop);

    public int stopIncomingAudio(boolean stop) {
        return stopIncomingAudioImpl(stop);
    }

    private native boolean isIncomingAudioStoppedImpl();

    public boolean isIncomingAudioStopped() {
        return isIncomingAudioStoppedImpl();
    }

    /**
     * Returns the native list of raw type codes as is, without copying or null handling.
     */
    private native List<Integer> getSupportedAudioTypesImpl();

    public List<Integer> getSupportedAudioTypes() {
        return getSupportedAudioTypesImpl();
    }

    private native boolean isUserAudioSyncEnabledImpl();

    public boolean isUserAudioSyncEnabled() {
        return isUserAudioSyncEnabledImpl();
    }

    private native void syncUserAudioImpl(long userId);

    public void syncUserAudio(long userId) {
        syncUserAudioImpl(userId);
    }

    private native void enableUserShareAudioImpl(long userId, boolean enable);

    public void enableUserShareAudio(long userId, boolean enable) {
        enableUserShareAudioImpl(userId, enable);
    }
}
