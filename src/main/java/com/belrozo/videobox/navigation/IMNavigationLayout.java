/*
 * Navigation container that always ignores the soft keyboard when measuring. After each draw of
 * its children, it tells LaunchTracker that the tab launch has ended.
 */
package com.belrozo.videobox.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import us.zoom.uicommon.stats.LaunchTracker;
import us.zoom.uicommon.widget.view.ZMIgnoreKeyboardLayout;

public class IMNavigationLayout extends ZMIgnoreKeyboardLayout {

    public IMNavigationLayout(Context context) {
        super(context);
    }

    public IMNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // markTabLaunchEnd runs on every draw, after the children are drawn, not only on the
        // first.
        super.dispatchDraw(canvas);
        LaunchTracker.getInstance().markTabLaunchEnd();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set on each measure pass before the parent measures, so the parent's measuring sees it.
        setIgnoreKeyboardOpen(true);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
