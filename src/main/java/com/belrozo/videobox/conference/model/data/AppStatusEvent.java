package com.belrozo.videobox.conference.model.data;

/** A conference app changed: it was added or removed, with its icon or its learn-more link. */
public class AppStatusEvent {
    private final boolean appAdded;
    private final String appId;
    private final String iconUrl;
    private final String learnMoreUrl;

    public AppStatusEvent(boolean appAdded, String appId, String iconUrl, String learnMoreUrl) {
        this.appAdded = appAdded;
        this.appId = appId;
        this.iconUrl = iconUrl;
        this.learnMoreUrl = learnMoreUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLearnMoreUrl() {
        return learnMoreUrl;
    }
}
