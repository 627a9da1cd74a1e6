/*
 * Detects a two-finger drag, where the midpoint of the first two pointers moves past a doubled
 * touch slop while their distance stays nearly constant. It reports a begin, then a move on every
 * later move event, and an end when fewer than two fingers remain or endGesture is called. The
 * start point, last point, last span and scaling flag carry over between events, and a pointer
 * going down sets the start point that drag offsets are measured from.
 */
package us.zoom.libtools.helper;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class TwoFingerGestureDetector {

    private static final int SLOP_MULTIPLIER = 2;

    /**
     * Largest change in finger distance, in pixels, between two move events that still counts as a
     * drag rather than a pinch.
     */
    private static final int MAX_SPAN_DELTA = 10;

    private float startX;
    private float startY;
    private float lastX;
    private float lastY;
    private float lastSpan;

    private int pointerCount;
    private int touchSlop;

    private TwoFingerGestureListener listener;
    private boolean scaling;

    public TwoFingerGestureDetector(Context context, TwoFingerGestureListener listener) {
        this.listener = listener;
        try {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            // Twice the scaled system slop, so a slop of 8 px becomes 16 px; the fallback uses the
            // static value, which is not scaled for screen density.
            touchSlop = SLOP_MULTIPLIER * configuration.getScaledTouchSlop();
        } catch (Exception e) {
            touchSlop = SLOP_MULTIPLIER * ViewConfiguration.getTouchSlop();
        }
    }

    private float calculateSpan(MotionEvent event) {
        float span = 0f;
        if (event.getPointerCount() >= 2) {
            float x1 = event.getX(0);
            float y1 = event.getY(0);
            float x2 = event.getX(1);
            float y2 = event.getY(1);
            float dx = x1 - x2;
            float dy = y1 - y2;
            span = (float) Math.sqrt(dx * dx + dy * dy);
        }
        return span;
    }

    /**
     * Acts only while a drag is in progress; it clears the points but leaves lastSpan as it is.
     */
    public void endGesture() {
        if(this.scaling){
            listener.onGestureEnd();

            startX = 0;
            startY = 0;
            lastX = 0;
            lastY = 0;

            scaling = false;
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        pointerCount = event.getPointerCount();

        int action = event.getActionMasked();
        int count;
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears positions and span but not the scaling flag, which only endGesture or a
                // pointer going up clears.
                startX = 0;
                startY = 0;
                lastX = 0;
                lastY = 0;
                lastSpan = 0f;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                PointF center = calculateCenter(event);
                // Each pointer-down, including a third finger, resets the start and last points to
                // the current midpoint, so dx and dy restart from zero.
                lastSpan = calculateSpan(event);

                startX = lastX = center.x;
                startY = lastY = center.y;

                return true;
            case MotionEvent.ACTION_MOVE: {
                PointF center1 = calculateCenter(event);
                float dx = center1.x - startX;
                float dy = center1.y - startY;
                // dx and dy are measured from the start point, moveDx and moveDy from the last
                // reported point; before the drag begins lastX still equals startX, so on the
                // first move both pairs are equal.
                float moveDx = center1.x - lastX;
                float moveDy = center1.y - lastY;

                if(!scaling && pointerCount >= 2) {
                    float span = calculateSpan(event);
                    float spanDelta = Math.abs(span - lastSpan);
                    // Updated on every check, so the delta compares consecutive events: with a 16
                    // px slop, a 3 px span change and a midpoint 20 px from the start begins the
                    // drag, while a 15 px span change does not.
                    lastSpan = span;

                    if(spanDelta > MAX_SPAN_DELTA) {
                        // with big span delta, treat as gesture not begin
                        // keep last span, and skip compute next
                    } else{
                        if(Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            listener.onGestureBegin(startX, startY, pointerCount);
                            scaling = true;
                        }
                    }
                }

                if(scaling){
                    listener.onGestureMove(dx, dy, moveDx, moveDy, pointerCount);
                    lastX = center1.x;
                    lastY = center1.y;
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                if(scaling){
                    // pointerCount still includes the finger being lifted, so three fingers minus
                    // one leaves two and the drag continues.
                    count = pointerCount - 1;
                    if (count < 2) {
                        listener.onGestureEnd();
                        scaling = false;
                    }
                }
                return true;
            }
            default:
                // ACTION_DOWN also lands here, so the first touch returns false.
                return false;
        }
    }

    private PointF calculateCenter(MotionEvent event) {
        PointF center = new PointF();

        int count = event.getPointerCount();
        if (count >= 2) {
            center.x = (event.getX(0) + event.getX(1)) / 2;
            center.y = (event.getY(0) + event.getY(1)) / 2;
        } else if (count == 1) {
            center.x = event.getX();
            center.y = event.getY();
        } else {
            center.x = 0;
            center.y = 0;
        }

        return center;
    }

    public interface TwoFingerGestureListener {

        void onGestureBegin(float x, float y, int pointerCount);

        void onGestureMove(float dx, float dy, float preMoveDx, float preMoveDy, int pointerCount);

        void onGestureEnd();
    }

    public static class TwoFingerGestureAdapter implements TwoFingerGestureListener {

        public void onGestureBegin(float x, float y, int pointerCount){
        }

        public void onGestureMove(float dx, float dy, float preMoveDx, float preMoveDy, int pointerCount){
        }

        public void onGestureEnd(){
        }
    }
}
