package com.belrozo.videobox.fragment.marketnotice;

/** One entry of a marketing notice: where and how it is shown, and the offline page file it opens. */
public class MarketNoticeDataList {
    private String noticeId;
    private String displayLocation;
    private String displayType;
    private String defaultFileName;

    public MarketNoticeDataList(String noticeId, String displayLocation, String displayType, String defaultFileName) {
        this.noticeId = noticeId;
        this.displayLocation = displayLocation;
        this.displayType = displayType;
        this.defaultFileName = defaultFileName;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getDisplayLocation() {
        return displayLocation;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getDefaultFileName() {
        return defaultFileName;
    }
}
