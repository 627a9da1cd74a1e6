/*
 * Mutable holder for what a calling screen shows: background drawable, screen name, avatar path,
 * whether to show the avatar, and a calling message resource. Both resource ids start at -1 and
 * keep it until their setters run.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class CallConnectInfo  {
    /**
     * -1 means no background was set.
     */
    private int bgDrawableId = -1;
    private String screenName;
    private String avatarPath;
    /**
     * -1 means no calling message was set.
     */
    private int callingMessageId = -1;
    /**
     * The avatar stays hidden unless setShowAvatar(true) is called, even when avatarPath is set.
     */
    private boolean showAvatar = false;


    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public int getCallingMessageId() {
        return callingMessageId;
    }

    public String getScreenName() {
        return screenName;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public void setCallingMessageId(int callingMessageId) {
        this.callingMessageId = callingMessageId;
    }

    public int getBgDrawableId() {
        return bgDrawableId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public String toString() {
        // Prints every field, with the two strings in single quotes, and null ones as null.
        return "ZmUICallConnectInfo{" +
                "mBgDrawableId=" + bgDrawableId +
                ", mScreenName='" + screenName + '\'' +
                ", mAvatarPath='" + avatarPath + '\'' +
                ", mCallingMessageId=" + callingMessageId +
                ", isShowAvatar=" + showAvatar +
                '}';
    }

    public void setBgDrawableId(int bgDrawableId) {
        this.bgDrawableId = bgDrawableId;
    }
}
