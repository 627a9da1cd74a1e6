/*
 * Confirmation dialog for ending all breakout rooms. show creates it only when shouldShow allows
 * it under TAG. onAttach subscribes to the user commands keyed 1 and 53, using the activity as
 * lifecycle owner. Each of those commands dismisses the dialog once ZmMoreActionMultiInstHelper
 * reports that the end-all panel may no longer be shown. onCreateDialog builds a non-cancelable
 * alert whose message depends on the breakout time limit, and its positive button calls endAllBO
 * on the activity's BOViewModel. onDetach removes the observers.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.model.BOViewModel;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmNewBOEndAllBORoomsDialog extends ZMDialogFragment {

    private static final String TAG = "ZmNewBOEndAllBORoomsDialog";

    /**
     * Created together with the instance and filled in onAttach, so it exists before any observer
     * is added.
     */
    protected ConfLiveDataRegistry confLiveData = new ConfLiveDataRegistry();

    public static void show(@NonNull FragmentManager fragmentManager) {

        // The instance is built before the shouldShow check and is simply discarded when showing
        // is not allowed.
        ZMDialogFragment dlg = new ZmNewBOEndAllBORoomsDialog();

        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            dlg.showNow(fragmentManager, TAG);
        }
    }

    private void dismissIfCannotShowPanel() {
        // The panel check is made again on every command, so the dialog closes only when that
        // check fails.
        if (!ZmMoreActionMultiInstHelper.getInstance().isCanShowEndAllBOPanel()) {
            dismiss();
        }
    }

    private void endAllBOs() {
        BOViewModel boViewModel = (BOViewModel) ConfViewModelMgr.getInstance()
                .getViewModelByKey(getActivity(), BOViewModel.class.getName());
        // If no BOViewModel is registered for the activity, confirming ends nothing.
        if (boViewModel != null) {
            boViewModel.endAllBO();
        }
    }

    private void subscribeEndAllCmds() {
        SparseArray<Observer> liveDataMap = new SparseArray<>();

        FragmentActivity activity = getActivity();
        // The instanceof test is also false for a null activity, so only a ZMActivity host gets
        // the auto-dismiss subscriptions.
        if (!(activity instanceof ZMActivity)) {
            return;
        }

        liveDataMap.put(
                1,
                new Observer<ConfCmdData>() {
                    public void onChanged(@Nullable ConfCmdData t) {
                        // The payload is ignored, null included; only the panel check decides.
                        dismissIfCannotShowPanel();
                    }
                });
        liveDataMap.put(
                53,
                new Observer<ConfCmdData>() {
                    public void onChanged(@Nullable ConfCmdData t) {
                        dismissIfCannotShowPanel();
                    }
                });

        // The activity is both context and lifecycle owner because no fragment view exists yet at
        // onAttach; the observers therefore stay until onDetach removes them.
        confLiveData.addUserCmdObservers(activity, activity, liveDataMap);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // dismiss once the end-all panel may no longer be shown
        subscribeEndAllCmds();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();

        if (activity == null) {
            // Without an activity, a placeholder from createEmptyDialog is returned instead of the
            // alert.
            return createEmptyDialog();
        }
        String msg = "";
        // if there is time limit, show time limit message.
        int timerTime = ConfHelper.getBOTimeLimit();
        // A time limit of zero or less selects the plain message; any positive value, for example
        // 10, is passed as the format argument of the time-limit string.
        if (timerTime <= 0) {
            msg = getResources().getString(R.string.zm_bo_btn_end_all_bo_dialog_msg_331718);
        } else {
            msg = getResources().getString(R.string.zm_bo_btn_end_all_bo_dialog_msg_with_time_331718,
                    timerTime);
        }

        return new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(getResources().getString(R.string.zm_bo_close_dialog_title_331718))
                .setMessage(msg)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                // if user confirm to end all BOs, close
                .setPositiveButton(R.string.zm_bo_btn_end_all_bo_331718, (DialogInterface.OnClickListener) (dialog, which) -> endAllBOs())
                .create();
    }

    @Override
    public void onDetach() {
        // Removal in onDetach matches the subscription in onAttach, so the observers do not
        // outlive the fragment's attachment.
        confLiveData.removeAllObservers();
        super.onDetach();
    }
}
