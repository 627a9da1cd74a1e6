/*
 * Lets an attendee ask the host to start smart recording through a confirm dialog. showHostRequest
 * puts the host name in the arguments and shows the dialog once via shouldShow. Pressing send
 * checks the request status, sends the request only when the status is OK, and then posts the
 * outcome as a meeting tip through the conference UI command handler. While the dialog is resumed,
 * an observer closes it if recording is already in progress.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.helper.ZmConfHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.utils.meeting.ZmSmartRecordingUtils;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmRequestHostToRecordDialog extends ZMDialogFragment {

    private static final String TAG = "ZmRequestHostToRecordDialog";

    protected static String ARG_HOST_NAME = "arg_host_name";

    protected ConfLiveDataRegistry liveDataHelper = new ConfLiveDataRegistry();

    public static void showHostRequest(FragmentManager fragmentManager, String hostName) {
        Bundle data = new Bundle();
        data.putString(ARG_HOST_NAME, hostName);

        // The same bundle is used both for the duplicate check and as the dialog's arguments.
        if(shouldShow(fragmentManager, TAG, data)) {
            ZmRequestHostToRecordDialog dialog = new ZmRequestHostToRecordDialog();
            dialog.setArguments(data);
            dialog.showNow(fragmentManager, TAG);
        }
    }


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            return createEmptyDialog();
        }
        // Missing arguments yield an empty dialog, although the button handler does not read the
        // host name.
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(activity);
        builder.setTitle(R.string.zm_msg_request_host_record_title_608902)
                .setCancelable(true)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_cmc_deeplink_btn_send_request_552125, (dialog, which) -> {
                    FragmentActivity fragmentActivity = getActivity();
                    // The message starts as the success text and is replaced when the status check
                    // or the request fails.
                    String msg = getString(R.string.zm_msg_request_host_record_sent_608902);
                    int requestValue = ZmSmartRecordingUtils.checkRequestRecordingStatus();
                    if(requestValue == ZmSmartRecordingUtils.STATUS_OK) {
                        // The request is sent only with STATUS_OK; a false return switches to the
                        // failure text.
                        boolean ret = ZmConfHelper.requestHostToStartSmartRecording();
                        if(!ret) msg = getString(R.string.zm_msg_request_host_record_failed_643568);
                    }
                    else if(fragmentActivity != null){
                        // For any other status, a status-specific message is used, which needs a
                        // live activity for its resources.
                        msg = ZmSmartRecordingUtils.getRequestFailedMessage(fragmentActivity, requestValue);
                    }
                    // With no activity, the result is not shown to the user at all, even if the
                    // request was sent.
                    if(fragmentActivity != null) {
                        MeetingTip.MeetingBasicTipData data = new MeetingTip.MeetingBasicTipData(MeetingTipsID.TIP_REQUEST_SMART_RECORDING_RESULT, msg);
                        // The tip is posted as an ON_SHOW_MEETING_TIP command for the current
                        // conference instance, and the message handler takes it from there.
                        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(new ConfUICommand(
                                new ConfUICmdData(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP), data));
                    }
                });
        return builder.create();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Observers exist only between onResume and onPause, so each resume adds exactly one fresh
        // set.
        liveDataHelper.removeAllObservers();
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        observeRecordingReminder(activity);
    }

    private void observeRecordingReminder(@NonNull FragmentActivity activity) {
        SparseArray<Observer> observers = new SparseArray();

        // 95: recording reminder session event
        observers.put(95, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // A null value is reported and ignored; otherwise, the recording state decides,
                // whatever the value.
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_REMINDER_RECORDING");
                    return;
                }

                // When recording is already running, the request is pointless, so the dialog
                // closes.
                if(MeetingUtils2.isRecordingInProgress()) {
                    dismiss();
                }
            }
        });

        liveDataHelper.addConfCmdObservers(activity, activity, observers);
    }

}
