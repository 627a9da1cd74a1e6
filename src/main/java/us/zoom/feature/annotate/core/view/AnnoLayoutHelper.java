/*
 * Sizes and places an annotation view from one instance's render info, changing and returning the
 * layout params passed in. Presenter views span the whole content rect at the origin. Other views
 * are cut to the dirty rect, capped at the content size and clamped at zero. Margin params add the
 * size-value offset and report the clamped and raw positions to the listener, while window params
 * use the dirty rect alone. In each placed case the final bounds are written back to the renderer,
 * and null means there was nothing to lay out.
 */
package us.zoom.feature.annotate.core.view;

import android.view.ViewGroup;
import android.view.WindowManager;

import us.zoom.feature.annotate.core.info.AnnoInstanceEntry;
import us.zoom.feature.annotate.core.info.AnnoRenderInfo;

public class AnnoLayoutHelper {

    /**
     * Receives the clamped margins first, then the raw dirty-rect position including the size
     * offset, which can be negative.
     */
    public interface PositionListener {
        void onPositionChanged(int dirtyOffsetLeft, int dirtyOffsetTop, int offsetLeft, int offsetTop);
    }

    public static ViewGroup.LayoutParams applyLayout(
            AnnoInstanceEntry info, ViewGroup.LayoutParams source, PositionListener listener) {
        boolean isPresenter = info.getDrawConfig().presenter();

        AnnoRenderInfo renderer = info.getRenderInfo();

        // pt offsets the position only in the margin-params branch.
        AnnoRenderInfo.Point2 pt = renderer.getSizeValue();
        int bitmapContentWidth = renderer.getContentRect().width();
        int bitmapContentHeight = renderer.getContentRect().height();

        if (source instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) source;

            if (isPresenter) { // presenter does not use the dirty offset
                layoutParams.width = bitmapContentWidth;
                layoutParams.height = bitmapContentHeight;

                layoutParams.leftMargin = 0;
                layoutParams.topMargin = 0;
            } else {
                int dirtyWidth = renderer.getDirtyRect().width();
                int dirtyHeight = renderer.getDirtyRect().height();

                // A zero dimension in either rect means there is nothing to show. Null is
                // returned, and the params, renderer bounds and listener are all left untouched.
                if (bitmapContentWidth == 0 || bitmapContentHeight == 0
                        || dirtyHeight == 0 || dirtyWidth == 0) {
                    return null;
                }

                // Example: content 800x600 and dirty 300x900 give a 300x600 view.
                int actualWidth = Math.min(bitmapContentWidth, dirtyWidth);
                int actualHeight = Math.min(bitmapContentHeight, dirtyHeight);
                // Example: dirty left -80 with pt x 50 gives -30, which is clamped to a margin of
                // 0 while the listener's raw value stays -30; dirty left 20 gives 70 for both.
                int canvasLeft = Math.max(0, renderer.getDirtyRect().left + pt.getX());
                int canvasTop = Math.max(0, renderer.getDirtyRect().top + pt.getY());

                layoutParams.width = actualWidth;
                layoutParams.height = actualHeight;
                layoutParams.leftMargin = canvasLeft; // canvas drawing from (canvasLeft, canvasTop)
                layoutParams.topMargin = canvasTop;

                // The listener is called only here, so it must be non-null for non-presenter
                // margin params; the presenter and window paths never touch it.
                listener.onPositionChanged(canvasLeft, canvasTop,
                        renderer.getDirtyRect().left + pt.getX(), renderer.getDirtyRect().top + pt.getY());
            }
            // setBounds receives left, top, width and height, not right and bottom.
            renderer.setBounds(layoutParams.leftMargin, layoutParams.topMargin,
                    layoutParams.width, layoutParams.height);
            return layoutParams;
        } else if (source instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) source;

            if (isPresenter) {
                layoutParams.width = bitmapContentWidth;
                layoutParams.height = bitmapContentHeight;

                layoutParams.x = 0;
                layoutParams.y = 0;
            } else {
                int dirtyWidth = renderer.getDirtyRect().width();
                int dirtyHeight = renderer.getDirtyRect().height();

                if (bitmapContentWidth == 0 || bitmapContentHeight == 0
                        || dirtyHeight == 0 || dirtyWidth == 0) {
                    return null;
                }

                int actualWidth = Math.min(bitmapContentWidth, dirtyWidth);
                int actualHeight = Math.min(bitmapContentHeight, dirtyHeight);
                // Unlike the margin branch, no size-value offset is added here.
                int canvasLeft = Math.max(0, renderer.getDirtyRect().left);
                int canvasTop = Math.max(0, renderer.getDirtyRect().top);

                layoutParams.width = actualWidth;
                layoutParams.height = actualHeight;
                layoutParams.x = canvasLeft;
                layoutParams.y = canvasTop;
            }
            renderer.setBounds(layoutParams.x, layoutParams.y, layoutParams.width, layoutParams.height);
            return layoutParams;
        }
        // Any other params type gets null, and the renderer is left untouched.
        return null;
    }
}
