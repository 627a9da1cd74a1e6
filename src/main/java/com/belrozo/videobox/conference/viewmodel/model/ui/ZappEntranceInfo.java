/*
 * Entry point data for an app launcher: whether to show it, an icon path and a url.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class ZappEntranceInfo {

    /**
     * The field initializers are always overwritten by the constructor, so after construction
     * these hold the values passed in.
     */
    private boolean showEntrance = false;
    private String zappIconPath = "";
    private String zappUrl;

    /**
     * showEntrance is a Boolean unboxed into a boolean field, so a null argument throws
     * NullPointerException here. A null icon path is stored as null, not as "".
     */
    public ZappEntranceInfo(Boolean showEntrance, String zappIconPath, String zappUrl) {
        this.showEntrance = showEntrance;
        this.zappIconPath = zappIconPath;
        this.zappUrl = zappUrl;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setShowEntrance(Boolean showEntrance) {
        this.showEntrance = showEntrance;
    }

    public boolean isShowEntrance() {
        return showEntrance;
    }

    public String getZappIconPath() {
        return zappIconPath;
    }

    @Override
    public String toString() {
        // zappUrl is not printed.
        return "ZappEntranceInfo{" +
                "showEntrance=" + showEntrance +
                ", zappIconPath='" + zappIconPath + '\'' +
                '}';
    }

    public void setZappIconPath(String zappIconPath) {
        this.zappIconPath = zappIconPath;
    }

    public String getZappUrl() {
        return zappUrl;
    }
}
