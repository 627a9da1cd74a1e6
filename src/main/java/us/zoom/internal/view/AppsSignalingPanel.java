/*
 * Shows the list of conference apps that have real-time access, keeping its state in static fields
 * shared across calls. start stores a weak reference to the host activity, registers one listener
 * and asks the conference app manager for the app list. If no request goes out, the data path runs
 * at once; otherwise a waiting dialog stays up until onConfAppListUpdated posts the result to the
 * main thread. onDataLoaded then parses the apps and shows either the bottom sheet or a failure
 * alert. stop removes the listener and dismisses the dialog and both sheets, and each UI step
 * first checks that the host activity still exists.
 */
package us.zoom.internal.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.conference.helper.ConfAppsHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.dialog.ZmBaseAppUsersBottomSheet;
import com.belrozo.videobox.sdk.SDKConfAppListenerMgr;

import java.lang.ref.WeakReference;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.videomeetings.R;

public class AppsSignalingPanel {

    private static final String SIGNALING_TAG = "ZmAppsSignalingPanel";

    public static final String WAITING_DIALOG_TAG = "ZmAppsSignalingPanel_WaitingDialog";
    public static final String USERS_SHEET_TAG = "ZmAppUsersBottomSheet";

    /**
     * Created on the first start and reused after that, so addListener in start and removeListener
     * in stop refer to the same object.
     */
    private static SDKConfAppListenerMgr.Listener realTimeListener;

    /**
     * Held weakly so this static field does not keep a finished activity alive; it is null before
     * start, after stop, and whenever the activity is found gone.
     */
    private static WeakReference<FragmentActivity> activityRef;

    /**
     * Bound to the main looper so list callbacks are handled on the main thread before any
     * fragment or dialog work.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns false without registering anything when the default conference instance has no app
     * manager; otherwise returns true, whether the list is shown now or after the callback.
     */
    public static boolean start(FragmentActivity hostActivity) {
        CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        if(confAppMgr == null){
            return false;
        }
        activityRef = new WeakReference<>(hostActivity);

        if(realTimeListener == null){
            realTimeListener = new SDKConfAppListenerMgr.SimpleListener() {

                @Override
                public void onConfAppListUpdated(boolean result) {
                    postResult(result);
                }
            };
        }
        // The listener is added before the request is made, so a reply delivered through
        // onConfAppListUpdated can reach postResult.
        SDKConfAppListenerMgr.getInstance().addListener(realTimeListener);

        // when no request was sent, the list is shown right away; otherwise wait for the callback
        boolean isRequestSent = confAppMgr.requestConfAppList();
        if(!isRequestSent) {
            onDataLoaded(true);
        } else {
            showWaitingDialog();
        }

        return true;
    }

    private static FragmentActivity getHostActivity() {
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    public static void stop() {
        // The listener is removed even when the activity is already gone, so later list updates no
        // longer reach onDataLoaded.
        SDKConfAppListenerMgr.getInstance().removeListener(realTimeListener);
        if(isHostActivityGone()){
            activityRef = null;
            return;
        }
        FragmentManager fm = getHostActivity().getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        dismissWaitingDialog();
        SDKZmAppsWithRealTimeAccessBottomSheet.dismiss(fm);
        // The users sheet is looked up by its tag and closed with state loss allowed, so stop also
        // works after the activity has saved its state.
        ZmBaseAppUsersBottomSheet appUsersBottomSheet = (ZmBaseAppUsersBottomSheet) fm.findFragmentByTag(USERS_SHEET_TAG);
        if (appUsersBottomSheet != null) {
            appUsersBottomSheet.dismissAllowingStateLoss();
        }
        activityRef = null;
    }

    /**
     * Counts as gone when start was never called, the weak reference was cleared, or the activity
     * is finishing or destroyed; callers then skip all fragment work and clear activityRef.
     */
    private static boolean isHostActivityGone() {
        Activity hostActivity = getHostActivity();
        FragmentActivity activity = getHostActivity();
        if (activity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

    private static void showWaitingDialog() {
        if (isHostActivityGone()) {
            activityRef = null;
            return;
        }
        FragmentManager fm = getHostActivity().getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        // Cancelable, so the user can close it; the list callback still arrives later and then
        // shows the sheet or the alert.
        WaitingDialog waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
        waitingDialog.setCancelable(true);
        waitingDialog.show(fm, WAITING_DIALOG_TAG);
    }

    /**
     * Listener callbacks are reposted to the main handler, so onDataLoaded always runs on the main
     * thread.
     */
    private static void postResult(boolean result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppsSignalingPanel.onDataLoaded(result);
            }
        });
    }

    private static void dismissWaitingDialog() {
        if (isHostActivityGone()) {
            activityRef = null;
            return;
        }
        FragmentManager fm = getHostActivity().getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        DialogFragment dlg = (ZMDialogFragment) fm.findFragmentByTag(WAITING_DIALOG_TAG);
        if (dlg != null) {
            dlg.dismissAllowingStateLoss();
        }
    }

    /**
     * A true result is checked again by parsing the apps with loadConfApps(false); a missing
     * manager or a failed parse turns it into the failure alert. For example, when
     * requestConfAppList returns false, start calls onDataLoaded(true), the apps load, and the
     * sheet is shown.
     */
    private static void onDataLoaded(boolean result) {
        if (isHostActivityGone()) {
            activityRef = null;
            return;
        }
        if (result) {
            CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
            if (confAppMgr == null) {
                result = false;
            } else {
                result = ConfAppsHelper.loadConfApps(false);
            }
            Logger2.info(SIGNALING_TAG, "Performance, data parse");
        }
        // The waiting dialog is dismissed before either outcome, so it is not left above the sheet
        // or the alert.
        dismissWaitingDialog();
        if (result) {
            SDKZmAppsWithRealTimeAccessBottomSheet.show(getHostActivity().getSupportFragmentManager());
        } else {
            dismissWaitingDialog();
            new ZmDialog.ZmAlertDialogBuilder(getHostActivity())
                    .setMessage(R.string.zm_third_app_notice_load_failed_133459)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .show();
        }
    }

}
