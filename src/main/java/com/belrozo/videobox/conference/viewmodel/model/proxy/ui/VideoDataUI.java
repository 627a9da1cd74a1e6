/*
 * Video view that is also told whenever its per-user data changes.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import com.belrozo.videobox.conference.model.data.ConfCmdData;

public interface VideoDataUI extends BaseVideoUI {
    void onVideoDataUpdated(ConfCmdData confCmdData);
}
