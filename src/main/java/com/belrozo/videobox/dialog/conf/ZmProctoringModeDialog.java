/*
 * Proctoring-mode alert that invites a participant to start a screen share, offered only when the
 * user is neither host nor co-host. fromRequest switches between request texts with a Decline
 * button and start-share texts with a Cancel button. Share permission 1 selects the private
 * variants and 2 the other variants, and any other value gives empty text. The positive button
 * starts a share that is private only for permission 1. Observers added in onCreateDialog watch
 * view mode, proctoring status and host changes. They either rewrite the text or call
 * dismissMyself, which finds the dialog through a static FragmentManager and posts a dismiss task.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;

public class ZmProctoringModeDialog extends ZMDialogFragment {
    private static final String KEY_FROM_REQUEST = "key_from_request";
    /**
     * The canonical class name also serves as the fragment tag for show, shouldShow and
     * findFragmentByTag.
     */
    private static final String TAG = ZmProctoringModeDialog.class.getCanonicalName();
    /**
     * Static so that the static dismissMyself can reach the dialog without an instance. It is set
     * in show and onResume, cleared in onDestroy, and shared by all instances.
     */
    private static FragmentManager sFragmentManager;
    @NonNull
    protected ConfLiveDataRegistry liveDataManager = new ConfLiveDataRegistry();
    /**
     * Read from the arguments in onCreateDialog, and false when there are none. It picks the
     * request or start-share texts and the Decline or Cancel label.
     */
    private boolean fromRequest = false;

    private void updateDialogText(int sharePermission) {
        Dialog dialog = getDialog();
        // Only a ZmDialog that is already showing is rewritten; otherwise the new permission is
        // dropped and the dialog keeps its current text.
        if (dialog == null || !dialog.isShowing() || !(dialog instanceof ZmDialog)) {
            return;
        }
        ZmDialog zmDialog = (ZmDialog) dialog;
        zmDialog.updateTitle(getShareTitle(sharePermission));
        zmDialog.updateMessage(getDialogMessage(sharePermission));
    }

    public static void show(FragmentManager fragmentManager, boolean fromRequest) {
        // Hosts and co-hosts never get this dialog, and processHostChanged applies the same rule
        // to close it later.
        if (ConfHelper2.isHostOrCoHost()) {
            return;
        }
        // The static manager is stored before shouldShow is checked, so it is updated even when no
        // new dialog is added.
        sFragmentManager = fragmentManager;
        ZmProctoringModeDialog zmProctoringModeDialog = new ZmProctoringModeDialog();
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The flag travels in the arguments so that it survives fragment re-creation and can be
        // read back in onCreateDialog.
        bundle.putBoolean(KEY_FROM_REQUEST, fromRequest);
        zmProctoringModeDialog.setArguments(bundle);
        zmProctoringModeDialog.showNow(fragmentManager, TAG);
    }

    private void processHostChanged(ConfCmdData confCmdData) {
        Logger2.debug(StringUtils.safeString(getTag()), "processOnHostOrCoHostChanged() called with: ZmUserInstTypeInfo =" + confCmdData);
        AppUtils.checkCall("processOnHostOrCoHostChanged");
        // Every host-change command re-checks the role. The dialog closes only if ConfHelper2 now
        // reports host or co-host; otherwise it stays open.
        if (!ConfHelper2.isHostOrCoHost()) {
            return;
        }
        dismissMyself();
    }

    public static void dismissMyself() {
        Logger2.debug(TAG, "dismissMyself: ");
        // Acts through the static manager, so it reaches whichever instance is registered under
        // TAG, not necessarily the caller. It does nothing if there is no manager or no matching
        // fragment.
        FragmentManager fragmentManager = sFragmentManager;
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (!(fragment instanceof ZmProctoringModeDialog)) {
            return;
        }
        ((ZmProctoringModeDialog) fragment).registerDismissTask();
    }

    private void registerDismissTask() {
        // Dismissal is posted as an EventTask rather than called directly. The task dismisses its
        // target only if the target is a ZmProctoringModeDialog, and nothing is posted when there
        // is no event task manager.
        if (getEventTaskManager() == null) {
            return;
        }
        getEventTaskManager().postTask(new EventTask("sinkProtoringModeChange") {
            @Override
            public void run(EventTarget eventTarget) {
                if (eventTarget instanceof ZmProctoringModeDialog) {
                    ((ZmProctoringModeDialog) eventTarget).dismiss();
                }
            }
        });
    }

    private void observeViewMode() {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(ZmConfViewMode zmConfViewMode) {
                // A null mode goes to ThrowUtils. Only SILENT_VIEW closes the dialog; every other
                // mode is ignored.
                if (zmConfViewMode == null) {
                    ThrowUtils.throwNullPointer("ON_CONF_VIEW_MODE_CHANGED");
                } else if (zmConfViewMode != ZmConfViewMode.SILENT_VIEW) {
                } else {
                    ZmProctoringModeDialog.dismissMyself();
                }
            }
        });
        // Bound to the fragment lifecycle owner from UiUtils, and also removed explicitly in
        // onDestroyView.
        this.liveDataManager.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), hashMap);
    }

    private void observeProctoringMode() {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfUICmdType.ON_PROCTORING_MODE_STATUS_CHANGED, new Observer<ConfAppProtos.CmmProctoringModeContext>() {
            @Override
            public void onChanged(ConfAppProtos.CmmProctoringModeContext cmmProctoringModeContext) {
                if (cmmProctoringModeContext == null) {
                    ThrowUtils.throwNullPointer("ON_PROCTORING_MODE_STATUS_CHANGED");
                    return;
                }
                Logger2.info(ZmProctoringModeDialog.TAG, "newMode=" + cmmProctoringModeContext);
                // Logs the new context, then onProctoringModeChanged either closes the dialog or
                // rewrites its text.
                ZmProctoringModeDialog.this.onProctoringModeChanged(cmmProctoringModeContext);
            }
        });
        this.liveDataManager.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), hashMap);
    }

    private void observeHostChanges() {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        // User command codes 53, 54, 1 and 95 all go to processHostChanged, which does the role
        // check itself. Null values are reported and skipped.
        sparseArray.put(53, (Observer<ConfCmdData>) confCmdData -> {
            if (confCmdData == null) {
                ThrowUtils.throwNullPointer("CMD_USER_ASSIGNCOHOST");
                return;
            }
            processHostChanged(confCmdData);
        });
        sparseArray.put(54, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_REVOKECOHOST");
                } else {
                    ZmProctoringModeDialog.this.processHostChanged(confCmdData);
                }
            }
        });
        sparseArray.put(1, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_HOST_CHANGED");
                } else {
                    ZmProctoringModeDialog.this.processHostChanged(confCmdData);
                }
            }
        });
        sparseArray.put(95, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_PROMPT_RECLAIM_HOST");
                } else {
                    ZmProctoringModeDialog.this.processHostChanged(confCmdData);
                }
            }
        });
        this.liveDataManager.addUserCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), sparseArray);
    }

    private void startShare() {
        // Without screen-share permission, an alert is shown instead, if an activity exists. No
        // share is prepared in that case.
        if (!SharePresenterMgrFacade.INSTANCE.getDi().getPermissionUseCase().hasShareScreenPermission()) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            Logger2.info(TAG, "startShare: screen can not share");
            DialogUtils2.showFragmentResAlertDialog(activity, R.string.zm_hint_share_screen_unsupport_601466, R.string.zm_btn_ok);
            return;
        }
        // prepareShare runs before startShare is called on the share module. The conference
        // instance is built from the poll controller's instance type.
        SharePresenterMgrFacade.INSTANCE.getDi().getScreenShareController().prepareShare();
        // The permission is read again at click time, so a change since the dialog opened takes
        // effect. Permission 1 gives a private share; 2 or 0, for example, gives a non-private
        // one.
        boolean isPrivateShare = true;
        if (ZmConfMultiInstHelper.getInstance().getProctoringModeSharePermission() != 1) {
            isPrivateShare = false;
        }
        MeetingSDKMgr.INSTANCE.getSdkContainer().getShareModule().getShareApi().startShare(ConfInstInfoKt.getConfInstInfo(ShareBaseSingleton.INSTANCE.getDi().getPollController().getConfInstType()), isPrivateShare);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Bundle arguments = getArguments();
        // fromRequest must be set before the title, message and negative label below are built
        // from it.
        if (arguments != null) {
            this.fromRequest = arguments.getBoolean(KEY_FROM_REQUEST);
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Without an activity, an empty dialog is returned and no observers are added.
            return createEmptyDialog();
        }
        // Observers are registered once per created dialog rather than on every resume, and
        // onDestroyView removes them.
        observeViewMode();
        observeProctoringMode();
        observeHostChanges();
        int proctoringModeSharePermission = ZmConfMultiInstHelper.getInstance().getProctoringModeSharePermission();
        // Back presses and outside touches do not cancel this dialog. The negative listener is
        // empty, so that button adds no action of its own.
        Dialog dialog = new ZmDialog.ZmAlertDialogBuilder(activity).setTitle(getShareTitle(proctoringModeSharePermission)).setMessage(getDialogMessage(proctoringModeSharePermission)).setCancelable(false).setVerticalOptionStyle(true).setNegativeButton(this.fromRequest ? R.string.zm_btn_decline : R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).setPositiveButton(R.string.zm_btn_start_sharing_458775, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ZmProctoringModeDialog.this.startShare();
            }
        }).create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static manager; a later instance's onResume sets it again.
        sFragmentManager = null;
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before the base teardown, so no callback reaches a dialog whose
        // view is gone.
        this.liveDataManager.removeAllObservers();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Refreshed on every resume, so the static reference points at the manager of the
            // activity the dialog is attached to now.
            sFragmentManager = getActivity().getSupportFragmentManager();
        }
    }

    private String getDialogMessage(int sharePermission) {
        // In request mode, permission 1 gives the private request text and 2 the request text. In
        // start-share mode, 1 gives the private text and 2 the public text. Any other value
        // returns an empty string.
        if (this.fromRequest) {
            if (sharePermission == 1) {
                return getResources().getString(R.string.zm_proctoring_mode_alert_request_msg_private_660138);
            }
            return sharePermission == 2 ? getResources().getString(R.string.zm_proctoring_mode_alert_request_msg_660138) : "";
        } else if (sharePermission == 1) {
            return getResources().getString(R.string.zm_proctoring_mode_alert_start_share_msg_private_660138);
        } else {
            return sharePermission == 2 ? getResources().getString(R.string.zm_proctoring_mode_alert_start_share_msg_public_660138) : "";
        }
    }

    private String getShareTitle(int sharePermission) {
        // The start-share title ignores the permission. Only request mode varies the title, with 1
        // and 2 as in getDialogMessage and an empty title otherwise.
        if (!this.fromRequest) {
            return getResources().getString(R.string.zm_proctoring_mode_alert_start_share_title_660138);
        }
        return sharePermission == 1 ? getResources().getString(R.string.zm_proctoring_mode_alert_request_title_private_458775) : sharePermission == 2 ? getResources().getString(R.string.zm_proctoring_mode_alert_request_title_458775) : "";
    }

    private void onProctoringModeChanged(ConfAppProtos.CmmProctoringModeContext cmmProctoringModeContext) {
        // Disabling proctoring mode closes the dialog. While it stays enabled, a new share
        // permission rewrites the title and message in place.
        if (!cmmProctoringModeContext.getEnabled()) {
            dismissMyself();
        } else {
            updateDialogText(cmmProctoringModeContext.getSharePermission());
        }
    }
}
