/*
 * Turns raw touch events into annotation gestures for the instance that the current view handle
 * points to. Each down looks up the session. Down, move and up then go through handleTouchDown,
 * onTouchMove and onTouchUp, which filter pointers and either move the file bitmap or forward the
 * gesture through the dispatch methods to the gesture callback. activePointers holds the ids
 * currently down: dispatchTouchDown adds them, dispatchTouchUp removes them, and only those ids
 * get moves. When moves are throttled, a 100 ms timer and drawPending let through roughly one move
 * batch per tick. The last event is kept so that flushLastTouch can end a gesture.
 */
package us.zoom.feature.annotate.core.view;

import android.util.ArrayMap;
import android.view.MotionEvent;

import com.belrozo.zm2d.Zm2DLayerType;
import com.belrozo.zm2d.Zm2DRenderImplement;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.AnnoInstanceManager;
import us.zoom.feature.annotate.core.AnnoLockPool;
import us.zoom.feature.annotate.core.AnnoViewHandleStore;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.core.uicallback.AnnoGestureCallback;
import us.zoom.feature.annotate.core.viewdelegate.SharePresenterState;

public class AnnoTouchController {

    private static final String TAG = "Annotate_Log_AnnoTouch";

    /**
     * Chosen on each down from the view handle store and kept for the moves and ups that follow;
     * it stays unchanged when no handle is stored.
     */
    private AnnoModuleManager session;
    /**
     * Maps each pointer id to itself; only whether an id is present matters.
     */
    private final Map<Integer, Integer> activePointers = new ArrayMap<>();

    /**
     * Set back to true once every pointer is up; otherwise it changes only through setEnabled.
     */
    private boolean enabled = true;
    /**
     * When true, the next move batch gets through under throttling. Each processed batch clears it
     * and each timer tick sets it again.
     */
    private boolean drawPending = true;
    private Timer timer;
    private static final int TIMER_PERIOD_MS = 100;

    private MotionEvent lastEvent;

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                SharePresenterState state = AnnoViewHandleStore.getInstance().getViewHandle();
                if (state != null) {
                    // The lookup happens before onTouchDown so that the new pointer is handled by
                    // the session for the current view.
                    session = AnnoInstanceManager.getInstanceByViewInfo(state);
                }

                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }

        // A copy is kept so that flushLastTouch can end an unfinished gesture.
        keepLastEvent(event);
    }

    /**
     * Replaces lastEvent with a copy of event, recycling the previous copy. The caller's event
     * may be recycled by the framework, so it is never kept itself.
     */
    private void keepLastEvent(MotionEvent event) {
        if (lastEvent != null) {
            lastEvent.recycle();
        }
        lastEvent = MotionEvent.obtain(event);
    }

    public void flushLastTouch() {
        if (lastEvent != null) {
            // Ends the gesture by treating the kept event as a lift of its action pointer.
            onTouchUp(lastEvent);
        }
        // The gesture ends here even if other pointers are still recorded, so the throttle timer
        // is stopped as well.
        cancelTimer();
    }

    private boolean isDoubleClickType(AnnoModuleManager module) {
        // Zoom levels 28, 29, 30 and 34 accept secondary pointers; every other level handles only
        // the pointer at action index 0.
        int nSubType = module.getSession().getViewState().getZoomLevel();
        return nSubType == 34 ||
                nSubType == 28 ||
                nSubType == 29 ||
                nSubType == 30;
    }

    private void onTouchDown(MotionEvent event) {
        handleTouchDown(event, false);
    }

    private void handleTouchDown(MotionEvent event, boolean isDoubleClick) {
        if (session == null) {
            return;
        }
        // Example: a second finger going down at action index 1 is ignored at zoom level 5, but at
        // level 28 it is dispatched as its own down.
        if (!isDoubleClickType(session) && event.getActionIndex() != 0) {
            return;
        }

        final int pointerIndex = event.getActionIndex();
        final int pointerId = event.getPointerId(pointerIndex);

        final float xPos = event.getX(pointerIndex);
        final float yPos = event.getY(pointerIndex);

        final long eventTime = event.getEventTime();
        final float pressure = event.getPressure(pointerIndex);

        // The contact size is the mean of the touch ellipse's axes; for example, a major of 10 and
        // a minor of 6 give 8.
        final float contactRectEdgeLength = (event.getTouchMajor(pointerIndex) + event.getTouchMinor(pointerIndex)) / 2f;

        // At zoom level 3 a touch only moves the file bitmap on the feedback layer and requests a
        // refresh. No gesture is dispatched and no pointer is recorded.
        if (session.getSession().getViewState().getZoomLevel() == 3) {
            Zm2DRenderImplement zm2DRenderImplement = session.getRenderModule().getLayer(Zm2DLayerType.ANNO_FEEDBACK_LAYER).getZm2DRender();
            zm2DRenderImplement.setFileBitmapPos(xPos, yPos);
            zm2DRenderImplement.sendRefreshMessage();
        } else {
            if (session.getSession().getViewState().isMoveThrottled()) {
                // Each throttled down restarts the timer and sets drawPending, so the first move
                // batch of the gesture always gets through.
                scheduleDrawReset(session);
            }

            Logger2.log(TAG, "touchDown: xPos(%f) yPos(%f) isDoubleClick(%b), pointerId(%d), eventTime(%d), " +
                            "pressure(%f), contactRectEdgeLength(%f)",
                    xPos, yPos, isDoubleClick, pointerId, eventTime, pressure, contactRectEdgeLength);

            dispatchTouchDown(xPos, yPos, isDoubleClick, pointerId, eventTime, pressure, contactRectEdgeLength);
        }
    }

    public void onDoubleTouchDown(MotionEvent event) {
        // The only difference from a normal down is isDoubleClick being true.
        handleTouchDown(event, true);

        // A copy is saved so that flushLastTouch can also close a double-click gesture.
        keepLastEvent(event);
    }

    private void onTouchMove(MotionEvent event) {
        if (session == null) {
            return;
        }
        if (!isDoubleClickType(session) && event.getActionIndex() != 0) {
            return;
        }


        AnnoLockPool.getInstance().runLocked(session.getSession().getInstanceKey(), () -> {
            // When throttled and no tick has come since the last batch, the whole event is
            // dropped, history included.
            if (session.getSession().getViewState().isMoveThrottled() && !drawPending) {
                return;
            }

            final float xPos = event.getX();
            final float yPos = event.getY();

            Zm2DRenderImplement zm2DRenderImplement = session.getRenderModule().getLayer(Zm2DLayerType.ANNO_FEEDBACK_LAYER).getZm2DRender();
            if (session.getSession().getViewState().getZoomLevel() == 3) {
                zm2DRenderImplement.setFileBitmapPos(xPos, yPos);
                zm2DRenderImplement
                        .sendRefreshMessage();
            } else {
                // Every pointer in the event gets moves, but dispatchTouchMove forwards only ids
                // still in activePointers.
                for (int i = 0; i < event.getPointerCount(); ++i) {
                    final int size = event.getHistorySize();
                    final int pointerId = event.getPointerId(i);
                    final float xPos2 = event.getX(i);
                    final float yPos2 = event.getY(i);
                    final long eventTime = event.getEventTime();
                    final float pressure = event.getPressure(i);
                    final float radius = (event.getTouchMajor(i) + event.getTouchMinor(i)) / 2f;
                    // Shape types and events without history send only the current position.
                    // Otherwise each historical sample is sent with the current eventTime,
                    // pressure and radius, and the current position is not sent; three samples
                    // give three moves per pointer.
                    if (size == 0 || isShapeType(session)) {
                        dispatchTouchMove(xPos2, yPos2, pointerId, eventTime, pressure, radius);
                    } else {
                        for (int j = 0; j < size; j++) {
                            dispatchTouchMove(event.getHistoricalX(i, j), event.getHistoricalY(i, j),
                                    pointerId, eventTime, pressure, radius);
                        }
                    }
                }
            }

            drawPending = false;

            // Runs in both branches after the batch, so the feedback layer picks up the change.
            zm2DRenderImplement.notifyLayerUpdated();
        });
    }

    public void onTouchUp(MotionEvent event) {
        if (session == null) {
            return;
        }
        if (!isDoubleClickType(session) && event.getActionIndex() != 0) {
            return;
        }
        // Fetched before the branch, but only the zoom level 3 branch uses it.
        Zm2DRenderImplement zm2DRenderImplement = session.getRenderModule().getLayer(Zm2DLayerType.ANNO_FEEDBACK_LAYER).getZm2DRender();

        final int pointerIndex = event.getActionIndex();
        final int pointerId = event.getPointerId(pointerIndex);
        final float xPos = event.getX(pointerIndex);
        final float yPos = event.getY(pointerIndex);
        final long eventTime = event.getEventTime();
        final float pressure = event.getPressure(pointerIndex);
        final float radius = (event.getTouchMajor(pointerIndex) + event.getTouchMinor(pointerIndex)) / 2f;
        // At zoom level 3 only the bitmap position moves; no refresh is requested and no pointer
        // is removed.
        if (session.getSession().getViewState().getZoomLevel() == 3) {
            zm2DRenderImplement.setFileBitmapPos(xPos, yPos);
        } else {
            dispatchTouchUp(xPos, yPos, pointerId, eventTime, pressure, radius);
        }

        // Touch is re-enabled and the throttle timer stopped once no pointers remain, since
        // dispatchTouchUp has already removed this one.
        if (activePointers.isEmpty()) {
            cancelTimer();
            enabled = true;
        }
    }

    /**
     * With no timer running this does nothing, so it can be called on any up or flush.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void scheduleDrawReset(AnnoModuleManager module) {
        if (timer != null) {
            // A running timer is cancelled before a new one replaces it, so two timers never tick
            // at once.
            timer.cancel();
        }

        drawPending = true;
        // java.util.Timer runs its task on its own background thread, which is why the flag is set
        // under the instance lock.
        timer = new Timer();
        // The first run is immediate, and later runs follow every TIMER_PERIOD_MS with fixed delay
        // until cancelTimer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AnnoLockPool.getInstance().runLocked(module.getSession().getInstanceKey(), () -> {
                    drawPending = true;
                });
            }
        }, 0, TIMER_PERIOD_MS);
    }

    private void dispatchTouchDown(float x, float y, boolean isDoubleClick, int pointerId,
                                   long eventTime, float pressure, float radius) {
        if (session == null) {
            return;
        }

        // The pointer is recorded before the callback, so the moves that follow are forwarded.
        activePointers.put(pointerId, pointerId);

        if (session.getSession().getDrawConfig().drawType() == AnnoDrawConfig.AnnoDrawType.SHAER_SCREEN) {
            // For share-screen drawing, the point is also added to the content layer's own draw
            // list, shifted by half a pixel on each axis.
            session.getRenderModule().getLayer(Zm2DLayerType.ANNO_CONTENT_LAYER).addToMyDrawList(x + 0.5f, y + 0.5f);
        }

        AnnoGestureCallback gestureCallback = AnnoCallbacks.getInstance().getDialogCallback();

        // With no gesture callback, the pointer is still recorded but nothing is sent.
        if (gestureCallback != null) {
            gestureCallback.touchDown(session.getSession().getViewState().getViewHandle(), x, y, isDoubleClick,
                    pointerId, eventTime, pressure, radius);
        }
    }

    public void dispatchTouchMove(float x, float y, int pointerId, long eventTime, float pressure, float radius) {
        if (session == null) {
            return;
        }

        // Moves for ids that were never put down, or were already lifted, are dropped.
        Integer lastPointerId = activePointers.get(pointerId);
        if (lastPointerId != null) { // only pointers that are currently down
            AnnoGestureCallback gestureCallback = AnnoCallbacks.getInstance().getDialogCallback();
            if (gestureCallback != null) {
                gestureCallback.touchMove(session.getSession().getViewState().getViewHandle(), x, y, pointerId, eventTime, pressure, radius);
            }
        }
    }

    public void dispatchTouchUp(float x, float y, int pointerId, long eventTime, float pressure,
                                float radius) {
        if (session == null) {
            return;
        }

        AnnoGestureCallback gestureCallback = AnnoCallbacks.getInstance().getDialogCallback();
        if (gestureCallback != null) {
            gestureCallback.touchUp(session.getSession().getViewState().getViewHandle(), x, y, pointerId,
                    eventTime, pressure, radius);
        }

        // The id is removed after the callback, so the callback runs even for ids that were never
        // recorded.
        activePointers.remove(pointerId);

        // At zoom level 36 the feedback layer is cleared after each lift.
        if (session.getSession().getViewState().getZoomLevel() == 36) {
            session.getRenderModule().getLayer(Zm2DLayerType.ANNO_FEEDBACK_LAYER).clear(0, 0);
        }
    }

    /**
     * Zoom levels 9 and 11 to 24 count as shapes, and 10 does not. Within this class the result
     * only decides whether move history is sent.
     */
    public boolean isShapeType(AnnoModuleManager module) {
        switch (module.getSession().getViewState().getZoomLevel()) {
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                return true;
            default:
                return false;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean hasActivePointers() {
        return !activePointers.isEmpty();
    }

    /**
     * Empties the ids without sending any up, so later moves for them are dropped and the next
     * onTouchUp re-enables touch.
     */
    public void clearPointers() {
        activePointers.clear();
    }
}
