/*
 * Hosts the ZR QR-code scan fragment in its own activity. On creation or a new intent it registers
 * with ZRWhiteboardManager and starts the scan fragment through ZmSpacesZrHelper. It finishes when
 * the fragment reports it is done, when a deferred detect-state check finds Detected or Normal, or
 * when the configuration reports an orientation. onDestroy unregisters the listener.
 */
package com.belrozo.videobox.zr;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zspaces.ZmSpacesZrHelper;
import us.zoom.zspaces.interfaces.ZRCFragmentFinishedListener;

public class ZmScanQRCodeActivity extends ZMActivity implements IZmZRService.ZRStateListener, ZRCFragmentFinishedListener {

    private static final String TAG = "ZmScanQRCodeActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an initialized mainboard the activity finishes at once. When recreated from
        // saved state the scan fragment is not started again.
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard != null && mainboard.isInitialized()) {
            Intent intent = getIntent();
            if (intent != null) {
                if (savedInstanceState == null) {
                    handleIntent(intent);
                    return;
                }
                return;
            }
            return;
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.info(TAG, "onNewIntent");
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // The intent's contents are never read. Each call registers the listener and starts the
        // scan fragment, including calls from onNewIntent.
        ZRWhiteboardManager.getInstance().addListener(this);
        ZmSpacesZrHelper.startScanQrFragment(this);
    }

    @Override
    protected void onDestroy() {
        ZRWhiteboardManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onZRCFragmentFinished() {
        Logger2.info(TAG, "onZRCFragmentFinished");
        // The activity exists only to host the scan fragment, so it closes with it.
        finish();
    }

    @Override
    public void onPairedZRInfoCleared() {
    }

    @Override
    public void onMyDeviceListUpdate() {
    }

    /**
     * No shared state is set before launch, so the activity behaves the same whoever starts it. A
     * null activity does nothing.
     */
    public static void scanQRCode(ZMActivity activity) {
        if (activity != null) {
            Logger2.info(TAG, "scanQRCode activity=" + activity.getClass().getSimpleName());
            ActivityLauncher.startActivity(activity, new Intent(activity, ZmScanQRCodeActivity.class));
        }
    }

    @Override
    public void onZRConfChange() {
    }

    @Override
    public void onDetectZoomRoomStateChange() {
        Logger2.info(TAG, "onDetectZoomRoomStateChange listener by ZmScanQRCodeActivity");
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            // The finish check is queued as a named event task on this activity's task manager. It
            // is skipped when the activity has no manager.
            eventTaskManager.pushLater("ZmScanQRCodeActivity_onDetectZoomRoomStateChange", new EventTask() {
                @Override
                public void run(EventTarget eventTarget) {
                    if (eventTarget instanceof ZmScanQRCodeActivity) {
                        Logger2.info(ZmScanQRCodeActivity.TAG, "onDetectZoomRoomStateChange Impl, state=" + ZRWhiteboardManager.getInstance().getDetectState());
                        ZRWhiteboardManager manager = ZRWhiteboardManager.getInstance();
                        // Only Detected or Normal end the scan. Any other detect state leaves the
                        // scan screen open.
                        if (manager.getDetectState() == IZmZRService.ZRDetectState.Detected || manager.getDetectState() == IZmZRService.ZRDetectState.Normal) {
                            ZmScanQRCodeActivity.this.finish();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any change that reports an orientation closes the activity.
        if (newConfig.orientation != Configuration.ORIENTATION_UNDEFINED) {
            // Any configuration change that reports an orientation ends the scan screen rather
            // than rebuilding it.
            finish();
        }
    }
}
