package us.zoom.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.nio.ByteBuffer;

import us.zoom.common.capture.projection.ScreenProjectionListener;
import us.zoom.common.capture.projection.ScreenProjectionManager;
import us.zoom.core.helper.Logger2;

/**
 * Screen sharing from a hybrid page: asks for screen capture, runs the screen projection (from Android 14 on
 * inside MediaProjectionService, which tells onProjectionServiceStarted once it is in the foreground) and stops it.
 */
public class ScreenShareController implements ScreenProjectionListener {

    private static final String TAG = "HybridScreenShare";
    private static final String RESULT_KEY = "hybrid_screen_share";
    private static final int REQUEST_SCREEN_CAPTURE = 1001;

    private static final ScreenShareController INSTANCE = new ScreenShareController();

    @Nullable
    private Context appContext;
    @Nullable
    private ActivityResultLauncher<Intent> captureLauncher;
    /** The projection request waiting for the foreground service; -1 when none. */
    private int pendingRequestId = -1;
    private boolean sharing = false;

    public static ScreenShareController getInstance() {
        return INSTANCE;
    }

    /** Asks the user to allow screen capture; the projection starts when allowed. Needs an activity context. */
    public void startShare(@NonNull Context context) {
        if (sharing || !(context instanceof ComponentActivity)) {
            Logger2.info(TAG, "startShare ignored, sharing=" + sharing);
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        Intent captureIntent = ScreenProjectionManager.getInstance().createScreenCaptureIntent();
        if (captureIntent == null) {
            return;
        }
        appContext = activity.getApplicationContext();
        ScreenProjectionManager.getInstance().setProjectionListener(this);
        if (captureLauncher != null) {
            captureLauncher.unregister();
        }
        captureLauncher = activity.getActivityResultRegistry().register(RESULT_KEY,
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (captureLauncher != null) {
                        captureLauncher.unregister();
                        captureLauncher = null;
                    }
                    ScreenProjectionManager.getInstance().checkStartRecording(activity, REQUEST_SCREEN_CAPTURE,
                            result.getResultCode(), result.getData());
                });
        captureLauncher.launch(captureIntent);
    }

    /** Stops the projection and its foreground service. */
    public void stopShare() {
        ScreenProjectionManager.getInstance().checkStopRecording(0);
        stopProjectionService();
        sharing = false;
    }

    /** MediaProjectionService runs in the foreground now: the waiting projection request may start. */
    public void onProjectionServiceStarted() {
        if (pendingRequestId == -1) {
            return;
        }
        int requestId = pendingRequestId;
        pendingRequestId = -1;
        ScreenProjectionManager.getInstance().onMediaProjectionServiceStarted(requestId);
    }

    @Override
    public void onRequestPermission(Activity activity, int requestCode, int requestId) {
        pendingRequestId = requestId;
        ContextCompat.startForegroundService(activity, new Intent(activity, MediaProjectionService.class));
    }

    @Override
    public void onProjectionReady() {
        sharing = ScreenProjectionManager.getInstance().isRecording();
    }

    @Override
    public void onRecordingStopped(int errorCode) {
        Logger2.info(TAG, "onRecordingStopped, errorCode=" + errorCode);
        stopProjectionService();
        sharing = false;
    }

    /** Frames go to whoever reads the projection; this controller only starts and stops it. */
    @Override
    public void onFrameAvailable(int width, int height, int rowStride, int pixelStride, ByteBuffer byteBuffer) {
    }

    @Override
    public void onRecordingResized() {
    }

    private void stopProjectionService() {
        if (appContext != null) {
            appContext.stopService(new Intent(appContext, MediaProjectionService.class));
        }
    }
}
