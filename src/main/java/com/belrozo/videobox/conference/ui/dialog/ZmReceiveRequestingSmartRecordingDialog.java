/*
 * Shows a host a non-cancelable prompt when an attendee asks for smart recording, offering to
 * start recording, deny this request, or deny and turn off further requests. A factory packs the
 * request id and requesting user id into arguments, which onCreateDialog reads back into fields
 * before building the buttons. Each button handler replies through ZmConfHelper using those
 * fields. Observers registered in onCreateView and removed in onDestroyView log new incoming
 * requests and close the prompt once recording is already running.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.helper.ZmConfHelper;
import com.belrozo.videobox.conference.model.data.AIRequestDetailInfo;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmReceiveRequestingSmartRecordingDialog extends ZMDialogFragment {
    private static final String TAG = "ZmReceiveRequestingSmartRecordingDialog";

    private static final String ARG_REQUEST_USER_ID = "request_user_id";
    private static final String ARG_REQUEST_ID = "request_id";

    /**
     * Both fields are filled from the arguments in onCreateDialog; a null requestId makes every
     * button handler return without replying.
     */
    private long requestUserId;
    private String requestId;

    private ZMAlertDialog dialog;

    /**
     * Collects the observers added in onCreateView so that onDestroyView can drop them all at
     * once.
     */
    protected ConfLiveDataRegistry liveDataHelper = new ConfLiveDataRegistry();

    public ZmReceiveRequestingSmartRecordingDialog() {
        // Marks the fragment non-cancelable, so the host is expected to answer through one of the
        // three buttons.
        setCancelable(false);
    }

    /**
     * Only the request id and user id are kept, so the prompt can be rebuilt from its arguments;
     * data must be non-null.
     */
    public static ZmReceiveRequestingSmartRecordingDialog newInstance(AIRequestDetailInfo data) {
        Bundle args = new Bundle();
        args.putString(ARG_REQUEST_ID, data.getReqId());
        args.putLong(ARG_REQUEST_USER_ID, data.getUserId());
        ZmReceiveRequestingSmartRecordingDialog dialog = new ZmReceiveRequestingSmartRecordingDialog();
        dialog.setArguments(args);
        return dialog;
    }

    private void updateRequestStartSummaryInfo(AIRequestDetailInfo data) {
        // Only logs the newly received request, and does not change the prompt that is already
        // shown.
        Logger2.info(TAG, ", updateRequestStartSummaryInfo data==" + data.toString());

    }

    private void observeConfUiCmds() {
        FragmentActivity activity = getActivity();
        // Observers are only registered for a ZMActivity host; with any other activity, new
        // requests are not observed at all.
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
        map.put(ZmConfUICmdType.ON_RECEIVE_REQUEST_TO_START_SMART_RECORDING, new Observer<AIRequestDetailInfo>() {
            @Override
            public void onChanged(AIRequestDetailInfo data) {
                updateRequestStartSummaryInfo(data);
            }
        });
        // The activity is passed as the lifecycle owner, so the observer also stops when the
        // activity is destroyed.
        liveDataHelper.addConfUICmdObservers(activity, activity, map);
    }

    private void denyRecording() {
        if (requestId == null) {
            return;
        }
        // The third argument is true for both deny paths and false when accepting in
        // startRecording.
        ZmConfHelper.respondToRecordingRequest(requestId, requestUserId, true);
    }

    private void denyAllRecording() {
        if (requestId == null) {
            return;
        }
        ZmConfHelper.respondToRecordingRequest(requestId, requestUserId, true);
        // Replies to this request first, then turns off smart-recording requests so no further
        // prompts arrive.
        ZmConfHelper.setSmartRecordingRequestEnabled(false);
    }

    private void startRecording() {
        if (requestId == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        // The acceptance reply is only sent when recording can actually be started from a
        // ZMActivity; otherwise, nothing is sent.
        ZmConfHelper.respondToRecordingRequest(requestId, requestUserId, false);
        com.belrozo.videobox.utils.meeting.MeetingUtils2.startRecording((ZMActivity) activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            return createEmptyDialog();
        }
        // A missing long defaults to 0 and a missing string to null, which the null checks in the
        // handlers catch.
        requestUserId = bundle.getLong(ARG_REQUEST_USER_ID);
        requestId = bundle.getString(ARG_REQUEST_ID);
        dialog = (ZMAlertDialog) (new ZMAlertDialog.Builder(activity)
                .setCancelable(true)
                .setVerticalButtons(true)
                .setTitle(R.string.zm_msg_attendee_request_host_to_record_title_608902)
                .setNegativeButton(R.string.zm_msg_start_recording_378194, (dialog, which) -> startRecording())
                .setPositiveButton(R.string.zm_button_text_deny_all_608902, (dialog, which) -> denyAllRecording())
                .setNeutralButton(R.string.zm_btn_deny_recording_460872, (dialog, which) -> denyRecording()).create());
        // The dialog is shown here so that its buttons exist when getButton is called below.
        dialog.show();

        if (ZmConfHelper.shouldDisableStartRecording()) {
            // Start recording is bound to the negative button in the builder above, so that is the
            // button disabled when starting is not allowed.
            View btnPositive = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (btnPositive != null) {
                btnPositive.setEnabled(false);
            }
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens each time the view is created and is paired with removeAllObservers
        // in onDestroyView, so observers do not pile up across view recreations.
        observeConfUiCmds();

        FragmentActivity activity = getActivity();
        if (activity != null) {
            observeRecordingReminder(activity);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before the superclass tears down the view, and the dialog
        // reference is cleared afterwards.
        liveDataHelper.removeAllObservers();
        super.onDestroyView();
        this.dialog = null;
    }

    private void observeRecordingReminder(FragmentActivity activity) {
        SparseArray<Observer> observerSparseArray = new SparseArray();
        // 95: recording reminder session event
        observerSparseArray.put(95, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean enabled) {
                // A null value is reported and ignored; any non-null value, true or false, leads
                // to the recording check.
                if (enabled == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_REMINDER_RECORDING");
                    return;
                }
                if (com.belrozo.videobox.utils.meeting.MeetingUtils2.isRecordingInProgress()) {
                    // Once recording is in progress, the request is moot, so the prompt closes
                    // without sending any reply.
                    dismiss();
                }
            }

        });
        liveDataHelper.addConfCmdObservers(activity, activity, observerSparseArray);
    }
}
