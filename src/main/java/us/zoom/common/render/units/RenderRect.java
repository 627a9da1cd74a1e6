package us.zoom.common.render.units;

/**
 * Position and size, in view pixels, of content drawn in a render view; read by the native side too.
 */
public class RenderRect {
    public int left;
    public int top;
    public int width;
    public int height;

    public RenderRect(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
