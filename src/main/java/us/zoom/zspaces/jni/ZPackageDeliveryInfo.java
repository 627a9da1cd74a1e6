package us.zoom.zspaces.jni;

import androidx.annotation.Nullable;

/**
 * One recognized text line of a package label, handed to the native side with its confidence and
 * bounding box.
 */
public class ZPackageDeliveryInfo {
    @Nullable
    private String text;
    private float confidence;
    private int x;
    private int y;
    private int width;
    private int height;

    public void setText(@Nullable String text) {
        this.text = text;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
