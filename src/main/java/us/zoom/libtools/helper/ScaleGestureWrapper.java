/*
 * Wraps a platform ScaleGestureDetector so that the caller's ScaleCallback hears a scale begin
 * only once the two-finger span changes by more than 80 pixels. Touch events go through
 * onTouchEvent to the detector, which calls the inner listener. That listener forwards every
 * onScale and onScaleEnd to the callback, and uses scaleStarted to make sure only one begin is
 * reported per gesture.
 */
package us.zoom.libtools.helper;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ScaleGestureWrapper {

	private final ScaleCallback callback;
	private final ScaleGestureDetector detector;

	private final SpanThresholdScaleListener gestureListener = new SpanThresholdScaleListener();

	public ScaleGestureWrapper(Context context, ScaleCallback callback) {
		this(context, callback, null);
	}

	public ScaleGestureWrapper(Context context, ScaleCallback callback, Handler handler) {
		detector = new ScaleGestureDetector(context, gestureListener, handler);
		this.callback = callback;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	private class SpanThresholdScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		private static final int SCALE_SPAN_THRESHOLD = 80;

		private boolean scaleStarted = false;

		private boolean isSpanChanged(ScaleGestureDetector detector) {
			// The detector moves the previous span forward only after an onScale that returns
			// true, so a callback that returns false makes this compare against the change
			// accumulated since then.
			return Math.abs(detector.getCurrentSpan() - detector.getPreviousSpan()) > SCALE_SPAN_THRESHOLD;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			if (isSpanChanged(detector) && !scaleStarted) {
				callback.onScaleBegin(detector);
				scaleStarted = true;
			}

			return callback.onScale(detector);
		}

		public boolean onScaleBegin(ScaleGestureDetector detector) {
			if (isSpanChanged(detector)) {
				callback.onScaleBegin(detector);
				scaleStarted = true;
			}

			// Always true, so the detector keeps the gesture going even when the span check fails
			// here.
			return true;
		}

		public void onScaleEnd(ScaleGestureDetector detector) {
			callback.onScaleEnd(detector);
			scaleStarted = false;
		}
	}

	public interface ScaleCallback {
		boolean onScale(ScaleGestureDetector detector);

		boolean onScaleBegin(ScaleGestureDetector detector);

		void onScaleEnd(ScaleGestureDetector detector);
	}

	public static class ScaleCallbackAdapter implements ScaleCallback {
		public boolean onScale(ScaleGestureDetector detector) {
			return false;
		}

		public boolean onScaleBegin(ScaleGestureDetector detector) {
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {

		}
	}
}
