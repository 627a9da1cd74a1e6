/*
 * Prepares a PBX call action, starting or joining a meeting, while another meeting is running. A
 * first instance asks the user, through a host or participant dialog, to leave or end the current
 * meeting. That choice broadcasts a leave request and opens a second instance whose arguments set
 * KEY_WAITING. The waiting instance reacts to the conference process: when it stops,
 * doMeetingAction runs the start or join after one second; when one starts, or a join reports
 * failure, the waiting dialog is dismissed or the calling activity finished. Listeners are
 * registered in onCreateDialog and removed, with pending handler work, in onDestroyView.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfProcessListener;

import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage;
import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.bridge.ServiceBridge;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.server.IMeetingIntegrationServiceListenerUI;

/**
 * Asks the user to leave (or, as host, end) the current meeting before a PBX call action,
 * and shows a waiting progress dialog until the meeting is finished
 */
public class EndMeetingInPBXDialog extends ZMDialogFragment {

    private static final String TAG = "EndMeetingInPBXDialog";

    /**
     * Matched in handlePermissionsResult to retry the join after the permission request.
     */
    private static final int PERMISSION_REQUEST_CODE     = 1001;
    private static final String KEY_CALL_ID = "callId";
    private static final String KEY_ACTION_TYPE = "actionType";
    private static final String KEY_WAITING = "waiting";

    /**
     * callId, actionType and waiting are read from the arguments in onCreate, so a fragment
     * recreated from its arguments keeps them.
     */
    private String callId;
    private int actionType;

    /**
     * Held only in this field, not in the arguments, so a fragment rebuilt from its arguments has
     * no callback; the waiting instance never receives one.
     */
    private MeetingActionCallback listener;

    /**
     * True only for the instance opened by showWaiting; selects the progress dialog and gates
     * every listener reaction.
     */
    private boolean waiting;

    /**
     * Main-looper handler used for every delayed or posted step, so onDestroyView can cancel them
     * all at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Makes doMeetingAction run its action at most once per instance, even when both
     * onActivityCreated and onConfProcessStopped trigger it.
     */
    private boolean actionStarted;

    private ConfProcessListener confProcessListener = new ConfProcessListener() {
        @Override
        public void onConfProcessStarted() {
            Logger2.e(TAG, "onConfProcessStarted");
            handleMeetingStarted();
        }

        @Override
        public void onConfProcessStopped() {
            Logger2.e(TAG, "onConfProcessStopped, waiting:%b", waiting);
            // the meeting has ended, continue with the pending action
            if (waiting) {
                doMeetingAction();
            }
        }
    };

    private IMeetingIntegrationServiceListenerUI.IMeetingIntegrationServiceListenerAdapter meetingListener  = new IMeetingIntegrationServiceListenerUI.IMeetingIntegrationServiceListenerAdapter() {
        @Override
        public void onMeetingJoinedResult(String joinedCallId, boolean joined) {
            // The joined call id is not compared; any failed join while waiting closes the dialog.
            if (!joined && waiting) {
                postDismiss();
            }
        }
    };

    /**
     * Passed through the arguments; any other value makes doMeetingAction only set actionStarted.
     */
    public interface MeetingActionType {
        int ACTION_START_MEETING = 1;
        int ACTION_JOIN_MEETING = 2;
    }

    /**
     * onPositiveClick follows a leave choice, onEndMeeting the host's end choice, and
     * onNegativeClick a cancel.
     */
    public interface MeetingActionCallback {
        void onPositiveClick();
        void onNegativeClick();
        void onEndMeeting();
    }

    public static void show(@NonNull Context context, @NonNull String callId, int actionType) {
        show(context, callId, actionType, null);
    }

    /**
     * Shows nothing unless the context is a ZMActivity, because the fragment manager is taken from
     * it.
     */
    public static void show(@NonNull Context context, @NonNull String callId, int actionType,
                            @Nullable MeetingActionCallback listener) {
        Logger2.e(TAG, "[show]callId:%s,action:%d", callId, actionType);

        FragmentManager fragmentManager = null;
        if (context instanceof ZMActivity) {
            fragmentManager = ((ZMActivity) context).getSupportFragmentManager();
        }

        if (fragmentManager == null) {
            return;
        }

        EndMeetingInPBXDialog dialog = new EndMeetingInPBXDialog();
        Bundle args = new Bundle();
        args.putString(KEY_CALL_ID, callId);
        args.putInt(KEY_ACTION_TYPE, actionType);
        dialog.setArguments(args);
        dialog.setListener(listener);
        dialog.show(fragmentManager, EndMeetingInPBXDialog.class.getName());
    }

    /**
     * Uses a tag ending in ".waiting", distinct from the prompt's tag, and passes no callback.
     */
    private static void showWaiting(@NonNull Context context, @NonNull String callId, int actionType) {
        Logger2.e(TAG, "[showWaiting]callId:%s,action:%d", callId, actionType);

        FragmentManager fragmentManager = null;
        if (context instanceof ZMActivity) {
            fragmentManager = ((ZMActivity) context).getSupportFragmentManager();
        }

        if (fragmentManager == null) {
            return;
        }

        EndMeetingInPBXDialog dialog = new EndMeetingInPBXDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_WAITING, true);
        args.putString(KEY_CALL_ID, callId);
        args.putInt(KEY_ACTION_TYPE, actionType);
        dialog.setArguments(args);
        dialog.show(fragmentManager, EndMeetingInPBXDialog.class.getName() + ".waiting");
    }

    /**
     * Ignored unless waiting. When the current activity is the one that started the meeting call
     * it is finished; otherwise the dismiss is posted so it runs after this callback returns.
     */
    private void handleMeetingStarted() {
        if (!waiting) {
            return;
        }

        // the current activity is the one that started the meeting call
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.isMeetingCallingActivity(requireActivity())) {
            // finish calling activity
            requireActivity().finish();
            return;
        }

        postDismiss();
    }

    /**
     * When permissions are missing, the join waits for onRequestPermissionsResult, which through
     * PermissionResultTask and handlePermissionsResult calls this method again once all are
     * granted.
     */
    private void confirmJoinMeeting() {
        Logger2.e(TAG, "[confirmJoinMeeting]callId:%s", callId);

        // request permissions
        String[] permissions = ZmPermissionUIUtils.getMissingPermissions(this);
        if (permissions.length > 0) {
            zm_requestPermissions(permissions, PERMISSION_REQUEST_CODE);
            return;
        }

        CmmSIPCallManager.getInstance().joinMeeting(callId);
    }

    /**
     * actionStarted is set before posting, so a second trigger within the one-second delay does
     * not queue another action.
     */
    private void doMeetingAction() {
        Logger2.e(TAG, "[doMeetingAction],%b", actionStarted);

        if (actionStarted) {
            return;
        }

        actionStarted = true;

        // run the action after a short delay
        if (actionType == MeetingActionType.ACTION_START_MEETING) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // upgrade call
                    startMeeting();
                }
            }, 1000);
        } else if (actionType == MeetingActionType.ACTION_JOIN_MEETING) {
            // join meeting directly
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    confirmJoinMeeting();
                }
            }, 1000);
        }
    }

    /**
     * Returns null without an activity, in which case onCreateDialog falls back to the base
     * dialog. Leave and End send the same leave action and differ only in the serialized flag,
     * false or true.
     */
    private ZmDialog createHostDialog() {
        if (getActivity() == null) {
            return null;
        }

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);

        return DialogUtils.createVerticalActionDialog(getActivity(),
                getString(R.string.zm_sip_callpeer_inmeeting_title_108086),
                getString(R.string.zm_sip_meet_inmeeting_dialog_msg_108086),
                getString(R.string.zm_sip_meet_inmeeting_dialog_leave_108086), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger2.e(TAG, "Host, leave meeting");
                        if (mainService != null) {
                            mainService.broadcastActionToMeeting(
                                    IZmMeetingAwareMessage.ACTION_LEAVE_CURRENT_MEETING.ordinal(),
                                    SerializationUtils.serializeToBytes(false));
                        }

                        // showWaitingDialog calls requireActivity, so it runs while this fragment
                        // is still attached, before dismiss.
                        showWaitingDialog(callId, actionType);

                        if (listener != null) {
                            listener.onPositiveClick();
                        }
                        dismiss();
                    }
                }, getString(R.string.zm_sip_meet_inmeeting_dialog_end_108086), new View.OnClickListener()  {
                    @Override
                    public void onClick(View v) {
                        Logger2.e(TAG, "Host, end meeting");
                        if (mainService != null) {
                            mainService.broadcastActionToMeeting(
                                    IZmMeetingAwareMessage.ACTION_LEAVE_CURRENT_MEETING.ordinal(),
                                    SerializationUtils.serializeToBytes(true));
                        }

                        showWaitingDialog(callId, actionType);

                        if (listener != null) {
                            listener.onEndMeeting();
                        }

                        dismiss();
                    }
                }, getString(R.string.zm_btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onNegativeClick();
                        }

                        dismiss();
                    }
                });
    }

    /**
     * The participant may only leave, sending the flag false, or cancel; the dialog cannot be
     * cancelled by other means, and its buttons do not call dismiss themselves.
     */
    private ZmDialog createParticipantDialog() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);

        return new ZmDialog.ZmAlertDialogBuilder(requireActivity())
                .setTitle(R.string.zm_sip_callpeer_inmeeting_title_108086)
                .setMessage(R.string.zm_sip_meet_inmeeting_participant_dialog_msg_108086)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger2.e(TAG, "Participant, leave meeting");
                        if (mainService != null) {
                            mainService.broadcastActionToMeeting(
                                    IZmMeetingAwareMessage.ACTION_LEAVE_CURRENT_MEETING.ordinal(),
                                    SerializationUtils.serializeToBytes(false));
                        }

                        showWaitingDialog(callId, actionType);

                        if (listener != null) {
                            listener.onPositiveClick();
                        }
                    }
                }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onNegativeClick();
                        }
                    }
                }).setCancelable(false)
                .create();
    }

    /**
     * Cannot be cancelled, and its button handler does nothing. Closing is left to the
     * conf-process and join listeners, a failed meeting start, or the activity finishing.
     */
    private Dialog createWaitingDialog() {
        return new ZmDialog.ZmAlertDialogBuilder(requireActivity())
                .setMessage(R.string.zm_sip_upgrade_to_meeting_callout_progress_108086)
                .setNegativeButton(R.string.zm_msg_waiting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setCancelable(false)
                .create();
    }

    /**
     * A missing service or any exception counts as not host, which leads to the participant
     * dialog.
     */
    private boolean isCurrentMeetingHost() {
        try {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                return mainService.isCurrentMeetingHost();
            }
        } catch (Exception e) {
            // ignore
        }

        return false;
    }

    /**
     * Uses the manager's current call id, not the callId argument. On success the dialog stays
     * open until the conference process start reaches handleMeetingStarted.
     */
    private void startMeeting() {
        Logger2.e(TAG, "startMeeting");

        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        if (!manager.startMeeting(manager.getCurrentCallId())) {
            // failed to upgrade to meeting
            ZmToast.show(R.string.zm_sip_upgrade_to_meeting_failed_53992, 1);
            dismiss();
        }
    }

    private void showWaitingDialog(@NonNull String callId, int actionType) {
        showWaiting(requireActivity(), callId, actionType);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger2.e(TAG, "[onActivityCreated], callId:%s, actionType:%d, isWaiting:%b", callId, actionType, waiting);

        // the meeting is already over
        if (waiting && !CmmSIPCallManager.getInstance().hasMeetings()) {
            // resume pending action
            doMeetingAction();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger2.e(TAG, "[onCreate]");
        // Without arguments the fields keep their defaults: callId null, actionType 0 and waiting
        // false, which gives a prompt instead of a waiting dialog.
        Bundle args = getArguments();
        if (args != null) {
            callId = args.getString(KEY_CALL_ID);
            actionType = args.getInt(KEY_ACTION_TYPE);
            waiting = args.getBoolean(KEY_WAITING, false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Both listeners are registered for prompt and waiting instances alike; their reactions
        // are gated by waiting.
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            // get notified when the meeting process starts or stops while waiting
            mainService.addConfProcessListener(confProcessListener);
        }

        // get notified if joining the meeting fails, to cancel the waiting status
        IMeetingIntegrationServiceListenerUI.getInstance().addListener(meetingListener);

        Dialog dialog = null;

        if (waiting) {
            dialog = createWaitingDialog();
        } else {
            boolean isHost = isCurrentMeetingHost();

            // create different dialog according to the host
            if (isHost) {
                dialog = createHostDialog();
            } else {
                dialog = createParticipantDialog();
            }
        }

        // Falls back to the base dialog when createHostDialog returned null.
        return dialog != null ? dialog : super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Logger2.e(TAG, "onDestroyView");

        // Drops any pending start, join or posted dismiss, so none runs after the view is
        // destroyed.
        handler.removeCallbacksAndMessages(null);

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removeConfProcessListener(confProcessListener);
        }

        IMeetingIntegrationServiceListenerUI.getInstance().removeListener(meetingListener);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The result is queued as a unique task under a fixed name rather than handled at once; it
        // is dropped when no EventTaskManager is available.
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.postUniqueActionAlways("EndMeetingInPBXDialogPermissionResult", new EndMeetingInPBXDialog.PermissionResultTask(
                    "EndMeetingInPBXDialogPermissionResult", requestCode, permissions, grantResults));
        }
    }

    /**
     * Delivers a deferred permission result; it runs only when the target is an
     * EndMeetingInPBXDialog that is still added.
     */
    public static class PermissionResultTask extends EventTask {
        private final int requestCode;
        private final @NonNull String[] permissions;
        private final int[] grantResults;

        public PermissionResultTask(String taskName, int requestCode, String[] permissions, int[] grantResults) {
            super(taskName);
            this.requestCode = requestCode;
            this.permissions = permissions;
            this.grantResults = grantResults;
        }

        @Override
        public void run(@NonNull EventTarget target) {
            final EndMeetingInPBXDialog meetingInPBXDialog = target instanceof EndMeetingInPBXDialog ? (EndMeetingInPBXDialog)target : null;
            if (meetingInPBXDialog == null || !meetingInPBXDialog.isAdded()) {
                return;
            }

            meetingInPBXDialog.handlePermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setListener(@Nullable MeetingActionCallback listener) {
        this.listener = listener;
    }

    /**
     * Stops at the first permission not granted. If no rationale should be shown for it,
     * PermissionUnableAccessDialog is opened. For example, with two permissions and results
     * granted then denied, the loop returns at the second without retrying. Only when every
     * permission is granted and the code matches is the join retried.
     */
    protected void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }

        // the permission is not granted.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                FragmentActivity activity = getActivity() ;
                if (activity == null) {
                    return;
                }
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
                }
                return;
            }
        }

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                confirmJoinMeeting();
                break;
        }
    }

    // Members the class's own code calls (its piece holding them is missing)

    /** Dismisses on the main-thread handler, after the listener callback that asks for it has returned. */
    private void postDismiss() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }
}
