/*
 * Deprecated save-annotations prompt that works on static state shared across instances: the
 * countdown timer, the remaining time, and the flags needSaveAnnotations, whiteboardSharing,
 * needStopChangeWebinarRole and timerFinished. tryShowSaveAnnotationsDialog decides whether to
 * show it, and showDialog starts the countdown and marks whiteboard sharing. onSaveChoice records
 * the answer, optionally saves annotations and resyncs share status. While the dialog exists, UI
 * commands dismiss it with a save choice, update its title with the remaining time, or close it
 * when the share source category is not 2. resetSaveAnnotationsState returns this state to its
 * starting values.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfNativeMessageData;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ShareConfPipViewModel;
import com.belrozo.videobox.conference.viewmodel.ShareConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import java.util.HashMap;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.share.base.data.ShareSource;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;

@Deprecated
public class ZmOldSaveAnnotationsDialog extends ZmBaseSaveAnnotationsDialog {

    private static final String TAG = "ZmNewSaveAnnotationsDialog";
    /**
     * Holds the observers from observeDialogCommands; they are removed in onDestroyView.
     */
    private final ConfLiveDataRegistry liveDataObserver = new ConfLiveDataRegistry();

    public static void resetSaveAnnotationsState() {
        timerFinished = false;
        // Dismissal is sent as a native message built with 0 and false before the local state is
        // reset.
        ConfStateManager.getInstance().handleNativeMsgState(
                new ConfNativeMessage(
                        new ConfNativeMessageData(0, ZmConfNativeMsgType.DISMISS_SAVE_ANNOTATIONS_DIALOG),
                        false));
        needStopChangeWebinarRole = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // After this, needSaveAnnotations is true and whiteboardSharing false, so the next
        // tryShowSaveAnnotationsDialog can show the dialog again.
        remainingMillis = 0;
        needSaveAnnotations = true;
        whiteboardSharing = false;
    }

    private void observeDialogCommands() {
        HashMap<ZmConfUICmdType, Observer> commands = new HashMap<>();
        commands.put(ZmConfUICmdType.DISMISS_SAVE_ANNOTATIONS_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean needSave) {
                if (needSave == null) {
                    ThrowUtils.throwNullPointer("DISMISS_SAVE_ANNOTATIONS_DIALOG");
                } else {
                    // The choice is applied without a storage-permission request, so without
                    // permission nothing is saved, the flags are cleared, and the dialog closes.
                    onSaveChoice(needSave, false);
                    dismiss();
                }
            }
        });
        commands.put(ZmConfUICmdType.UPDATE_SAVE_ANNOTATIONS_DIALOG, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long millisUntilFinished) {
                if (millisUntilFinished == null) {
                    ThrowUtils.throwNullPointer("UPDATE_SAVE_ANNOTATIONS_DIALOG");
                } else {
                    updateDialogTitle(millisUntilFinished);
                }
            }
        });
        commands.put(ZmConfUICmdType.AS_SHARE_SOURCE_CHANGED, new Observer<ShareSource>() {
            @Override
            public void onChanged(@Nullable ShareSource shareSource) {
                int shareType;
                // A null source falls back to the category of my own share source in the current
                // instance, and a warning is logged.
                if (shareSource == null) {
                    Logger2.warn(TAG, "no valid as share source");
                    int confInstType = ShareBaseSingleton.INSTANCE.getDi().getPollController().getConfInstType();
                    shareType = ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().getShareSourceCategory(confInstType, ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().getShareSourceId(confInstType));
                } else {
                    shareType = ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().getShareSourceCategory(shareSource.getInstanceType(), shareSource.getShareSourceId());
                }
                // Any category other than 2 closes the dialog, stops the countdown and clears
                // whiteboardSharing; category 2 keeps it open.
                if (shareType != 2) {
                    dismiss();
                    stopCountDownTimer();
                    whiteboardSharing = false;
                }
            }
        });
        liveDataObserver.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), commands);
    }

    public static boolean tryShowSaveAnnotationsDialog() {
        AppCompatActivity activity = ZMActivity.getFrontActivity();
        // While whiteboardSharing is set, the dialog counts as already shown, so true is returned
        // without checking anything else.
        if (getWhiteboardSharing()) {
            return true;
        }

        boolean isWebinar = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getInfoQuery()
                .isWebinar(ConfInstInfoKt.getConfInstInfo(
                        ShareBaseSingleton.INSTANCE.getDi().getPollController().getConfInstType()));

        // All four conditions must hold: not sharing out, a front activity, a webinar in the
        // current instance, and a pending save. Example: in a non-webinar meeting this falls to
        // the else branch, sets needSaveAnnotations to true and returns false.
        if (!SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isSharingOut() && activity != null && isWebinar && getNeedSaveAnnotations()) {
            showDialog(activity.getSupportFragmentManager());
            return true;
        } else {
            setNeedSaveAnnotations(true);
        }
        return false;
    }

    public static void showDialog(FragmentManager fragmentManager) {
        // When shouldShow refuses, neither the timer nor the flags change.
        if (!ZMDialogFragment.shouldShow(fragmentManager, ZmOldSaveAnnotationsDialog.class.getName(), null)) {
            return;
        }
        ZmOldSaveAnnotationsDialog dialog = new ZmOldSaveAnnotationsDialog();
        // The countdown starts before the dialog is attached, and showNow commits synchronously,
        // so whiteboardSharing is set only once the dialog is in the fragment manager.
        startCountDownTimer();
        dialog.showNow(fragmentManager, ZmOldSaveAnnotationsDialog.class.getName());
        whiteboardSharing = true;
        needStopChangeWebinarRole = false;
    }

    @Override
    protected void onSaveChoice(boolean needSave, boolean shouldShowPermissionDenyReason) {
        FragmentActivity activity = getActivity();
        // Without an activity nothing is recorded, so whiteboardSharing and needSaveAnnotations
        // keep their values.
        if (activity == null) {
            return;
        }
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service == null) {
            // A missing meeting service is reported through ThrowUtils and the choice is dropped.
            ThrowUtils.wrapAndThrow(new ClassCastException(
                    TAG + "-> saveAnnotation: " + getActivity()));
            return;
        }

        if (needSave) {
            if (!ZmPermissionUIUtils.hasStoragePermission(activity)) {
                // Example: needSave true, no storage permission and shouldShowPermissionDenyReason
                // true requests permission with code 1026 and returns early, leaving both flags as
                // they were.
                if (shouldShowPermissionDenyReason) {
                    ZmPermissionUIUtils.checkStoragePermission(activity,
                            1026);
                    return;
                }
            } else {
                // With permission granted, saving is requested as an ANNOTATE_SAVE_ANNOTATION UI
                // command for the current conf instance type.
                ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(
                        new ConfUICommand(
                                new ConfUICmdData(ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType(), ZmConfUICmdType.ANNOTATE_SAVE_ANNOTATION), null));
            }
        }
        // Every path that reaches here ends the prompt: no whiteboard-sharing flag and no pending
        // save.
        whiteboardSharing = false;
        needSaveAnnotations = false;

        // The view model registered under the ShareConfViewModel key is used as a
        // ShareConfPipViewModel to resync share status, and is skipped when absent.
        ShareConfPipViewModel shareConfPipViewModel = (ShareConfPipViewModel) ConfViewModelMgr.getInstance()
                .getViewModelByKey(activity,
                        ShareConfViewModel.class.getName());
        if (shareConfPipViewModel != null) {
            shareConfPipViewModel.syncShareStatus();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        observeDialogCommands();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        Logger2.info(TAG, "onDestroyView, sNeedCloseDialog");
        super.onDestroyView();
        liveDataObserver.removeAllObservers();
    }
}
