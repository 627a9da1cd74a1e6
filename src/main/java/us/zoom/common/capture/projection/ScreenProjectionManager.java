/*
 * Captures the screen with MediaProjection and passes raw RGBA frames to a single
 * ScreenProjectionListener. A caller gets the permission intent from createScreenCaptureIntent and
 * passes the activity result to checkStartRecording, which stores it under a request id. On
 * Android 14 and later the listener is asked to get permission first, and the caller must then
 * call onMediaProjectionServiceStarted with that id; on older versions that call happens at once.
 * startRecording connects a VirtualDisplay to an ImageReader of the same size and starts a retry
 * loop that replaces the reader until a first frame arrives. Resizes, retries, frame delivery and
 * stopRecording all share the imageReader field under frameLock, and checkStopRecording tears
 * everything down.
 */
package us.zoom.common.capture.projection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.OrientationEventListener;

import java.nio.ByteBuffer;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.core.HandlerProvider;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.WindowUtils;
import us.zoom.libtools.utils.ZmOsUtils;

public class ScreenProjectionManager {
    private final static String TAG = "ZmScreenProjectionMgr";

    /**
     * Single shared instance, so every piece of recording state here is per process.
     */
    private static ScreenProjectionManager INSTANCE = new ScreenProjectionManager();

    /**
     * Main-looper handler that runs the display listener, projection callbacks, the data-ready
     * retry chain and posted display refreshes. stopRecording clears everything queued on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private MediaProjectionManager mediaProjectionManager;
    private MediaProjection mediaProjection;
    private DisplayChangeListener displayListener;
    private ImageReader imageReader;
    private VirtualDisplay virtualDisplay;
    private ScreenProjectionListener projectionListener;
    /**
     * Guards replacing and closing imageReader, swapping the listener, and delivering each frame,
     * so that none of these interleave.
     */
    private Object frameLock = new Object();

    private MediaProjectionCallback mediaProjectionCallback = new MediaProjectionCallback();

    /**
     * Volatile because it is read inside ImageReader and handler callbacks that may run on a
     * thread other than the caller's.
     */
    private volatile boolean isRecording = false;
    /**
     * Reset only when startRecording creates its reader and set by the first accepted frame. Once
     * it is true the retry chain stops at its next run.
     */
    private volatile boolean isDataReceived = false;
    /**
     * -1 means no snapped orientation has been seen yet.
     */
    private int lastOrientation = -1;
    /**
     * With 5 retries every 500 ms, the check first runs 500 ms after start and retries at 500,
     * 1000, 1500, 2000 and 2500 ms. The run at 3000 ms then ends the chain and resets this count
     * to 0.
     */
    private int dataRetryCount = 0;
    private static int MAX_DATA_RETRY_COUNT = 5;
    private static long DATA_RETRY_DELAY_MS = 500;

    /**
     * Pending permission result, held between checkStartRecording and
     * onMediaProjectionServiceStarted. While it is non-null, new start requests are ignored.
     */
    private ProjectionRequestData requestData;

    private ScreenProjectionManager() {

    }

    public static ScreenProjectionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Cached after the first successful lookup. When there is no app context it returns null
     * without caching, so a later call tries again.
     */
    private MediaProjectionManager getMediaProjectionManager() {
        if (this.mediaProjectionManager != null) {
            return mediaProjectionManager;
        }
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return null;
        }
        mediaProjectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        return mediaProjectionManager;
    }

    /**
     * Returns null when the projection service cannot be obtained. The resultCode and data of the
     * activity started with this intent are what checkStartRecording expects.
     */
    public Intent createScreenCaptureIntent() {
        MediaProjectionManager projectionManager = getMediaProjectionManager();
        if (projectionManager == null) {
            return null;
        }
        // On Android 14 and later the request is limited to a config for the default display.
        Intent intent = ZmOsUtils.isAtLeastU() ?
                projectionManager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
                : projectionManager.createScreenCaptureIntent();
        return intent;
    }


    /**
     * Null until onMediaProjectionServiceStarted gets a projection, and again after stopRecording.
     */
    public MediaProjection getMediaProjection() {
        return this.mediaProjection;
    }

    /**
     * Registered on the main handler. Only the resize callback changes any state; the others just
     * log.
     */
    private class MediaProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onCapturedContentResize(int width, int height) {
            super.onCapturedContentResize(width, height);

            Logger2.logFormat(TAG, "[MediaProjectionCallback] onCapturedContentResize width=%d, height=%d", width, height);
            // On Android 14 and later this callback drives resizing, and DisplayChangeListener
            // returns early there, so only one path resizes. Width and height come from the
            // callback and the density from the current display metrics.
            if (ZmOsUtils.isAtLeastU()) {
                refreshRecordingSize(width, height);
            }
        }

        @Override
        public void onCapturedContentVisibilityChanged(boolean isVisible) {
            super.onCapturedContentVisibilityChanged(isVisible);
            Logger2.logFormat(TAG, "[MediaProjectionCallback] onCapturedContentVisibilityChanged isVisible=%b", isVisible);
        }

        @Override
        public void onStop() {
            super.onStop();
            Logger2.log(TAG, "[MediaProjectionCallback] onStop is called");
        }
    }


    /**
     * maxImages is 1, so only one image can be held at a time. handleImage takes the latest one
     * and closes it when done, which frees the slot for the next frame.
     */
    private ImageReader createImageReader(int width, int height) {
        Logger2.log(TAG, "createImageReader called, width=" + width + ", height=" + height);
        // Frames arrive in RGBA_8888 format, the reader size is the same as the surface size.
        ImageReader imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);

        // Each reader gets a fresh listener, so the log throttle restarts and the first frame of
        // every new reader is logged.
        imageReader.setOnImageAvailableListener(new ImageAvailableListener(), HandlerProvider.getHandler());

        return imageReader;

    }

    /**
     * Taking frameLock makes a listener swap wait until any frame currently being delivered has
     * finished.
     */
    public void setProjectionListener(ScreenProjectionListener projectionListener) {
        synchronized (frameLock) {
            this.projectionListener = projectionListener;
        }
    }

    /**
     * Uses the same pixel size as the reader built from the same metrics, so frames fill the
     * reader exactly. Its callbacks only log and run on the HandlerProvider handler.
     */
    private VirtualDisplay createVirtualDisplay(MediaProjection mediaProjection, ImageReader imageReader, DisplayMetrics metrics) {
        Logger2.log(TAG, "createVirtualDisplay called");
        final int flags = DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY;
        VirtualDisplay virtualDisplay = mediaProjection.createVirtualDisplay("Screen_Recording",
                metrics.widthPixels,
                metrics.heightPixels,
                metrics.densityDpi,
                flags,
                imageReader.getSurface(),
                new VirtualDisplayCallback(),
                HandlerProvider.getHandler());
        return virtualDisplay;
    }

    private ImageReader createImageReaderForMetrics(DisplayMetrics metrics) {
        return createImageReader(metrics.widthPixels, metrics.heightPixels);
    }


    private void refreshRecordingSizeFromDisplay() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }

        DisplayMetrics metrics = UiUtils.getDisplayMetrics(context);
        if (metrics == null) {
            return;
        }
        refreshRecordingSize(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
    }

    private void refreshRecordingSize(int width, int height) {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }

        DisplayMetrics metrics = UiUtils.getDisplayMetrics(context);
        if (metrics == null) {
            return;
        }
        refreshRecordingSize(width, height, metrics.densityDpi);
    }

    /**
     * Does nothing unless recording, with the projection, reader and display all present, and the
     * new size different from the reader's. Example: rotating from 1080x2400 to 2400x1080 replaces
     * the reader, resizes the display, points it at the new surface and notifies the listener,
     * while a repeat of 1080x2400 returns early.
     */
    private void refreshRecordingSize(int newWidth, int newHeight, int newDensityDpi) {
        Logger2.log(TAG, "checkRefreshRecordingSize called");

        if (!isRecording) {
            Logger2.log(TAG, "checkRefreshRecordingSize returned, !mIsRecording");
            return;
        }

        MediaProjection mProjection = mediaProjection;
        if (mProjection == null
                || imageReader == null
                || virtualDisplay == null) {
            Logger2.log(TAG, "checkRefreshRecordingSize returned, something is null");
            return;
        }

        // Check if size is different from previous
        int width = imageReader.getWidth();
        int height = imageReader.getHeight();

        if (width == newWidth && height == newHeight) {
            // size doesn't change, can return here
            Logger2.log(TAG, "checkRefreshRecordingSize returned, size doesn't change");
            return;
        }

        // The old reader is closed under the lock, so a frame already being delivered from it
        // finishes first, and later callbacks from it fail the identity check in onImageAvailable.
        synchronized (frameLock) {
            imageReader.close();
            imageReader = createImageReader(newWidth, newHeight);
        }
        // The display is resized before it is pointed at the new surface, so its output matches
        // the new reader's size. The listener is notified outside the lock.
        virtualDisplay.resize(newWidth, newHeight, newDensityDpi);
        virtualDisplay.setSurface(imageReader.getSurface());

        ScreenProjectionListener projectionListener = this.projectionListener;
        if (projectionListener != null) {
            projectionListener.onRecordingResized();
        }
    }

    /**
     * Calling it a second time does nothing. It needs a projection from
     * onMediaProjectionServiceStarted and current display metrics, and silently does nothing
     * without them.
     */
    private void startRecording() {
        Logger2.log(TAG, "startRecording called");
        if (isRecording) {
            // already started, return
            return;
        }

        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }

        if (mediaProjection == null) {
            return;
        }

        DisplayMetrics metrics = UiUtils.getDisplayMetrics(context);
        if (metrics == null) {
            return;
        }

        // create imagereader & virtualdisplay
        synchronized (frameLock) {
            // The new reader and the cleared first-frame flag are set together under the lock, so
            // a frame from the new reader cannot be counted before the reset.
            imageReader = createImageReaderForMetrics(metrics);
            isDataReceived = false;
        }

        virtualDisplay = createVirtualDisplay(mediaProjection, imageReader, metrics);

        // create display change listener
        if (displayListener == null) {
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            if (displayManager != null) {
                displayListener = new DisplayChangeListener();
                displayManager.registerDisplayListener(displayListener, handler);
            }
        }

        // The flag is set only after the display exists. Frames arriving before this are dropped
        // by onImageAvailable and leave isDataReceived false, which the data-ready check then
        // handles by retrying.
        isRecording = true;
        startDataReadyCheck();
    }

    private void startDataReadyCheck() {
        // Cancelling first removes any pending run and resets the count, so only one retry chain
        // is ever active.
        cancelDataReadyCheck();
        handler.postDelayed(checkDataReadyRunnable, DATA_RETRY_DELAY_MS);
    }

    private void cancelDataReadyCheck() {
        handler.removeCallbacks(checkDataReadyRunnable);
        dataRetryCount = 0;
    }

    private Runnable checkDataReadyRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops as soon as a frame has arrived, recording has stopped, or the retry budget is
            // used up. Each run that retries posts the next run itself.
            if (dataRetryCount < MAX_DATA_RETRY_COUNT
                    && isRecording
                    && !isDataReceived) {
                Logger2.log(TAG, "CheckDataReadyRunnable, retry time: " + (dataRetryCount + 1));
                retryCapturing();
                dataRetryCount++;
                handler.postDelayed(this, DATA_RETRY_DELAY_MS);
            } else {
                Logger2.log(TAG, "CheckDataReadyRunnable end, mDataRetryCount=" + dataRetryCount
                        + ", mIsRecording=" + isRecording
                        + ", mIsDataReceived=" + isDataReceived);
                dataRetryCount = 0;
            }

        }
    };

    /**
     * Swaps in a fresh reader sized from the current display metrics and points the existing
     * virtual display at it, without resizing the display. It bails out quietly when recording has
     * stopped or any piece is missing.
     */
    private void retryCapturing() {
        Logger2.log(TAG, "retryCapturing called");

        if (!isRecording) {
            // already stopped, return
            Logger2.log(TAG, "retryCapturing returned, !mIsRecording");
            return;
        }

        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            Logger2.log(TAG, "retryCapturing returned, context == null");
            return;
        }

        DisplayMetrics metrics = UiUtils.getDisplayMetrics(context);
        if (metrics == null) {
            Logger2.log(TAG, "retryCapturing returned, metrics == null");
            return;
        }

        if (mediaProjection == null) {
            Logger2.log(TAG, "retryCapturing returned, mMediaProjection == null");
            return;
        }

        if (imageReader == null) {
            Logger2.log(TAG, "retryCapturing returned, mImageReader == null");
            return;
        }

        if (virtualDisplay == null) {
            Logger2.log(TAG, "retryCapturing returned, mVirtualDisplay == null");
            return;
        }

        ImageReader cachedImageReader;
        synchronized (frameLock) {
            if (imageReader != null) {
                imageReader.close();
            }

            cachedImageReader = createImageReaderForMetrics(metrics);
            imageReader = cachedImageReader;
        }

        virtualDisplay.setSurface(cachedImageReader.getSurface());
    }

    /**
     * The recording flag is cleared first, so callbacks that are still arriving bail out. The
     * virtual display is released before the reader it draws into is closed.
     */
    private void stopRecording() {
        Logger2.log(TAG, "stopRecording called");

        if (!isRecording) {
            // already stopped, return
            return;
        }

        isRecording = false;

        // Passing null removes every callback and message on the main handler, including the retry
        // chain and any queued display refresh.
        handler.removeCallbacksAndMessages(null);

        // unregister display change listener
        if (displayListener != null) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                if (displayManager != null) {
                    displayManager.unregisterDisplayListener(displayListener);
                    displayListener = null;
                }

            }
        }

        // release virtual display
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        // The projection is stopped and dropped, so recording again needs a new permission result
        // through checkStartRecording.
        if (mediaProjection != null) {
            mediaProjection.unregisterCallback(mediaProjectionCallback);
            mediaProjection.stop();
            mediaProjection = null;
        }

        // release image reader
        synchronized (frameLock) {
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
        }

        cancelDataReadyCheck();
        Logger2.log(TAG, "stopShare end");
    }

    /**
     * Logs the change and does nothing else.
     */
    private void onSensorOrientationChanged(int oldOrientation, int newOrientation) {
        Logger2.log(TAG, "onSensorOrientationChanged called, oldValue=" + oldOrientation + ", newValue=" + newOrientation);
    }

    private class DisplayChangeListener implements DisplayManager.DisplayListener {

        @Override
        public void onDisplayAdded(int displayId) {

        }

        @Override
        public void onDisplayChanged(int displayId) {
            if (ZmOsUtils.isAtLeastU()) {
                return;
            }
            // Only changes to the default display trigger a resize, which is posted to the main
            // handler so it runs with the other state changes.
            if (displayId == Display.DEFAULT_DISPLAY) {
                // launch on ui thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshRecordingSizeFromDisplay();
                    }
                });

            }

        }

        @Override
        public void onDisplayRemoved(int displayId) {

        }
    }

    /**
     * Reports only real changes between snapped rotations: -1 from snapRotation and repeats of
     * lastOrientation are ignored.
     */
    private class OrientationListener extends OrientationEventListener {

        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int value) {
            int newOrientation = WindowUtils.snapRotation(value);
            if (newOrientation == -1 || newOrientation == lastOrientation) {
                return;
            }

            int oldOrientation = lastOrientation;
            lastOrientation = newOrientation;

            onSensorOrientationChanged(oldOrientation, newOrientation);
        }
    }

    private class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        /**
         * Starting at 50 means the first frame is logged. After that one frame in every 51 is
         * logged: frames 1, 52, 103 and so on.
         */
        private int frameSkipCounter = 50;

        @Override
        public void onImageAvailable(ImageReader imageReader) {
            // A quick check without the lock. The check is repeated under the lock because a stop
            // or a reader swap may happen in between, and the identity test drops frames from a
            // reader that has been replaced.
            if (!isRecording) {
                return;
            }

            synchronized (frameLock) {
                if (!isRecording || imageReader != ScreenProjectionManager.this.imageReader) {
                    Logger2.log(TAG, "onImageAvailable returned, mIsRecording=" + isRecording
                            + "mImageReader=" + ScreenProjectionManager.this.imageReader
                            + "reader=" + imageReader);
                    return;
                }

                if (!isDataReceived) {
                    Logger2.log(TAG, "onImageAvailable, first frame received");
                }
                isDataReceived = true;

                // Delivery runs while holding frameLock, so resizes, retries, listener swaps and
                // stopRecording wait until the listener's onFrameAvailable returns.
                handleImage(imageReader);
            }
        }

        private void handleImage(ImageReader reader) {
            // The image is closed when the block exits, so the buffer is only valid during
            // onFrameAvailable. A listener that needs the pixels later must copy them.
            try (Image image = reader.acquireLatestImage()) {
                if (image == null) {
                    Logger2.log(TAG, "handleImage returned, image == null");
                    return;
                }

                Image.Plane[] planes = image.getPlanes();
                if (planes == null || planes.length == 0) {
                    Logger2.log(TAG, "handleImage returned, planes == null || planes.length == 0");
                    return;
                }
                // RGBA_8888 frames have one plane, and it holds all four channels.
                Image.Plane plane = image.getPlanes()[0];
                if (plane == null) {
                    Logger2.log(TAG, "handleImage returned, plane == null");
                    return;
                }

                ByteBuffer byteBuffer = plane.getBuffer();
                if (byteBuffer == null) {
                    Logger2.log(TAG, "handleImage returned, byteBuffer == null");
                    return;
                }

                // Rewinding sets the buffer position to 0 before it is handed over.
                byteBuffer.rewind();
                int width = image.getWidth();
                int height = image.getHeight();
                // Rows may carry padding: at width 1080 with pixelStride 4, the pixels take 4320
                // bytes, but rowStride can be larger. That is why the listener gets both strides.
                int rowStride = plane.getRowStride();
                int pixelStride = plane.getPixelStride();

                // log the frame info only once every 50 frames
                if (frameSkipCounter >= 50) {
                    Logger2.log(TAG, "onImageAvailable called, width=" + width + ", height=" + height + ", rowStride=" + rowStride + ", pixelStride=" + pixelStride);
                    frameSkipCounter = 0;
                } else {
                    frameSkipCounter++;
                }


                ScreenProjectionListener projectionListener = ScreenProjectionManager.this.projectionListener;
                if (projectionListener != null) {
                    projectionListener.onFrameAvailable(width, height, rowStride, pixelStride, byteBuffer);
                }
            } catch (IllegalStateException e) {
                Logger2.log(TAG, "onImageAvailable called, IllegalStateException catched, isRecording=" + isRecording + ", error=" + e);
            } catch (Exception e) {
                ThrowUtils.report(e);
            }
        }
    }


    private class VirtualDisplayCallback extends VirtualDisplay.Callback {

        @Override
        public void onPaused() {
            super.onPaused();
            Logger2.log(TAG, "VirtualDisplayCallback.onPaused called");
        }

        @Override
        public void onResumed() {
            super.onResumed();
            Logger2.log(TAG, "VirtualDisplayCallback.onResumed called");
        }

        @Override
        public void onStopped() {
            super.onStopped();
            Logger2.log(TAG, "VirtualDisplayCallback.onStopped called");
        }
    }

    /**
     * Ignores the call when there is no data, when already recording, or when a request is
     * pending. resultCode is not checked here; a refused request shows up later as a null
     * projection in onMediaProjectionServiceStarted.
     */
    public void checkStartRecording(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger2.log(TAG, "checkStartRecording called, resultCode=" + resultCode + ", isRequestingService=" + (requestData != null));
        if (data == null
                || this.isRecording()
                || requestData != null) {
            return;
        }

        // From here on, further calls return early until onMediaProjectionServiceStarted or
        // checkStopRecording clears requestData.
        requestData = new ProjectionRequestData(resultCode, data);

        if (ZmOsUtils.isAtLeastU()) {
            // 14
            ScreenProjectionListener listener = projectionListener;
            if (listener != null) {
                listener.onRequestPermission(activity, requestCode, requestData.getRequestId());
            }
        } else {
            // 13 and lower
            ScreenProjectionManager.this.onMediaProjectionServiceStarted(requestData.getRequestId());
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Acts only when requestId matches the pending request. For example, with request 3 pending a
     * call for request 2 is ignored. On a failure the pending request is cleared and nothing
     * starts.
     */
    public void onMediaProjectionServiceStarted(int requestId) {
        Logger2.log(TAG, "onMediaProjectionServiceStarted called, requestId=" + requestId + ", mRequestData=" + requestData);

        if (requestData == null || requestData.getRequestId() != requestId) {
            return;
        }

        //start
        MediaProjectionManager manager = getMediaProjectionManager();
        if (manager == null) {
            requestData = null;
            return;
        }

        mediaProjection = manager.getMediaProjection(requestData.getResultCode(), requestData.getResultData());
        if (mediaProjection == null) {
            requestData = null;
            return;
        }
        // The callback is registered on the main handler before recording starts, so resize events
        // find the recording state set up.
        mediaProjection.registerCallback(mediaProjectionCallback, handler);

        startRecording();

        ScreenProjectionListener listener = projectionListener;
        if (listener != null) {
            listener.onProjectionReady();
        }

        requestData = null;
    }

    /**
     * Stops recording when it is active. On Android 14 and later it also forwards taskId as the
     * listener's stopped code. The pending request is cleared in every case.
     */
    public void checkStopRecording(int taskId) {
        Logger2.log(TAG, "checkStopRecording called, isRecording=" + isRecording);

        if (this.isRecording()) {
            stopRecording();
        }

        if (ZmOsUtils.isAtLeastU()) {
            // 14
            ScreenProjectionListener listener = projectionListener;
            if (listener != null) {
                listener.onRecordingStopped(taskId);
            }
        }

        requestData = null;
    }

    /**
     * Holds the permission activity's result code and intent until a projection is obtained. Ids
     * come from a static counter starting at 1, so successive requests get 1, 2, 3 and so on.
     */
    private static class ProjectionRequestData {
        private static int nextRequestId = 1;
        private int mServiceRequestId = nextRequestId++;
        private int mProjectionResultCode;
        private Intent mProjectionResultData;

        public ProjectionRequestData(int resultCode, Intent resultData) {
            this.mProjectionResultCode = resultCode;
            this.mProjectionResultData = resultData;
        }

        public int getResultCode() {
            return this.mProjectionResultCode;
        }

        public Intent getResultData() {
            return this.mProjectionResultData;
        }

        public int getRequestId() {
            return this.mServiceRequestId;
        }

        @Override
        public String toString() {
            return "MediaProjectionServiceRequestData{"
                    + "mServiceRequestId=" + mServiceRequestId
                    + ", mProjectionResultCode=" + mProjectionResultCode
                    + ", mProjectionResultData=" + mProjectionResultData
                    + '}';
        }
    }
}
