/*
 * Hosts the ZR pairing flow started during a meeting and the screen that shows local assets, both
 * driven by a static activityStatus. The static launchers showInMeeting and showLocalAssets set
 * activityStatus before starting the activity. onCreate, onNewIntent, attachBaseContext and
 * recreateForDarkMode then read that state. Once registered with ZRWhiteboardManager, the instance
 * receives detect-state callbacks, notifies the conference UI and finishes itself when the state
 * allows. It also finishes when its ZRC fragment ends, when it is torn down by hiding assets, or
 * when the configuration reports an orientation. onDestroy unregisters the listener and returns
 * the shared state to IDLE.
 */
package com.belrozo.videobox.zr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zspaces.ZmSpacesZrHelper;
import us.zoom.zspaces.interfaces.ZRCFragmentFinishedListener;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;
import us.zoom.zspaces.view.ZRCFragment;

public class ZmPairRoomActivity extends ZMActivity implements IZmZRService.ZRStateListener, ZRCFragmentFinishedListener {

    private static final String TAG = "ZmPairRoomActivity";
    private static final String ARG = "ARG";
    private static final int PERMISSION_REQUEST_DETECT_ZR_BY_AUDIO = 1002;
    /**
     * Static, so it is shared by the static launchers and whichever instance is alive. It must be
     * set before the launch intent is sent, because attachBaseContext and handleIntent read it
     * during startup. onDestroy sets it back to IDLE.
     */
    private static ZmPairRoomActivity.ZmPairRoomActivityStatus activityStatus = ZmPairRoomActivityStatus.IDLE;
    /**
     * Keys for the nested bundle that showLocalAssets stores under ARG and that handleIntent reads
     * back in the SHOW_LOCAL_ASSETS case.
     */
    public static String ARG_IS_SHOW = "args_is_show";
    public static String ARG_LOCAL_ASSETS_PATH = "args_local_assets_path";
    public static String ARG_LOCAL_ASSETS_WORKFLOW = "args_local_assets_workflow";
    public static String ARG_LOCAL_ASSETS_PAGE = "args_local_assets_page";

    /**
     * Acts only for request code 1002, the same value as PERMISSION_REQUEST_DETECT_ZR_BY_AUDIO,
     * and only on API M or later. It reads the permission again rather than trusting grantResults.
     * It registers the listener before clicking pair, so later detect-state changes reach
     * onDetectZoomRoomStateChange.
     */
    private void handleRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions != null && grantResults != null && requestCode == 1002 && ZmOsUtils.isAtLeastM()) {
            int permissionState = checkSelfPermission("android.permission.RECORD_AUDIO");
            ZRWhiteboardManager.getInstance().addListener(this);
            // 0 is PackageManager.PERMISSION_GRANTED, so a granted permission passes false as the
            // first argument and a denied one passes true; the second argument is 1 either way.
            if (permissionState == 0) {
                ZMSpacesZRMgr.getInstance().clickPairButton(false, 1);
            } else {
                ZMSpacesZRMgr.getInstance().clickPairButton(true, 1);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without an initialized mainboard the activity finishes at once. When recreated from
        // saved state it does nothing, so the pairing click or assets display is not repeated.
        super.onCreate(savedInstanceState);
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
        // When the system delivers a new intent to the existing instance, it is handled like a
        // fresh launch, using whatever activityStatus the latest launcher set.
        super.onNewIntent(intent);
        Logger2.info(TAG, "onNewIntent");
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Bundle args = intent.getBundleExtra(ARG);
        // Proceeds when there is a bundle or the state needs none. Only SHOW_LOCAL_ASSETS without
        // its bundle falls through to the error and finish, so the SHOW_LOCAL_ASSETS case below
        // always has non-null args.
        if (args != null || activityStatus != ZmPairRoomActivityStatus.SHOW_LOCAL_ASSETS) {
            Logger2.info(TAG, "handleIntent activityStatus=" + activityStatus.toString());
            switch (activityStatus) {
                case PAIR_ROOM_IN_MEETING:
                    // Without audio permission, the pair click waits for the permission result.
                    if (ZmOsUtils.isAtLeastM() && checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                        // The pair click is deferred until onRequestPermissionsResult, which
                        // routes to handleRequestPermissionResult with the same request code.
                        zm_requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1002);
                        return;
                    } else {
                        ZRWhiteboardManager.getInstance().addListener(this);
                        ZMSpacesZRMgr.getInstance().clickPairButton(false, 1);
                        return;
                    }
                case SHOW_LOCAL_ASSETS:
                    // showLocalAssets only writes ARG_IS_SHOW on its show path, so this is true
                    // there. An empty or missing path leaves the activity open with nothing shown.
                    boolean isShowLocalAssets = args.getBoolean(ARG_IS_SHOW, false);
                    String filePath = args.getString(ARG_LOCAL_ASSETS_PATH);
                    int workFlow = args.getInt(ARG_LOCAL_ASSETS_WORKFLOW);
                    int page = args.getInt(ARG_LOCAL_ASSETS_PAGE);
                    if (!StringUtils.isEmptyOrNull(filePath)) {
                        ZmSpacesZrHelper.showLocalAssets(this, isShowLocalAssets, filePath, workFlow, page);
                        return;
                    }
                    return;
                // IDLE means no launcher has set a state, for example after onDestroy reset it, so
                // there is nothing to display.
                case IDLE:
                    finish();
                    return;
                default:
                    return;
            }
        }
        Logger2.error(TAG, "no bundle for SHOW_LOCAL_ASSETS");
        finish();
    }

    @Override
    protected void onDestroy() {
        ZRWhiteboardManager.getInstance().removeListener(this);
        // Resetting here means a later intent without a fresh launcher call hits the IDLE case and
        // finishes immediately.
        activityStatus = ZmPairRoomActivityStatus.IDLE;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger2.info(TAG, "onSaveInstanceState");
    }

    @Override
    public void onZRCFragmentFinished() {
        Logger2.info(TAG, "onZRCFragmentFinished");
        // The activity only hosts the ZRC fragment, so it closes when that fragment reports it is
        // done.
        finish();
    }

    @Override
    public void onPairedZRInfoCleared() {
    }

    @Override
    public void onDetectZoomRoomStateChange() {
        Logger2.info(TAG, "onDetectZoomRoomStateChange listener by ZmPairRoomActivity");
        // The conference UI gets an ON_ZR_STATE_CHANGE command at once. The finish decision goes
        // into a named event task that only acts when its target is a ZmPairRoomActivity.
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(new ConfUICommand(new ConfUICmdData(0, ZmConfUICmdType.ON_ZR_STATE_CHANGE), null));
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.pushLater("ZmPairRoomActivity_onDetectZoomRoomStateChange", new EventTask() {
                @Override
                public void run(EventTarget eventTarget) {
                    if (eventTarget instanceof ZmPairRoomActivity) {
                        Logger2.info(ZmPairRoomActivity.TAG, "onDetectZoomRoomStateChange Impl, state=" + ZRWhiteboardManager.getInstance().getDetectState());
                        ZRWhiteboardManager manager = ZRWhiteboardManager.getInstance();
                        // Finishes on Normal, or on Detected outside in-meeting pairing. During
                        // PAIR_ROOM_IN_MEETING a Detected state keeps the screen open.
                        if (manager.getDetectState() == IZmZRService.ZRDetectState.Normal || (manager.getDetectState() == IZmZRService.ZRDetectState.Detected && ZmPairRoomActivity.activityStatus != ZmPairRoomActivityStatus.PAIR_ROOM_IN_MEETING)) {
                            ZmPairRoomActivity.this.finish();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onMyDeviceListUpdate() {
    }

    @Override
    public void onZRConfChange() {
    }

    // Pairing inside a meeting keeps its forced night mode, so no dark mode recreation then.
    @Override
    protected void recreateForDarkMode(int nightMode) {
        if (activityStatus != ZmPairRoomActivityStatus.PAIR_ROOM_IN_MEETING) {
            super.recreateForDarkMode(nightMode);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // This runs before onCreate, so it relies on activityStatus being set before launch.
        if (activityStatus == ZmPairRoomActivityStatus.PAIR_ROOM_IN_MEETING) {
            // Set on the delegate before super.attachBaseContext, so the forced night mode is in
            // place when the base context is attached.
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        super.attachBaseContext(base);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handled in an event task rather than inline. The non-null getter throws if
        // this activity has no task manager.
        getNonNullEventTaskManagerOrThrowException().push(new EventTask() {
            @Override
            public void run(EventTarget eventTarget) {
                if (eventTarget instanceof ZmPairRoomActivity) {
                    ((ZmPairRoomActivity) eventTarget).handleRequestPermissionResult(requestCode, permissions, grantResults);
                }
            }
        });
    }

    /**
     * Sets the state before starting the activity, because attachBaseContext and handleIntent read
     * it during launch. A null activity does nothing.
     */
    public static void showInMeeting(ZMActivity activity) {
        if (activity != null) {
            Logger2.info(TAG, "showInMeeting activity=" + activity.getClass().getSimpleName());
            activityStatus = ZmPairRoomActivityStatus.PAIR_ROOM_IN_MEETING;
            ActivityLauncher.startActivity(activity, new Intent(activity, ZmPairRoomActivity.class));
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any change that reports an orientation closes the activity.
        if (newConfig.orientation != Configuration.ORIENTATION_UNDEFINED) {
            finish();
        }
    }

    /**
     * With isShow true it records SHOW_LOCAL_ASSETS and packs path, workflow and page into a
     * bundle under ARG before launching. With isShow false it tears down whichever instance is
     * showing assets; a null activity does nothing.
     */
    public static void showLocalAssets(ZMActivity activity, boolean isShow, String path, int workFlow, int page) {
        if (activity != null) {
            Logger2.info(TAG, "showLocalAssets isShow=" + isShow + ", activity=" + activity.getClass().getSimpleName() + ", isFinishing=" + activity.isFinishing());
            if (isShow) {
                activityStatus = ZmPairRoomActivityStatus.SHOW_LOCAL_ASSETS;
                Intent intent = new Intent(activity, ZmPairRoomActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean(ARG_IS_SHOW, isShow);
                bundle.putString(ARG_LOCAL_ASSETS_PATH, path);
                bundle.putInt(ARG_LOCAL_ASSETS_WORKFLOW, workFlow);
                bundle.putInt(ARG_LOCAL_ASSETS_PAGE, page);
                intent.putExtra(ARG, bundle);
                if (!ActivityLauncher.startActivity(activity, intent)) {
                    // If the launcher reports that the start did not happen, the manager is told
                    // the assets were blocked; activityStatus stays SHOW_LOCAL_ASSETS in that
                    // case.
                    ZMSpacesZRMgr.getInstance().onLocalAssetsBlocked(isShow, workFlow, page);
                    return;
                }
                return;
            }
            // Hiding clears the state only if it still belongs to the assets flow, so an
            // in-meeting pairing state is left as it is.
            if (activityStatus == ZmPairRoomActivityStatus.SHOW_LOCAL_ASSETS) {
                activityStatus = ZmPairRoomActivityStatus.IDLE;
            }
            if (activity instanceof ZmPairRoomActivity) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                return;
            }
            // When the caller is not the pairing activity itself, a running instance is looked up
            // by class name. If none exists, a ZRC fragment still showing on IMActivity is
            // dismissed instead.
            Activity activity2 = ZMActivity.getActivity(ZmPairRoomActivity.class.getName());
            Logger2.info(TAG, "showLocalAssets isRoomActivityAvailable=" + (activity2 != null));
            if (activity2 == null) {
                ZRCFragment.dismissIfShowing(ZMActivity.getActivity(IMActivity.class.getName()));
            }
            if (activity2 != null && !activity2.isFinishing()) {
                activity2.finish();
            }
        }
    }

    /**
     * IDLE is the start and reset value. The other two states are set only by their matching
     * static launchers.
     */
    private enum ZmPairRoomActivityStatus {
        IDLE,
        PAIR_ROOM_IN_MEETING,
        SHOW_LOCAL_ASSETS
    }
}
