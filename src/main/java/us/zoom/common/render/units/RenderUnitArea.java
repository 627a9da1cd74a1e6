/*
 * Immutable rectangle that places a render unit inside its GL view; equals and hashCode compare
 * all four fields, so two areas built from the same numbers count as the same placement.
 */
package us.zoom.common.render.units;

import android.graphics.Rect;

/**
 * Where a render unit draws inside its GL view: left and top offsets and the size, in pixels.
 */
public class RenderUnitArea implements Cloneable {
    private final int left;
    private final int top;
    private final int width;
    private final int height;

    public RenderUnitArea(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public int getLeft() { return left; }
    public int getTop() { return top; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    /**
     * Right and bottom are exclusive edges: an area (10, 20, 100, 50) gives right 110, bottom 70
     * and bounds Rect(10, 20, 110, 70).
     */
    public int getRight() { return left + width; }
    public int getBottom() { return top + height; }
    public int getArea() { return width * height; }

    public Rect getBounds() {
        return new Rect(left, top, getRight(), getBottom());
    }

    @Override
    public RenderUnitArea clone() {
        return new RenderUnitArea(left, top, width, height);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenderUnitArea)) return false;
        RenderUnitArea a = (RenderUnitArea) o;
        return left == a.left && top == a.top && width == a.width && height == a.height;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + width) * 31 + height;
    }
}
