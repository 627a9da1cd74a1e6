/*
 * Mutable pair of flags, one marking a webinar and one asking for the lobby to be shown. Both
 * start false, are set independently and appear in toString.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class LobbyUIInfo {
    private boolean isWebinar = false;
    private boolean isShowLobby = false;

    public boolean isShowLobby() {
        return isShowLobby;
    }

    public boolean isWebinar() {
        return isWebinar;
    }

    @Override
    public String toString() {
        return "ZmLobbyUIInfo{"
                + "isWebinar=" + isWebinar
                + ", isShowLobby=" + isShowLobby
                + '}';
    }

    public void setShowLobby(boolean showLobby) {
        isShowLobby = showLobby;
    }

    public void setWebinar(boolean webinar) {
        isWebinar = webinar;
    }
}
