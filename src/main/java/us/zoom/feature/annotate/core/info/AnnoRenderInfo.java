/*
 * Mutable rendering state for one annotation instance: the drawing bounds, the content size, the
 * content and dirty rectangles, a 2D affine transform, and the feedback layer's offset and size.
 * The rectangle and size setters copy values into objects this class owns, so each getter returns
 * the same live Rect or Point2 and callers see later updates. The transform works differently:
 * setTransform stores the caller's object itself. Transform has no setters, so changing it means
 * passing in a new one.
 */
package us.zoom.feature.annotate.core.info;

import android.graphics.Rect;

/**
 * 全维标注渲染需要的一些信息
 */
public class AnnoRenderInfo {

    /**
     * 当前绘制区域边界值
     */
    private final Rect bounds = new Rect();

    /**
     * 当前绘制内容尺寸
     */
    private final Point2 size = new Point2();

    /**
     * Starts as a Transform with all six values set to 0, which is not the identity transform.
     */
    private Transform transform = new Transform();

    private final Rect contentRect = new Rect();
    private final Rect dirtyRect = new Rect();

    /**
     * Rect.set copies the four values into the existing bounds object, so references obtained from
     * getBounds stay valid.
     */
    public void setBounds(int left, int top, int right, int bottom) {
        this.bounds.set(left, top, right, bottom);
    }
    public Rect getBounds() { return this.bounds; }

    public Point2 getSizeValue() { return size; }
    public void setSize(int w, int h) {
        this.size.setX(w);
        this.size.setY(h);
    }

    public void setContentRect(int left, int top, int right, int bottom) {
        this.contentRect.set(left, top, right, bottom);
    }
    public Rect getContentRect() { return contentRect; }

    public void setDirtyRect(int left, int top, int right, int bottom) {
        this.dirtyRect.set(left, top, right, bottom);
    }
    public Rect getDirtyRect() { return dirtyRect; }

    public Transform getTransform() { return transform; }

    public void setTransform(Transform transform) {
        this.transform = transform;
    }

    /**
     * Class for 2d transform.
     */
    public static class Transform {
        /**
         * The field order follows a row-major 2x3 affine matrix: the first row is scaleX, skewX,
         * transX and the second row is skewY, scaleY, transY.
         */
        private float scaleX;
        private float skewX;
        private float transX;
        private float skewY;
        private float scaleY;
        private float transY;

        /**
         * Leaves all six values at 0.
         */
        public Transform() {

        }

        public Transform(float scaleX, float skewX, float transX, float skewY, float scaleY, float transY) {
            this.scaleX = scaleX;
            this.skewX = skewX;
            this.transX = transX;
            this.skewY = skewY;
            this.scaleY = scaleY;
            this.transY = transY;
        }

        public float getSkewY() {
            return skewY;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getSkewX() {
            return skewX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getTransY() {
            return transY;
        }

        public float getTransX() {
            return transX;
        }
    }

    /**
     * Class for point2.
     */
    public static class Point2 {

        /**
         * Point2 is a mutable pair of ints. getSizeValue returns the shared instance, so setting
         * its coordinates changes the stored size.
         */
        public void setX(int x) {
            this.x = x;
        }
        private int x ;
        private int y ;

        public Point2() {
            this.x = 0;
            this.y = 0;
        }

        public Point2(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        /**
         * Sets both coordinates back to 0, the same values the no-argument constructor gives.
         */
        public void reset() {
            x = 0;
            y = 0;
        }

        public void setY(int y) {
            this.y = y;
        }
    }

    // Members the class's own code calls (its piece holding them is missing)

    private int feedbackOffsetX;
    /**
     * These fields are written only through setFeedbackOffset.
     */
    private int feedbackOffsetY;
    private int feedbackWidth;
    private int feedbackHeight;

    /**
     * Stores the feedback layer's offset and size as given (AnnoSinkUseCase.onFeedbackOffsetChanged); nothing
     * reads them yet.
     */
    public void setFeedbackOffset(int offsetX, int offsetY, int feedbackWidth, int feedbackHeight) {
        this.feedbackOffsetX = offsetX;
        this.feedbackOffsetY = offsetY;
        this.feedbackWidth = feedbackWidth;
        this.feedbackHeight = feedbackHeight;
    }
}
