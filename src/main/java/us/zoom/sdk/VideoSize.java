/*
 * Mutable width and height pair set by its constructor.
 */
package us.zoom.sdk;

public class VideoSize {
    public int width;
    public int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
