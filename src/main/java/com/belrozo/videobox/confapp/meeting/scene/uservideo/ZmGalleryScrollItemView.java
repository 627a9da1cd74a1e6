/*
 * A gallery row that renders one user's video through a single ZmUserVideoRenderUnit. The unit is
 * created lazily once the GL view has a positive size and is kept in the list the base class reads
 * through getUnits. The base class's create, run, update, stop and release callbacks drive the
 * unit. updateSubscription reconciles the unit with the stored user: user id 0 stops the video,
 * and a different user or instance restarts it. Touches pass through a GestureDetector that turns
 * single taps, double taps and long presses into listener calls.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollItemView;

import java.util.ArrayList;

import us.zoom.common.meeting.render.units.KeyGroupRenderUnit;
import us.zoom.common.meeting.render.units.StreamRenderUnit;
import us.zoom.common.render.units.ZmBaseRenderUnit;

/** A row of a scrollable gallery that shows one user's video; its taps go to the hosting fragment. */
public class ZmGalleryScrollItemView extends ZmBaseRenderScrollItemView {

    /**
     * Holds at most the one video unit, added when it is first created and emptied on release.
     */
    private final ArrayList<StreamRenderUnit> units = new ArrayList<>();
    @Nullable
    private ZmUserVideoRenderUnit videoUnit;
    private int confInstType;
    private long userId;
    @Nullable
    private IOnUserActionListener listener;
    @NonNull
    private final GestureDetector gestureDetector;

    public ZmGalleryScrollItemView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                if (listener != null) {
                    listener.onClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                // User id 0 marks an empty row, so per-user actions are not reported for it.
                if (listener != null && userId != 0) {
                    listener.onDoubleClickUser(confInstType, userId);
                }
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                if (listener != null && userId != 0) {
                    listener.onLongClickUser(confInstType, userId);
                }
            }
        });
    }

    /** The user this row shows (0: none) and who is told of the taps; a running row subscribes to the user at once. */
    public void setUser(int confInstType, long userId, @Nullable IOnUserActionListener listener) {
        this.confInstType = confInstType;
        this.userId = userId;
        this.listener = listener;
        if (isRunning()) {
            updateSubscription();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class handles the event only when the detector reports it unhandled.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public ArrayList<StreamRenderUnit> getUnits() {
        return units;
    }

    @Override
    public void updateSubscription() {
        // Nothing happens until onCreateDrawingUnits has built and initialized the unit;
        // onUpdateDrawingUnits calls this again once that happens.
        if (videoUnit == null || !videoUnit.isInitialized()) {
            return;
        }
        if (userId == 0) {
            videoUnit.stopRunning(true);
            return;
        }
        // The unit is restarted only when it is idle or bound elsewhere, so repeated calls from
        // setUser, run and resize leave a playing video alone. Stream id 0 is always passed.
        if (!videoUnit.isInRunning() || videoUnit.getUserId() != userId || videoUnit.getConfInstType() != confInstType) {
            videoUnit.startRunning(confInstType, userId, 0);
        }
    }

    /** Leaving or entering multitasking: the video is subscribed again. */
    @Override
    public void onMultitaskingStateChanged() {
        // Stopping first makes the check in updateSubscription see a unit that is not running, so
        // the video starts again even for the same user and instance.
        if (videoUnit != null && videoUnit.isInRunning()) {
            videoUnit.stopRunning(false);
        }
        if (isRunning()) {
            updateSubscription();
        }
    }

    @Override
    protected void onCreateDrawingUnits(int glViewWidth, int glViewHeight) {
        // A zero or negative size means the GL view is not laid out yet; creation then waits for
        // onUpdateDrawingUnits.
        if (glViewWidth <= 0 || glViewHeight <= 0) {
            return;
        }
        if (videoUnit == null) {
            videoUnit = new ZmUserVideoRenderUnit(mGroupIndex, glViewWidth, glViewHeight);
            units.add(videoUnit);
        }
        // Initialization is checked separately because a unit can exist before it has been
        // initialized.
        if (!videoUnit.isInitialized()) {
            videoUnit.init(this, getGLViewArea(), mGroupIndex, glViewWidth, glViewHeight);
        }
    }

    @Override
    protected ZmBaseRenderUnit onGetKeyUnit(int groupIndex, int glViewWidth, int glViewHeight) {
        return new KeyGroupRenderUnit(groupIndex, glViewWidth, glViewHeight);
    }

    @Override
    protected void onRunDrawingUnits() {
        updateSubscription();
    }

    /** The row got its size after it started running: the unit is created then, else fitted to the new size. */
    @Override
    protected void onUpdateDrawingUnits(int glViewWidth, int glViewHeight) {
        if (videoUnit == null || !videoUnit.isInitialized()) {
            onCreateDrawingUnits(glViewWidth, glViewHeight);
            updateSubscription();
            return;
        }
        // An initialized unit keeps its subscription; only its render area and surface size follow
        // the new size.
        videoUnit.updateRenderInfo(getGLViewArea());
        videoUnit.associatedSurfaceSizeChanged(glViewWidth, glViewHeight);
    }

    @Override
    protected void onStopDrawingUnits(boolean clearRender) {
        if (videoUnit != null) {
            videoUnit.stopRunning(clearRender);
        }
    }

    @Override
    protected void onReleaseDrawingUnits() {
        if (videoUnit != null) {
            videoUnit.release();
        }
        // Dropping the reference makes the next create build a fresh unit rather than reuse a
        // released one.
        videoUnit = null;
        units.clear();
    }
}
