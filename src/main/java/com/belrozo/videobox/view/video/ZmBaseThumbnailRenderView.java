/*
 * Renders one user's video as a draggable thumbnail. Every touch event goes both to a
 * GestureDetector, which reports clicks, double clicks and long presses, and to a drag handler
 * that moves the view by changing its translation. When a drag ends, refreshLayout either docks
 * the view on a side or clamps it into its parent, and tells the listener when the side status
 * changes. Until the first drag, the position comes from setDefaultPosition. The running flag
 * follows startRunning and onStopRunning.
 */
package com.belrozo.videobox.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;

import us.zoom.common.meeting.render.units.KeyGroupRenderUnit;
import us.zoom.common.meeting.render.views.ZmSingleUserSubscribingView;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.libtools.utils.UiUtils;

/**
 * The floating thumbnail video. It can be dragged inside its parent; dropped past the left or
 * right edge it docks on that side, where only a strip stays visible.
 */
public class ZmBaseThumbnailRenderView extends ZmSingleUserSubscribingView {

    /**
     * NONE means the view is inside its parent; LEFT and RIGHT mean it is docked on that side.
     */
    public enum ThumbnailSideStatus {
        SIDE_STATUS_NONE,
        SIDE_STATUS_LEFT,
        SIDE_STATUS_RIGHT
    }

    /**
     * Every callback has an empty default, so a listener only overrides the ones it needs.
     */
    public interface ThumbnailEventListener {
        default void onClick() {
        }

        default void onDoubleClick() {
        }

        default void onLongClick() {
        }

        default void onCheckSelfMuted() {
        }

        default void onSideStatusChanged(ThumbnailSideStatus status) {
        }

        default void onDragStarted() {
        }

        default void onDragEnded() {
        }
    }

    /** Width (dp) left visible of a thumbnail docked on a side. */
    private static final int DOCKED_VISIBLE_DP = 24;

    @Nullable
    private ThumbnailEventListener eventListener;
    @NonNull
    private ThumbnailSideStatus sideStatus = ThumbnailSideStatus.SIDE_STATUS_NONE;
    private boolean showShare;
    private boolean running;
    /**
     * Set at the end of the first drag and never cleared here. From then on, refreshLayout starts
     * from the current position and setDefaultPosition no longer moves the view.
     */
    private boolean movedByUser;
    /**
     * True from the moment the movement passes the 8dp threshold until up or cancel; while true,
     * long presses are ignored.
     */
    private boolean dragging;
    private int defaultGravity = Gravity.RIGHT;
    private int defaultMarginDp;
    /**
     * Raw screen coordinates are used because changing the translation moves the view, which would
     * shift coordinates taken relative to it.
     */
    private float lastRawX;
    private float lastRawY;
    private final GestureDetector gestureDetector;

    public ZmBaseThumbnailRenderView(Context context) {
        this(context, null);
    }

    public ZmBaseThumbnailRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector follow the rest of the gesture, so taps
                // and double taps are recognized.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (eventListener != null) {
                    eventListener.onClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (eventListener != null) {
                    eventListener.onDoubleClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (!dragging && eventListener != null) {
                    eventListener.onLongClick();
                }
            }
        });
    }

    public void setEventListener(@Nullable ThumbnailEventListener listener) {
        eventListener = listener;
    }

    @NonNull
    public ThumbnailSideStatus getSideStatus() {
        return sideStatus;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public boolean isShare() {
        return showShare;
    }

    public boolean isRunning() {
        return running;
    }

    /** The place the thumbnail takes until the user moves it: a parent edge (Gravity) and a margin in dp. */
    public void setDefaultPosition(int gravity, int marginDp) {
        defaultGravity = gravity;
        defaultMarginDp = marginDp;
        if (!movedByUser) {
            // Applied without animation, and only while the user has not moved the view.
            refreshLayout(false, 0f, 0f);
        }
    }

    @Override
    public void startRunning(int confInstType, long userId, long streamId) {
        super.startRunning(confInstType, userId, streamId);
        running = true;
        if (eventListener != null) {
            // The listener is asked to check the self-muted state on every start.
            eventListener.onCheckSelfMuted();
        }
    }

    @Override
    protected void onStopRunning(boolean clearRender) {
        super.onStopRunning(clearRender);
        running = false;
    }

    /** Stops the stream and drops the last frame. */
    public void stopRendering() {
        // Passing true also clears what was last rendered.
        stopRunning(true);
    }

    /** Clears what the rendering unit shows. */
    public void clearRenderUnits() {
        if (mRenderingUnit != null) {
            mRenderingUnit.clearRender();
        }
    }

    @Override
    protected ZmBaseRenderUnit onGetKeyUnit(int groupIndex, int glViewWidth, int glViewHeight) {
        return new KeyGroupRenderUnit(groupIndex, glViewWidth, glViewHeight);
    }

    @Override
    protected ZmBaseRenderUnit onGetDrawingUnit(int groupIndex, int glViewWidth, int glViewHeight) {
        return new ZmUserVideoRenderUnit(groupIndex, glViewWidth, glViewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, and the method always returns true, so the view
        // consumes the whole gesture.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;
                // Before the drag starts, the last position is not updated, so the distance is
                // measured from the down point. For example, a move of 3 by 4 px gives 5 px, which
                // counts as a tap when 8dp is larger than that. The first drag move then applies
                // the whole offset at once.
                if (!dragging && Math.hypot(dx, dy) > UiUtils.dpToPxWithContext(getContext(), 8)) {
                    dragging = true;
                    if (eventListener != null) {
                        eventListener.onDragStarted();
                    }
                }
                // After that, each move adds only the change since the previous event.
                if (dragging) {
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real drag snaps the view into place; a tap leaves its position unchanged.
                if (dragging) {
                    dragging = false;
                    movedByUser = true;
                    // The offsets are 0 because the translation already includes the drag.
                    refreshLayout(true, 0f, 0f);
                    if (eventListener != null) {
                        eventListener.onDragEnded();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the thumbnail by (dx, dy), docks it on a side when more than half of it is past that
     * edge, and keeps it inside its parent otherwise.
     */
    public void refreshLayout(boolean animate, float dx, float dy) {
        View parent = (View) getParent();
        // Does nothing before layout, when a width is still 0, or when the view has no parent.
        if (parent == null || getWidth() == 0 || parent.getWidth() == 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        float x;
        float y;
        if (!movedByUser) {
            int margin = UiUtils.dpToPxWithContext(getContext(), defaultMarginDp);
            // Left gravity puts the view at x = 0; any other gravity puts it at the right edge.
            // For example, a parent 1080 wide and a view 300 wide give x = 780. The margin is used
            // only as y.
            x = (defaultGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? 0 : parentWidth - width;
            y = margin;
        } else {
            // The left edge on screen is the layout position plus the translation.
            x = getLeft() + getTranslationX() + dx;
            y = getTop() + getTranslationY() + dy;
        }
        ThumbnailSideStatus status = ThumbnailSideStatus.SIDE_STATUS_NONE;
        int visible = UiUtils.dpToPxWithContext(getContext(), DOCKED_VISIBLE_DP);
        // Docks when the centre passes an edge. For example, with a width of 300 and x = -200, the
        // centre is at -50, so the view docks left at x = visible - 300; if 24dp came to 72 px,
        // that is -228.
        if (x + width / 2f < 0) {
            status = ThumbnailSideStatus.SIDE_STATUS_LEFT;
            x = visible - width;
        } else if (x + width / 2f > parentWidth) {
            status = ThumbnailSideStatus.SIDE_STATUS_RIGHT;
            x = parentWidth - visible;
        } else {
            // Otherwise x is clamped into [0, parentWidth - width]. If the view is wider than its
            // parent, the max keeps x at 0.
            x = Math.max(0, Math.min(x, parentWidth - width));
        }
        // Docking is horizontal only; y is always clamped into the parent.
        y = Math.max(0, Math.min(y, parentHeight - height));
        // The target is converted into a translation relative to the layout position.
        float tx = x - getLeft();
        float ty = y - getTop();
        if (animate) {
            // The move is animated over 200 ms.
            animate().translationX(tx).translationY(ty).setDuration(200).start();
        } else {
            setTranslationX(tx);
            setTranslationY(ty);
        }
        // The listener is told only when the side status actually changes.
        if (status != sideStatus) {
            sideStatus = status;
            if (eventListener != null) {
                eventListener.onSideStatusChanged(status);
            }
        }
    }
}
