package us.zoom.common.render.i420;

/**
 * Shape of a video mask; the native renderer knows a mask by its index.
 */
public enum I420BitmapMaskType {
    NONE(0),
    OVAL(1);

    private final int index;

    I420BitmapMaskType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
