/*
 * Hosts native render views as absolutely placed children of a FrameLayout, one per render index.
 * addRender creates a RenderViewContainer, sets its position through left and top margins and
 * records it under the index the container reports. removeRender and updateRender look up that
 * index and silently ignore unknown ones. Screen share calls are passed on to
 * ScreenShareController.
 */
package us.zoom.hybrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.Logger2;

public class RenderContainerLayout extends FrameLayout {

    private static final String TAG = "RenderContainerLayout";

    /**
     * Keyed by RenderViewContainer.getRenderIndex(); a repeated index replaces the map entry, but
     * the earlier view stays attached.
     */
    private final Map<Integer, RenderViewContainer> renderContainers = new HashMap<>();

    public RenderContainerLayout(Context context) {
        super(context);
    }

    public RenderContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RenderContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RenderContainerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Every value is in pixels: x and y become the left and top margins, width and height the
     * size. The returned index is the handle for updateRender and removeRender.
     */
    public int addRender(int x, int y, int width, int height) {
        Logger2.debug(TAG, "media adapter addRender %d %d %d %d", x, y, width, height);
        RenderViewContainer container = new RenderViewContainer(getContext());
        LayoutParams p = new LayoutParams(width, height);
        p.leftMargin = x;
        p.topMargin = y;
        addView(container, p);
        int index = container.getRenderIndex();
        renderContainers.put(index, container);
        return index;
    }

    /**
     * Gives the pixels per dp, so at a density of 3.0 a 100 dp width is 300 px.
     */
    public float dip() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    public void removeRender(int nativeIndex) {
        Logger2.debug(TAG, "media adapter removeRender %d ", nativeIndex);
        RenderViewContainer container = renderContainers.get(nativeIndex);
        if (container == null) {
            return;
        }
        removeView(container);
        renderContainers.remove(nativeIndex);
    }

    public void startShare() {
        ScreenShareController.getInstance().startShare(getContext());
    }

    public void stopShare() {
        ScreenShareController.getInstance().stopShare();
    }

    /**
     * Changes the existing layout params in place, then requestLayout applies the new size and
     * margins on the next layout pass.
     */
    public void updateRender(int nativeIndex, int x, int y, int width, int height) {
        Logger2.debug(TAG, "media adapter updateRender %d %d %d %d %d", nativeIndex, x, y, width, height);
        RenderViewContainer container = renderContainers.get(nativeIndex);
        if (container == null) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams) container.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.topMargin = y;
        layoutParams.leftMargin = x;
        container.requestLayout();
    }
}
