/*
 * Shows a message to a participant who tried to ask the host or co-host to start a meeting
 * summary, or who hit a failed AI action as an attendee. newInstance stores which case applies in
 * the arguments, and onCreateDialog reads it back together with a snapshot of host presence and
 * summary support to pick the message and buttons. onCreateView registers live-data observers
 * whose callbacks re-check those conditions and dismiss the dialog once the blocking condition
 * clears. onDestroyView removes the observers again, so registration and removal follow the view's
 * lifecycle.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.view.tips.TipHelper;

import us.zoom.aicplus.conf.utils.AicPlusConfSdkHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmAskHostStartSummaryDialog extends ZMDialogFragment {

    private static final String TAG = "ZmAskHostStartSummaryDialog";

    private static final String KEY_REQUEST_SUMMARY = "request_summary";

    /**
     * Snapshot of summary support taken in onCreateDialog; dismissIfResolved compares it with the
     * live value. Its default of true means the request-mode dismiss branch cannot fire before the
     * dialog is built.
     */
    private boolean hasSupportStartSummary = true;

    /**
     * Read from the arguments in onCreateDialog; stays true when no arguments bundle exists.
     */
    private boolean requestSummary = true;

    /**
     * Holds the observers added in registerObservers so that onDestroyView can remove them
     * together.
     */
    protected ConfLiveDataRegistry liveDataObserver = new ConfLiveDataRegistry();

    public ZmAskHostStartSummaryDialog() {
        setCancelable(false);
    }

    /**
     * The flag goes into the arguments bundle rather than a field, so it survives when the
     * framework recreates the fragment; onCreateDialog reads it back.
     */
    public static ZmAskHostStartSummaryDialog newInstance(boolean requestSummary) {
        ZmAskHostStartSummaryDialog dialog = new ZmAskHostStartSummaryDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_REQUEST_SUMMARY, requestSummary);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Both command observers run the same dismissIfResolved check. When the host activity is not a
     * ZMActivity, nothing is registered and the dialog closes only through its buttons. The
     * activity is passed as both context and lifecycle owner.
     */
    private void registerObservers() {
        SparseArray<Observer> observerSparseArray = new SparseArray<>();
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        Observer userUpdatedObserver = new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData jniMsg) {
                dismissIfResolved();
            }
        };
        Observer rightStatusObserver = new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData jniMsg) {
                dismissIfResolved();
            }
        };
        // keys are conf UI command types
        observerSparseArray.put(1, userUpdatedObserver);
        observerSparseArray.put(53, rightStatusObserver);
        liveDataObserver.addUserCmdObservers(activity, activity, observerSparseArray);
    }

    /**
     * The tip is shown for 4000 ms and only when the current conference action is allowed; it is
     * skipped if the fragment has lost its activity by the time the request returns.
     */
    private void showSentToast() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (AicPlusConfSdkHelper.INSTANCE.isCurrentConfActionAllowed()) {
            TipHelper.showTip(activity.getSupportFragmentManager(), false,
                    activity.getString(R.string.zm_start_summary_sent_toast_576027), true, 4000L);
        }
    }

    /**
     * Example in request mode: the dialog was built while support was false, so it shows the
     * host-out message. A later command finds that the host or co-host now supports summaries, and
     * the dialog dismisses itself. If support was already true at creation, this check never
     * dismisses the dialog. In attendee mode, it dismisses as soon as the current meeting becomes
     * eligible.
     */
    private void dismissIfResolved() {
        if (requestSummary && !hasSupportStartSummary && ZmCmmUserMultiHelper.getInstance().hasSupportStartSummaryHostCohost()) {
            dismiss();
        } else if (!requestSummary && MeetingUtils2.isCurrentMeetingEligible()) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Without an activity there is no context for the builder, so a placeholder dialog is
            // returned.
            return createEmptyDialog();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            requestSummary = bundle.getBoolean(KEY_REQUEST_SUMMARY);
        }

        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(activity);
        builder.setCancelable(true)
                .setVerticalButtons(true)
                .setMessageCentered()
                .setVerticalButtons(false);
        String msg = getString(R.string.zm_ask_host_start_summary_msg_576027);
        // Support and host presence are read once here; later changes reach the dialog only
        // through the observers.
        hasSupportStartSummary = ZmCmmUserMultiHelper.getInstance().hasSupportStartSummaryHostCohost();
        boolean hasHost = ZmCmmUserMultiHelper.getInstance().hasHostCoHostInMeeting();
        if (requestSummary) {
            // With only an OK button, the message tells the user why the request cannot be sent:
            // one variant when no host or co-host is present, the host-out variant when one is
            // present but lacks summary support.
            if (!hasHost || !hasSupportStartSummary) {
                builder.setPositiveButton(R.string.zm_btn_ok, null);
                msg = !hasHost ? getString(R.string.zm_msg_request_host_start_summary_failed_740051) : getString(R.string.zm_msg_request_host_start_summary_failed_host_out_740051);
            } else {
                builder.setTitle(R.string.zm_ask_host_start_summary_title_576027);
                builder.setPositiveButton(R.string.zm_cmc_deeplink_btn_send_request_552125, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request goes through the meeting SDK's config API with the current
                        // conference instance info. The confirmation tip is shown only when that
                        // call returns true.
                        if (MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getConfigApi().requestToStartSummary(
                                MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo())) {
                            showSentToast();
                        }
                    }
                })
                        .setNegativeButton(R.string.zm_btn_cancel, null);
            }
        } else {
            // Attendee mode never sends a request; it only explains the failure, using the same
            // host-present choice of wording.
            builder.setPositiveButton(R.string.zm_btn_ok, null);
            msg = !hasHost ? getString(R.string.zm_msg_attendee_click_ai_failed_740051) : getString(R.string.zm_msg_attendee_click_ai_failed_host_out_740051);
        }

        builder.setMessage(msg);
        ZmDialog dialog = builder.create();
        // Touching outside does not close the dialog, while the back key still can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = super.onCreateView(inflater, container, savedInstanceState);
        // Registering here pairs with the removal in onDestroyView, so observers are added again
        // each time the view is recreated.
        registerObservers();
        return itemView;
    }

    @Override
    public void onDestroyView() {
        // Removing the observers before the view is torn down stops command callbacks from calling
        // dismiss on a fragment whose view is gone.
        liveDataObserver.removeAllObservers();
        super.onDestroyView();
    }
}
