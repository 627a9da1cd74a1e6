/*
 * Controls standard and raw live streaming through one lazily created shared instance, each public
 * method forwarding to a private native method with the same arguments. Stream URLs, keys and
 * names are plain strings that Java does not check. The index-based getters pass their index
 * through unchanged. requestRawLiveStreaming also takes a caller-owned String[] that is handed
 * over by reference alongside its int result.
 */
package us.zoom.internal.jni.helper;

import java.util.List;
import us.zoom.sdk.RawLiveStreamInfo;

/**
 * Singleton facade over native live stream calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKLiveStreamHelper {
    /**
     * volatile keeps double-checked locking from publishing a partly built instance to threads
     * that skip the lock.
     */
    private static volatile ZoomMeetingSDKLiveStreamHelper instance;

    private ZoomMeetingSDKLiveStreamHelper() {
    }

    public static ZoomMeetingSDKLiveStreamHelper getInstance() {
        // The unlocked check keeps later calls cheap. The check inside the lock guarantees only
        // one instance is assigned.
        if (instance == null) {
            synchronized (ZoomMeetingSDKLiveStreamHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKLiveStreamHelper();
                }
            }
        }
        return instance;
    }

    private native String getLiveStreamUrlImpl();

    public String getLiveStreamUrl() {
        return getLiveStreamUrlImpl();
    }

    /**
     * index is forwarded without bounds checking. getLiveStreamName takes the same index type, so
     * one value can be used with both.
     */
    private native String getLiveStreamKeyImpl(int index);

    public String getLiveStreamKey(int index) {
        return getLiveStreamKeyImpl(index);
    }

    private native String getLiveStreamNameImpl(int index);

    public String getLiveStreamName(int index) {
        return getLiveStreamNameImpl(index);
    }

    private native String getCurrentLiveStreamKeyImpl();

    public String getCurrentLiveStreamKey() {
        return getCurrentLiveStreamKeyImpl();
    }

    private native String getCurrentLiveStreamNameImpl();

    public String getCurrentLiveStreamName() {
        return getCurrentLiveStreamNameImpl();
    }

    /**
     * Arguments reach native code in the order url, name, key. Swapping name and key would compile
     * and go unnoticed, because both are Strings.
     */
    private native int startLiveStreamWithStreamingURLImpl(String streamUrl, String streamName, String streamKey);

    public int startLiveStreamWithStreamingURL(String streamUrl, String streamName, String streamKey) {
        return startLiveStreamWithStreamingURLImpl(streamUrl, streamName, streamKey);
    }

    private native int stopLiveStreamImpl();

    public int stopLiveStream() {
        return stopLiveStreamImpl();
    }

    private native boolean canEnableLiveStreamReminderImpl();

    public boolean canEnableLiveStreamReminder() {
        return canEnableLiveStreamReminderImpl();
    }

    private native int enableLiveStreamReminderImpl(boolean enable);

    public int enableLiveStreamReminder(boolean enable) {
        return enableLiveStreamReminderImpl(enable);
    }

    private native boolean isLiveStreamReminderEnabledImpl();

    public boolean isLiveStreamReminderEnabled() {
        return isLiveStreamReminderEnabledImpl();
    }

    private native boolean isRawLiveStreamSupportedImpl();

    public boolean isRawLiveStreamSupported() {
        return isRawLiveStreamSupportedImpl();
    }

    private native int canStartRawLiveStreamImpl();

    public int canStartRawLiveStream() {
        return canStartRawLiveStreamImpl();
    }

    /**
     * requestId is the caller's own array object, so anything native code stores in it is visible
     * after return. A zero-length or null array is forwarded unchecked.
     */
    private native int requestRawLiveStreamingImpl(String streamUrl, String[] requestId, String name);

    public int requestRawLiveStreaming(String streamUrl, String[] requestId, String name) {
        return requestRawLiveStreamingImpl(streamUrl, requestId, name);
    }

    /**
     * Unlike requestRawLiveStreaming, this takes no request-id array, only the url and name in
     * that order.
     */
    private native int startRawLiveStreamingImpl(String streamUrl, String name);

    public int startRawLiveStreaming(String streamUrl, String name) {
        return startRawLiveStreamingImpl(streamUrl, name);
    }

    private native int stopRawLiveStreamImpl();

    public int stopRawLiveStream() {
        return stopRawLiveStreamImpl();
    }

    /**
     * Granting and removing both go through this one entry point, selected by the grant flag.
     * userId is not checked in Java.
     */
    private native int setRawLiveStreamPrivilegeImpl(long userId, boolean grant);

    public int setRawLiveStreamPrivilege(long userId, boolean grant) {
        return setRawLiveStreamPrivilegeImpl(userId, grant);
    }

    /**
     * The list holds boxed Long ids and is returned exactly as native code built it.
     */
    private native List<Long> getRawLiveStreamPrivilegeUserListImpl();

    public List<Long> getRawLiveStreamPrivilegeUserList() {
        return getRawLiveStreamPrivilegeUserListImpl();
    }

    private native List<RawLiveStreamInfo> getRawLivingInfoListImpl();

    public List<RawLiveStreamInfo> getRawLivingInfoList() {
        return getRawLivingInfoListImpl();
    }
}
