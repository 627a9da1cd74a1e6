/*
 * Carries a name tag image as an int pixel array together with its width and height. A tag id and
 * a picture index can be attached, and both default to 0. The three constructors fill
 * progressively more of these fields, and toString reports only the pixel count rather than the
 * pixels themselves.
 */
package com.belrozo.videobox.confapp;

public class NameTagBitMapInfo {

    public int tagId = 0;

    public int width;

    public int height;

    public int picIndex = 0;
    /**
     * The caller's array is stored by reference, not copied, and its length is not checked against
     * width times height.
     */
    public int[] pixels;
    public NameTagBitMapInfo(int[] pixels, int width, int height) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }
    public NameTagBitMapInfo(int[] pixels, int width, int height, int tagId) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
        this.tagId = tagId;
    }
    public NameTagBitMapInfo(int[] pixels, int width, int height, int tagId, int picIndex) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
        this.tagId = tagId;
        this.picIndex = picIndex;
    }

    @Override
    public String toString() {
        return "NameTagBitMapInfo" +
                "(tagId = " + tagId +
                ", picIndex = " + picIndex +
                ", width = " + width +
                ", height = " + height +
                ", pixels = " + (pixels != null ? pixels.length : "null") + ")";
    }
}
