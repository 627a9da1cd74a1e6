/*
 * Shows one subscribed user's video, drawn with a render unit marked as main video, and turns
 * touches into listener callbacks. onTouchEvent feeds every touch to a GestureDetector built in
 * the constructor. A confirmed single tap goes to VideoClickListener.onClick with the touch
 * coordinates; a double tap goes to onDoubleClickUser with mGroupIndex and getUserId(). The base
 * class gets its units from onGetKeyUnit and onGetDrawingUnit. refreshLayout passes the current GL
 * view area to the unit only once that unit exists and is initialized.
 */
package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;

import us.zoom.common.meeting.render.units.KeyGroupRenderUnit;
import us.zoom.common.meeting.render.views.ZmSingleUserSubscribingView;
import us.zoom.common.render.units.ZmBaseRenderUnit;

/** The meeting's full-size active speaker video; its unit is the main video. */
public class ZmActiveUserVideoView extends ZmSingleUserSubscribingView {

    /**
     * onClick's return value says whether the tap was consumed; it becomes the detector's result
     * and so onTouchEvent's result.
     */
    public interface VideoClickListener {
        boolean onClick(float x, float y);

        void onDoubleClickUser(int screenIndex, long userId);
    }

    @Nullable
    private VideoClickListener clickListener;
    private final GestureDetector gestureDetector;

    public ZmActiveUserVideoView(Context context) {
        this(context, null);
    }

    public ZmActiveUserVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The detector claims ACTION_DOWN only while a listener is set, which lets it see
                // the rest of the gesture. With no listener the touch falls through to the base
                // class.
                return clickListener != null;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only when no second tap follows within the double-tap timeout, so a double
                // tap never also calls onClick.
                return clickListener != null && clickListener.onClick(e.getX(), e.getY());
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (clickListener == null) {
                    return false;
                }
                // Reports which group index and user this view shows at the moment of the double
                // tap.
                clickListener.onDoubleClickUser(mGroupIndex, getUserId());
                return true;
            }
        });
    }

    public void setOnClickListener(@Nullable VideoClickListener listener) {
        clickListener = listener;
    }

    /** Lays the rendering unit out again over the current GL view area. */
    public void refreshLayout() {
        // Does nothing while the unit is missing or not yet initialized, and the call is not
        // retried here.
        if (mRenderingUnit != null && mRenderingUnit.isInitialized()) {
            mRenderingUnit.updateRenderInfo(createRenderUnitArea(getGLViewArea()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first. If it does not consume the event (no listener, or onClick
        // returned false), the base view's own touch handling runs.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected ZmBaseRenderUnit onGetKeyUnit(int groupIndex, int glViewWidth, int glViewHeight) {
        return new KeyGroupRenderUnit(groupIndex, glViewWidth, glViewHeight);
    }

    @Override
    protected ZmBaseRenderUnit onGetDrawingUnit(int groupIndex, int glViewWidth, int glViewHeight) {
        ZmUserVideoRenderUnit unit = new ZmUserVideoRenderUnit(groupIndex, glViewWidth, glViewHeight);
        // Marks this view's drawing unit as the main video, unlike the units built by the other
        // user video views here.
        unit.setMainVideo(true);
        return unit;
    }
}
