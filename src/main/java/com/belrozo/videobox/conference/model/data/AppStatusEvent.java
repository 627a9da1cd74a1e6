package com.belrozo.videobox.conference.model.data;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;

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

    /** The app's name in the meeting's conference app list; null when the list does not hold the app. */
    public String getName() {
        ConfAppProtos.ConfAppItemListProto appList = CmmConfAppMgr.getInstance().getConfAppList();
        if (appList == null || appId == null) {
            return null;
        }
        for (ConfAppProtos.ConfAppItemProto item : appList.getAppItemsList()) {
            if (appId.equals(item.getId())) {
                return item.getName();
            }
        }
        return null;
    }
}
