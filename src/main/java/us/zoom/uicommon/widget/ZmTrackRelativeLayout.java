/*
 * setPage stores the page id, and every later dispatchDraw passes it to PageTracker.markPageDrawn.
 * Before setPage is called, draws report nothing at all.
 */
package us.zoom.uicommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.track.PageTracker;

/**
 * Page root that reports each of its draws to PageTracker for the page it shows.
 */
public class ZmTrackRelativeLayout extends RelativeLayout implements PageTrackingView {
    /**
     * Null until setPage is called; each later call replaces the id.
     */
    @Nullable
    private String pageId;

    public ZmTrackRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPage(@NonNull String pageId) {
        this.pageId = pageId;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn before the report, so a mark comes after the whole frame of this
        // view.
        super.dispatchDraw(canvas);
        if (pageId != null) {
            PageTracker.getInstance().markPageDrawn(pageId);
        }
    }
}
