/*
 * Shows a blocking 30-second countdown tip that asks whether to save annotations, but only in
 * special conferences and when the user is not sharing out. Static flags shared by all instances
 * gate it: isShowing marks a tip as up, canShowTip lets a single showIfNeeded call be skipped, and
 * timedOut records that the countdown ran out. The start time lives in an activity-scoped
 * AnnoSaveCountdownViewModel, so a recreated dialog resumes rather than restarts, while a handler
 * tick refreshes the title every second. The buttons and the timeout go through applySaveChoice.
 * dismissTip and onShareSourceChanged reset the model through bindViewModel, so the next tip
 * counts from 30 seconds.
 */
package us.zoom.component.businessline.meeting.feature.annotate.savedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.component.businessline.meeting.utils.ConfTypeUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.AnnoManager;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.uinotify.AnnoUiEvents;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.share.base.data.ShareSource;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;

public class AnnoSaveTipDialog extends ZMDialogFragment {

    private static final String TAG = "AnnotateSaveTipDialog";

    /**
     * Static, so one value is shared across instances and activities; applySaveChoice clears it,
     * and the next showIfNeeded declines once and sets it back.
     */
    protected static boolean canShowTip = true;
    protected static boolean isShowing = false;
    /**
     * Set only when the countdown reaches zero, and cleared by dismissTip.
     */
    protected static boolean timedOut = false;
    /**
     * Default title; onCreateDialog switches it to the whiteboard variant when the tip was
     * requested with autoSave.
     */
    protected int titleResId = R.string.zm_bo_msg_stop_share_by_main_session_title_222609;
    private AnnoSaveCountdownViewModel countDownModel;
    private Runnable countDownTask;
    private final Handler handler = new Handler();

    /**
     * Returns true when a tip is already up or one was just requested, even if shouldShow then
     * declined it, and false when no tip applies.
     */
    public static boolean showIfNeeded(boolean autoSave) {
        AppCompatActivity activity = ZMActivity.getFrontActivity();

        if (isTipShowing()) {
            return true;
        }

        // Webinar, breakout, interpretation and training meetings run several conference
        // instances.
        boolean isInMultiInst = ConfTypeUtils.INSTANCE.isSpecialConf();
        boolean isPresenting = SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isSharingOut();
        // Every skipped case re-enables the tip, so a canShowTip of false suppresses exactly one
        // call.
        if (isPresenting || activity == null || !isInMultiInst || !canShowTip()) {
            setCanShowTip(true);
            return false;
        }
        showTipDialog(activity.getSupportFragmentManager(), autoSave);

        return true;
    }

    public static void setCanShowTip(boolean value) {
        canShowTip = value;
    }

    public static void setShowing(boolean value) {
        isShowing = value;
    }

    private static AnnoSaveTipDialog showTipDialog(
        FragmentManager fragmentManager,
        boolean autoSave
    ) {
        // The autoSave choice travels as the params' flags value, 1 or 0, and onCreateDialog reads
        // it back to pick the title.
        int extra = autoSave ? 1 : 0;
        ZMDialogFragment.DialogParams params = new ZMDialogFragment.DialogParams(extra);
        // When shouldShow declines for this tag and params, no flag is set and null is returned.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, params)) {
            AnnoSaveTipDialog result = new AnnoSaveTipDialog();
            Bundle args = new Bundle();
            args.putParcelable("dialog_fragment_parameters", params);
            result.setArguments(args);
            // Flagged before showNow, so showIfNeeded reports it as showing from this point on.
            setShowing(true);
            // showNow adds the fragment synchronously, so it can be found by tag right afterwards.
            result.showNow(fragmentManager, TAG);
            return result;
        }
        return null;
    }

    /**
     * Resets the activity-scoped countdown to not started and cancels the pending tick, so a later
     * tip starts a fresh 30 seconds; without a host activity it does nothing.
     */
    private void bindViewModel() {
        View contentView = getContentView();
        FragmentActivity host = UiUtils.getFragmentActivity(contentView);
        if (host != null) {
            countDownModel = new ViewModelProvider(host).get(AnnoSaveCountdownViewModel.class);
            countDownModel.reset();
            if (countDownTask != null) {
                handler.removeCallbacks(countDownTask);
            }
        }
    }

    public static boolean canShowTip() {
        return canShowTip;
    }

    public static boolean isTipShowing() {
        return isShowing;
    }

    private void startCountDown() {
        // The remaining time is recomputed from the start time on every tick, so handler delays do
        // not accumulate. For example, a tick with 29,400 ms left shows 29 and schedules the next
        // tick one second later.
        countDownTask = new Runnable() {
            @Override
            public void run() {
                if (countDownModel != null) {
                    long remainingMs = countDownModel.remainingMillis();
                    Logger2.info(TAG, "mCountDownTimer onTick wait " + (remainingMs/1000) + "s");
                    updateCountDownText(remainingMs);
                    if (remainingMs > 0) {
                        handler.postDelayed(this, 1000);
                    } else {
                        // On timeout the save is attempted without asking for storage permission.
                        // If permission is missing nothing is saved, but the flags are still
                        // updated and annotation is shown again.
                        timedOut = true;
                        applySaveChoice(true, false);
                        // The tick can fire after the host saved its state; a plain dismiss would
                        // then throw.
                        dismissAllowingStateLoss();
                    }
                }
            }
        };
        handler.post(countDownTask);
    }

    protected void updateCountDownText(long remainingMillis) {
        // Formats with the application context rather than the fragment's, so it does not depend
        // on the fragment being attached; only a ZmDialog gets its title updated.
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog instanceof ZmDialog) {
            ((ZmDialog)dialog).updateTitle(
                context.getString(
                    titleResId,
                    Long.valueOf(remainingMillis / 1000)
                )
            );
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            ZMDialogFragment.DialogParams params = (ZMDialogFragment.DialogParams)args.getParcelable("dialog_fragment_parameters");
            // A flags value of 1 means the tip was requested with autoSave, which selects the
            // whiteboard title.
            if (params != null && params.flags == 1) {
                titleResId = R.string.zm_bo_msg_stop_whiteboard_share_by_main_session_title_222609;
            }
        }

        View contentView = getContentView();
        FragmentActivity host = UiUtils.getFragmentActivity(contentView);
        if (host == null) {
            // Without a hosting activity there is no scope for the view model, so an empty dialog
            // is returned instead.
            return createEmptyDialog();
        }

        countDownModel = new ViewModelProvider(host).get(AnnoSaveCountdownViewModel.class);

        Object[] args2 = new Object[1];
        // A model that has not started reports 0 here, so a first-time dialog briefly shows 0
        // seconds. The first tick, which onViewCreated posts right away, corrects it.
        long args3 = countDownModel.remainingMillis() / 1000;

        args2[0] = Long.valueOf(args3);
        String title = getString(titleResId, args2);
        // Neither cancelable nor closed by outside touches, so the user must pick a button or wait
        // for the timeout.
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(host)
            .setCancelable(false)
            .setTitle(title)
            .setMessage(R.string.zm_bo_msg_stop_share_by_main_session_desc_222609)
            .setNegativeButton(R.string.zm_btn_do_not_save_222609, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining skips saving but still goes through the flag updates and shows
                    // annotation again.
                    applySaveChoice(false, false);
                }
            })
            .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // OK saves, and when storage permission is missing it requests permission
                    // instead of completing the choice.
                    applySaveChoice(true, true);
                }
            })
            .setCanceledOnTouchOutside(false);
        Dialog dialog = builder.create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallow the back key so the tip can only be closed through its buttons
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the tick is stopped; the model keeps its start time, so a recreated view continues
        // the same countdown.
        if (countDownTask != null) {
            handler.removeCallbacks(countDownTask);
        }
    }

    @Override
    public void onViewCreated(
        View view,
        Bundle savedInstanceState
    ) {
        FragmentActivity host = UiUtils.getFragmentActivity(view);
        if (host == null) {
            return;
        }
        countDownModel = new ViewModelProvider(host).get(AnnoSaveCountdownViewModel.class);
        // Starting only once per model is what lets the countdown survive recreation; the reset in
        // bindViewModel is the only way back to a full 30 seconds.
        if (!countDownModel.isStarted()) {
            countDownModel.start();
        }

        startCountDown();
    }

    public static boolean dismissTip(FragmentActivity host) {
        if (host == null) {
            return false;
        }
        // All static gates are reset before dismissing, so the next showIfNeeded is neither
        // blocked nor skipped.
        timedOut = false;
        canShowTip = true;
        isShowing = false;
        FragmentManager fragmentManager = host.getSupportFragmentManager();
        Fragment dialog = fragmentManager.findFragmentByTag(TAG);
        if (dialog instanceof AnnoSaveTipDialog) {
            ((AnnoSaveTipDialog)dialog).bindViewModel();
        }
        // Returns whatever ZMDialogFragment.dismiss reports for this tag.
        return ZMDialogFragment.dismiss(fragmentManager, TAG);
    }

    public static void onShareSourceChanged(ShareSource shareSource) {
        AppCompatActivity host = ZMActivity.getFrontActivity();
        if (host == null) {
            return;
        }
        FragmentManager fragmentManager = host.getSupportFragmentManager();
        Fragment dialog = fragmentManager.findFragmentByTag(TAG);
        if (!(dialog instanceof AnnoSaveTipDialog)) {
            return;
        }
        int shareSourceType;
        // With no share source given, the category is looked up for the current conference
        // instance type and that instance's share source id.
        if (shareSource == null) {
            Logger2.warn(TAG, "no valid as share source");
            int confInstType = ShareBaseSingleton.INSTANCE.getDi().getPollController().getConfInstType();
            shareSourceType = ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().getShareSourceCategory(confInstType,
                    ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().getShareSourceId(confInstType));
        } else {
            shareSourceType = ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().getShareSourceCategory(shareSource.getInstanceType(), shareSource.getShareSourceId());
        }
        // Any category other than 2 closes the tip and resets its countdown; category 2 leaves it
        // running.
        if (shareSourceType != 2) {
            ((AnnoSaveTipDialog)dialog).dismiss();
            ((AnnoSaveTipDialog)dialog).bindViewModel();
            isShowing = false;
        }
    }

    protected void applySaveChoice(boolean saveAnnotations, boolean submitPermission) {
        FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }

        if (saveAnnotations) {
            // There are three outcomes. With permission, the annotation view is told to refresh.
            // Without it, the OK path requests permission and returns early, leaving the tip flags
            // untouched, while the timeout path continues without saving.
            if (!ZmPermissionUIUtils.hasStoragePermission(host)) {
                if (submitPermission) {
                    IAnnoSourceApi annoSourceApi = AnnoManager.getInstance().getSourceApi();
                    if (annoSourceApi != null) {
                        ZmPermissionUIUtils.checkStoragePermission(
                            host,
                            annoSourceApi.toSaveRequestCode(IAnnoSourceApi.AnnoSaveRequestType.SAVE_INTERUPT_ANNOTATE)
                        );
                    }
                    // Returning here skips both the flag reset and the showAnnotate call below.
                    return;
                }
            } else {
                AnnoUiEvents stateNotifier = AnnoCallbacks.getInstance().getStateNotifier();
                if (stateNotifier != null) {
                    stateNotifier.getRefreshView().setValue(null);
                }
            }
        }

        // Closing suppresses the next showIfNeeded once, and showIfNeeded then re-enables it.
        AnnoSaveTipDialog.setShowing(false);
        AnnoSaveTipDialog.setCanShowTip(false);
        // Annotation is shown again for the host after every choice that reaches this point.
        IAnnoSourceApi api = AnnoManager.getInstance().getSourceApi();
        if (api != null) {
            api.showAnnotate(host);
        }
    }
}
