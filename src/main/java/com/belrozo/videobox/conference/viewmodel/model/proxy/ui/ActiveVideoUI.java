/*
 * Contract for an active-video view: it takes the video list and data updates, and it can be
 * cleared, marked active or inactive, and asked for the active user's data.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import com.belrozo.videobox.conference.model.data.ConfCmdData;

public interface ActiveVideoUI extends VideoDataUI {
    void clear();
    void setActive(boolean actived);
    ConfCmdData getActiveUser();
}
