/*
 * Keeps the current own-video, active-video and thumbnail views, plus an optional thumbnail
 * provider, so callers can reach them through one object. Each setter replaces its reference and
 * each getter returns whatever was last set, or null. reset drops all four together.
 * getActiveUserInfo passes through to the active-video view. getUserThumbnailUIFromProvider asks
 * the provider each time and stores nothing, so the stored thumbnail view changes only through
 * setUserThumbnailUI.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import com.belrozo.videobox.conference.model.data.ConfCmdData;

import us.zoom.core.helper.Logger2;

public class UserVideoUIProxy {

    private static final String TAG = "ZmUserVideoUIProxy";

    private MyVideoUI myVideoUI;
    private ActiveVideoUI userActiveVideoUI;
    private UserThumbnailUI userThumbnailUI;

    private ThumbnailProvider thumbnailProvider;

    /**
     * Callback that hands out a thumbnail view on demand, used by getUserThumbnailUIFromProvider.
     */
    public interface ThumbnailProvider {
        UserThumbnailUI getThumbnailUI();
    }

    public void setThumbnailProvider(ThumbnailProvider thumbnailProvider) {
        this.thumbnailProvider = thumbnailProvider;
    }

    /**
     * Null when no active-video view is registered, including after reset; otherwise whatever that
     * view reports as its active user.
     */
    public ConfCmdData getActiveUserInfo() {
        if (userActiveVideoUI == null) return null;
        return userActiveVideoUI.getActiveUser();
    }

    public MyVideoUI getMyVideoUI() {
        return myVideoUI;
    }

    public ActiveVideoUI getUserActiveVideoUI() {
        return userActiveVideoUI;
    }

    public UserThumbnailUI getUserThumbnailUI() {
        return userThumbnailUI;
    }

    /**
     * Clears all three views and the provider. Afterwards every getter and both lookup methods
     * return null until new values are set.
     */
    public void reset() {
        this.userActiveVideoUI = null;
        this.userThumbnailUI = null;
        this.myVideoUI = null;
        this.thumbnailProvider = null;
    }

    /**
     * Logs, then asks the provider for a thumbnail view. The result is not stored, so
     * getUserThumbnailUI still returns the last value given to setUserThumbnailUI. Returns null
     * when no provider is set.
     */
    public UserThumbnailUI getUserThumbnailUIFromProvider() {
        Logger2.log(TAG, "checkUserThumbnailUI");
        if (this.thumbnailProvider != null) {
            return this.thumbnailProvider.getThumbnailUI();
        }
        return null;
    }

    public void setUserThumbnailUI(UserThumbnailUI userThumbnailUI) {
        Logger2.log(TAG, "setmUserThumbnailUI userThumbnailUI=" + userThumbnailUI);
        this.userThumbnailUI = userThumbnailUI;
    }

    public void setUserActiveVideoUI(ActiveVideoUI userActiveVideoUI) {
        Logger2.log(TAG, "setmUserActiveVideoUI userActiveVideoUI=" + userActiveVideoUI);
        this.userActiveVideoUI = userActiveVideoUI;
    }

    public void setMyVideoUI(MyVideoUI myVideoUI) {
        this.myVideoUI = myVideoUI;
    }

}
