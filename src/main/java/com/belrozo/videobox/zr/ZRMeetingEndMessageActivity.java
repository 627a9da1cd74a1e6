/*
 * Hosts the end-meeting dialog for a Zoom Room named in the launch intent, and closes itself once
 * the room detect state is back to Normal. handleIntent runs on first creation and on each new
 * intent, and shows the dialog only if it is not already up. It also registers the activity as a
 * ZRWhiteboardManager listener, which onDestroy removes. Saving instance state unpairs the Spaces
 * ZR manager.
 */
package com.belrozo.videobox.zr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.zr.fragment.ZMEndZRMeetingDialog;

import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

public class ZRMeetingEndMessageActivity extends ZMActivity implements IZmZRService.ZRListener {
    protected static final String ARG_ZR_NAME = "zoom_room_name";
    protected static final String TAG = "ZRMeetingEndMessageActivity";

    /**
     * When the dialog is already showing, the intent is ignored: no new dialog is shown and the
     * activity does not finish. An empty name finishes the activity.
     */
    private void handleIntent(Intent intent) {
        Logger2.debug(TAG, "handleIntent isShowing=" + ZMEndZRMeetingDialog.isShowing);
        String stringExtra = intent.getStringExtra("zoom_room_name");
        if (!ZMEndZRMeetingDialog.isShowing) {
            if (!StringUtils.isEmptyOrNull(stringExtra)) {
                ZMEndZRMeetingDialog.show(this, stringExtra);
                ZRWhiteboardManager.getInstance().addListener(this);
                return;
            }
            Logger2.warn(TAG, "finish on empty room name");
            finish();
        }
    }

    public static void showZRMeetingEndMessage(Context context, String roomName) {
        Intent intent = new Intent(context, ZRMeetingEndMessageActivity.class);
        // NEW_TASK lets a non-activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The key string matches ARG_ZR_NAME, which handleIntent reads back.
        intent.putExtra("zoom_room_name", roomName);
        // A failed start is logged and swallowed, so callers get no error.
        try {
            ActivityLauncher.startActivity(context, intent);
        } catch (Exception e) {
            Logger2.error(TAG, e, "showZRMeetingEndMessage exception");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Mainboard mainboardMgr = ZmMainBoardMgr.getMainboard();
        // Without an initialized mainboard the activity finishes immediately.
        if (mainboardMgr != null && mainboardMgr.isInitialized()) {
            Intent intent = getIntent();
            if (intent != null) {
                // A non-null bundle means the activity is being recreated, so the launch intent is
                // not handled a second time.
                if (bundle == null) {
                    handleIntent(intent);
                }
            } else {
                return;
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZRWhiteboardManager.getInstance().removeListener(this);
    }

    /**
     * Only the detect-state callback affects this activity; the other listener callbacks are
     * empty.
     */
    @Override
    public void onMyDeviceListUpdate() {
    }

    @Override
    public void onPairedZRInfoCleared() {
    }

    @Override
    public void onDetectZoomRoomStateChange() {
        Logger2.debug(TAG, "onDetectZoomRoomStateChange listener by ZRMeetingEndMessageActivity");
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            // The check is pushed as a named task, not run inline. It finishes the activity only
            // when its target is this activity type and the detect state is Normal at the time it
            // runs.
            eventTaskManager.push(    TAG + "_onDetectZoomRoomStateChange", new EventTask() {
                @Override
                public void run(EventTarget eventTarget) {
                    if (eventTarget instanceof ZRMeetingEndMessageActivity) {
                        Logger2.debug(ZRMeetingEndMessageActivity.TAG, "onDetectZoomRoomStateChange Impl, state=" + ZRWhiteboardManager.getInstance().getDetectState());
                        if (ZRWhiteboardManager.getInstance().getDetectState() == IZmZRService.ZRDetectState.Normal) {
                            ZRMeetingEndMessageActivity.this.finish();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onZRConfChange() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.info(TAG, "onNewIntent");
        handleIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Logger2.info(TAG, "onSaveInstanceState auto unpair");
        ZMSpacesZRMgr.getInstance().unpair();
    }
}
