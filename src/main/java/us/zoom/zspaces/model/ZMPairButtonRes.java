/*
 * Holds the display state of a pair button: an image id, a description resource, a room name, an
 * alpha value and flags for enabled, visible and processing, filled either all at once by the full
 * constructor or field by field through the setters.
 */
package us.zoom.zspaces.model;

public class ZMPairButtonRes {
    private String imageId;
    private String descriptionRes;
    private String roomName;
    /**
     * With the no-argument constructor, alpha starts at 0 and all three flags start false, while
     * the three strings stay null until set.
     */
    private int alpha = 0;
    private boolean isEnabled = false;
    private boolean isVisible = false;
    private boolean isProcessing = false;

    public ZMPairButtonRes() {
    }

    public ZMPairButtonRes(String imageId, String descriptionRes, String roomName,
                           int alpha, boolean isEnabled, boolean isVisible, boolean isProcessing) {
        this.imageId = imageId;
        this.descriptionRes = descriptionRes;
        this.roomName = roomName;
        this.alpha = alpha;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.isProcessing = isProcessing;
    }

    public String getImageId() {
        return imageId;
    }

    public String getDescriptionRes() {
        return descriptionRes;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getAlpha() {
        return alpha;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public boolean isProcessing() {
        return isProcessing;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setDescriptionRes(String descriptionRes) {
        this.descriptionRes = descriptionRes;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * The setter names drop the "is" prefix, but each one writes the matching isX field that its
     * getter returns.
     */
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setProcessing(boolean processing) {
        isProcessing = processing;
    }

    @Override
    public String toString() {
        // Each string field is wrapped in single quotes, so a null value prints as 'null' inside
        // quotes.
        return "ZMPairButtonRes{"
                + "imageId='" + imageId + '\''
                + ", descriptionRes='" + descriptionRes + '\''
                + ", roomName='" + roomName + '\''
                + ", alpha=" + alpha
                + ", isEnabled=" + isEnabled
                + ", isVisible=" + isVisible
                + ", isProcessing=" + isProcessing
                + '}';
    }
}
