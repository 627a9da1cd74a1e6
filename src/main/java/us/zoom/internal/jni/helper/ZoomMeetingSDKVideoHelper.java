/*
 * Controls and queries video state through a lazily created shared object from getInstance. This
 * covers own video mute, attendee video requests, pinning, spotlighting, ordering, alpha channel,
 * avatar display, incoming video and quality preference. Per-user calls take a long user id;
 * actions return the native int, queries the native boolean, and list getters a List of Long. Each
 * public method forwards to a private Impl native method, with no Java-side validation, caching or
 * call ordering.
 */
package us.zoom.internal.jni.helper;

import java.util.List;
import us.zoom.sdk.SDKVideoPreferenceSetting;

/**
 * Singleton facade over native video calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKVideoHelper {
    private static volatile ZoomMeetingSDKVideoHelper instance;

    private ZoomMeetingSDKVideoHelper() {
    }

    public static ZoomMeetingSDKVideoHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKVideoHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKVideoHelper();
                }
            }
        }
        return instance;
    }

    private native boolean isVideoOnImpl(long userId);

    public boolean isVideoOn(long userId) {
        // userId is forwarded unchecked; isVideoOn and canStartVideo reach separate native
        // methods.
        return isVideoOnImpl(userId);
    }

    private native boolean canStartVideoImpl(long userId);

    public boolean canStartVideo(long userId) {
        return canStartVideoImpl(userId);
    }

    private native boolean isMyVideoStartedImpl();

    public boolean isMyVideoStarted() {
        return isMyVideoStartedImpl();
    }

    private native boolean canUnmuteMyVideoImpl();

    public boolean canUnmuteMyVideo() {
        return canUnmuteMyVideoImpl();
    }

    private native int muteMyVideoImpl();

    public int muteMyVideo() {
        // muteMyVideo and unmuteMyVideo take no user id and bind to separate native methods;
        // neither consults canUnmuteMyVideo or isMyVideoStarted first.
        return muteMyVideoImpl();
    }

    private native int unmuteMyVideoImpl();

    public int unmuteMyVideo() {
        return unmuteMyVideoImpl();
    }

    private native int askAttendeeStartVideoImpl(long userId);

    public int askAttendeeStartVideo(long userId) {
        return askAttendeeStartVideoImpl(userId);
    }

    private native int stopAttendeeVideoImpl(long userId);

    public int stopAttendeeVideo(long userId) {
        return stopAttendeeVideoImpl(userId);
    }

    private native int pinVideoImpl(long userId);

    public int pinVideo(long userId) {
        // pinVideo and unpinVideo return native ints, while isUserPinned and getPinnedUser are
        // separate native calls.
        return pinVideoImpl(userId);
    }

    private native int unpinVideoImpl(long userId);

    public int unpinVideo(long userId) {
        return unpinVideoImpl(userId);
    }

    private native boolean isUserPinnedImpl(long userId);

    public boolean isUserPinned(long userId) {
        return isUserPinnedImpl(userId);
    }

    private native long getPinnedUserImpl();

    public long getPinnedUser() {
        // Returns a single long rather than a list, passed through as the native side gives it.
        return getPinnedUserImpl();
    }

    private native int spotlightVideoImpl(long userId);

    public int spotlightVideo(long userId) {
        return spotlightVideoImpl(userId);
    }

    private native int unSpotlightVideoImpl(long userId);

    public int unSpotlightVideo(long userId) {
        return unSpotlightVideoImpl(userId);
    }

    private native int unSpotlightAllVideosImpl();

    public int unSpotlightAllVideos() {
        // Takes no user id, unlike spotlightVideo and unSpotlightVideo.
        return unSpotlightAllVideosImpl();
    }

    private native List<Long> getSpotlightedVideoUserListImpl();

    public List<Long> getSpotlightedVideoUserList() {
        // The List is returned without copying, and callers may need to unbox its Long elements;
        // the same holds for getVideoOrderList.
        return getSpotlightedVideoUserListImpl();
    }

    private native List<Long> getVideoOrderListImpl();

    public List<Long> getVideoOrderList() {
        return getVideoOrderListImpl();
    }

    private native boolean isSupportFollowHostVideoOrderImpl();

    public boolean isSupportFollowHostVideoOrder() {
        return isSupportFollowHostVideoOrderImpl();
    }

    private native boolean isFollowHostVideoOrderOnImpl();

    public boolean isFollowHostVideoOrderOn() {
        return isFollowHostVideoOrderOnImpl();
    }

    private native boolean canEnableAlphaChannelModeImpl();

    public boolean canEnableAlphaChannelMode() {
        return canEnableAlphaChannelModeImpl();
    }

    private native int enableAlphaChannelModeImpl(boolean enable);

    public int enableAlphaChannelMode(boolean enable) {
        // Calls no check such as canEnableAlphaChannelMode before forwarding.
        return enableAlphaChannelModeImpl(enable);
    }

    private native boolean isAlphaChannelModeEnabledImpl();

    public boolean isAlphaChannelModeEnabled() {
        return isAlphaChannelModeEnabledImpl();
    }

    private native int showAvatarImpl(boolean show);

    public int showAvatar(boolean show) {
        // show is forwarded and the native int returned; isShowAvatar reads through its own native
        // call.
        return showAvatarImpl(show);
    }

    private native boolean isShowAvatarImpl();

    public boolean isShowAvatar() {
        return isShowAvatarImpl();
    }

    private native int stopIncomingVideoImpl(boolean stop);

    public int stopIncomingVideo(boolean stop) {
        // stop is forwarded as is; isStopIncomingVideoSupported is a separate query that is not
        // consulted here.
        return stopIncomingVideoImpl(stop);
    }

    private native boolean isIncomingVideoStoppedImpl();

    public boolean isIncomingVideoStopped() {
        return isIncomingVideoStoppedImpl();
    }

    private native boolean isStopIncomingVideoSupportedImpl();

    public boolean isStopIncomingVideoSupported() {
        return isStopIncomingVideoSupportedImpl();
    }

    private native int setVideoQualityPreferenceImpl(SDKVideoPreferenceSetting setting);

    public int setVideoQualityPreference(SDKVideoPreferenceSetting setting) {
        // setting is passed by reference without a copy or null check.
        return setVideoQualityPreferenceImpl(setting);
    }
}
