/*
 * Immutable value for one live-stream channel: a key, a display name, a viewer URL and whether the
 * channel is live, all set once in the constructor.
 */
package com.belrozo.videobox.confapp;

/** A live-stream channel the meeting can stream to. */
public class LiveStreamChannelItem {
    private final String channelKey;
    private final String channelName;
    private final String channelViewerURL;
    private final boolean channelIsLive;

    public LiveStreamChannelItem(String channelKey, String channelName, String channelViewerURL, boolean channelIsLive) {
        this.channelKey = channelKey;
        this.channelName = channelName;
        this.channelViewerURL = channelViewerURL;
        this.channelIsLive = channelIsLive;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelViewerURL() {
        return channelViewerURL;
    }

    public boolean isChannelIsLive() {
        // Reports the live flag captured at construction; it does not follow later changes to the
        // channel.
        return channelIsLive;
    }
}
