/*
 * Immutable change notice holding a sender id, a wallpaper id string and a transparency value.
 */
package com.belrozo.videobox.conference.model.data;

public class GalleryPlusChangeInfo {

    private final long senderId;
    private final String wallpaperId;
    private final int transparency;

    public GalleryPlusChangeInfo(long senderId, String wallpaperId, int transparency) {
        this.senderId = senderId;
        this.wallpaperId = wallpaperId;
        this.transparency = transparency;
    }

    public long getSenderId() {
        return senderId;
    }

    public int getTransparency() {
        return transparency;
    }

    public String getWallpaperId() {
        return wallpaperId;
    }

    /**
     * A sender id of 0 is taken as no sender. Any other value, negative ones included, counts as
     * present.
     */
    public boolean hasSenderId() {
        return senderId != 0;
    }

    @Override
    public String toString() {
        return "ZmGalleryPlusChangeInfo{" +
                "senderId=" + senderId +
                ", wallpaperId='" + wallpaperId + '\'' +
                ", transparency=" + transparency +
                '}';
    }
}
