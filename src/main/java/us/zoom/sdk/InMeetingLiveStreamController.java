/*
 * Live stream control in two forms: streaming to a URL with a stream name and key, and raw live
 * streaming tied to a privilege. Raw streaming can be requested. A request arrives as a
 * RequestRawLiveStreamPrivilegeHandler in onRequestRawLiveStreamPrivilegeRequested, and privilege
 * holders can be listed and removed by user ID. Listeners added through addListener hear about
 * stream status, reminder changes, privilege changes, raw streaming lists and audience thresholds.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

import java.util.List;

public interface InMeetingLiveStreamController {
    void addListener(InMeetingLiveStreamListener inMeetingLiveStreamListener);
    boolean canEnableLiveStreamReminder();
    /**
     * Returns an error code rather than a boolean, so the result can carry more than yes or no.
     */
    MobileRTCSDKError canStartRawLiveStream();
    MobileRTCSDKError enableLiveStreamReminder(boolean enabled);
    /**
     * Channels come back as LiveStreamChannel values, declared below.
     */
    LiveStreamChannel getCurrentLiveStreamChannel();
    List<LiveStreamChannel> getLiveStreamChannels();
    List<Long> getRawLiveStreamPrivilegeUserList();
    List<RawLiveStreamInfo> getRawLivingInfoList();
    boolean isLiveStreamReminderEnabled();
    boolean isRawLiveStreamSupported();
    void removeListener(InMeetingLiveStreamListener inMeetingLiveStreamListener);
    MobileRTCSDKError removeRawLiveStreamPrivilege(long userId);
    /**
     * Two raw request forms: the URL alone, or a URL and a name on the next line.
     */
    MobileRTCSDKError requestRawLiveStream(String streamUrl);
    MobileRTCSDKError requestRawLiveStreaming(String streamUrl, String name);
    MobileRTCSDKError startLiveStreamWithStreamingURL(String streamUrl, String streamName, String streamKey);
    /**
     * Two raw start forms, mirroring the request pair: the URL alone, or a URL and a name.
     */
    MobileRTCSDKError startRawLiveStream(String streamUrl);
    MobileRTCSDKError startRawLiveStreaming(String streamUrl, String name);
    MobileRTCSDKError stopLiveStream();
    MobileRTCSDKError stopRawLiveStream();

    public interface InMeetingLiveStreamListener extends ZmMarker {
        void onLiveStreamReminderStatusChangeFailed();
        void onLiveStreamReminderStatusChanged(boolean enable);
        void onLiveStreamStatusChange(MobileRTCLiveStreamStatus status);
        void onRawLiveStreamPrivilegeChanged(boolean hasPrivilege);
        void onRawLiveStreamPrivilegeRequestTimeout();
        void onRequestRawLiveStreamPrivilegeRequested(RequestRawLiveStreamPrivilegeHandler handler);
        void onUserRawLiveStreamPrivilegeChanged(long userId, boolean hasPrivilege);
        /**
         * Carries the full current list of RawLiveStreamInfo entries.
         */
        void onUserRawLiveStreamingStatusChanged(java.util.List<RawLiveStreamInfo> liveStreamList);
        void onUserThresholdReachedForLiveStream(int percent);

    }

    /**
     * Holds a channel's key, url and name in final fields set once by the constructor, which
     * checks none of them.
     */
    public class LiveStreamChannel {
        public final String key;
        public final String url;
        public final String name;

        public LiveStreamChannel(String key, String url, String name) {
            this.key = key;
            this.url = url;
            this.name = name;
        }
    }

    /**
     * Status values delivered to onLiveStreamStatusChange.
     */
    public enum MobileRTCLiveStreamStatus {
        MobileRTCLiveStreamStatus_Connecting,
        MobileRTCLiveStreamStatus_StartFailedOrEnded,
        MobileRTCLiveStreamStatus_StartSucceed,
        MobileRTCLiveStreamStatus_StartTimeout,
        MobileRTCLiveStreamStatus_Stop
    }
}
