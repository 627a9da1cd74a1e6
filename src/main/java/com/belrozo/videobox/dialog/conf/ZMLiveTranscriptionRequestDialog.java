/*
 * Asks whether to allow a live transcription request, and works through requests held in a static
 * queue so that one dialog shows at a time. addRequest appends a request, and if no dialog is
 * flagged as showing, calls showNextRequest. That method shows a dialog tagged with the head
 * request's toString and sets the static flag. Each button sends approveStartLiveTranscript,
 * removes the head and clears the flag. Enable and "don't ask again" then empty the queue, while
 * plain decline moves on to the next request. onDestroy clears the flag when the dialog goes away
 * unanswered outside a configuration change.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.model.data.ValueFlagPair;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * 请求开启字幕弹框
 */
public class ZMLiveTranscriptionRequestDialog extends ZMDialogFragment {

    /**
     * Shared by all instances. It is true from a successful showNextRequest until a button is
     * pressed or onDestroy resets it.
     */
    private static boolean isDialogShowing = false;

    /**
     * A FIFO queue of pending requests. Index 0 is always the request the current dialog is
     * showing, so onCreateDialog needs the queue to be non-empty.
     */
    private static List<ValueFlagPair> requestQueue = new ArrayList<>();

    /**
     * Per instance, and set by every button. After decline shows the next dialog and sets the flag
     * true again, the old dialog's onDestroy must not reset the flag to false.
     */
    private boolean isAnswered = false;

    /**
     * Example: with a dialog already showing for A, adding B only queues it as [A, B]. B is shown
     * after A is declined.
     */
    public static void addRequest(ZMActivity activity, ValueFlagPair request) {
        requestQueue.add(request);

        if (!isDialogShowing) {
            showNextRequest(activity);
        }
    }

    @Override
    public void dismiss() {
        finishFragment(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        String message = "";
        // An enabled request gets the generic text. Otherwise getValue() is looked up as a user
        // ID, and a known user's screen name goes into the format string, while an unknown user
        // falls back to the generic text.
        if (requestQueue.get(0).isEnabled()) {
            message = getString(R.string.zm_dialog_msg_enable_live_transcript_254512);
        } else {
            CmmUser userById = ConfInstMgr.getInstance().getUserList().getUserById(requestQueue.get(0).getValue());
            if (userById == null) {
                message = getString(R.string.zm_dialog_msg_enable_live_transcript_254512);
            } else {
                message = String.format(getString(R.string.zm_dialog_msg_enable_live_transcript_format_254512), userById.getScreenName());
            }
        }

        Dialog dialog = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_btn_enable_live_transcript_82883)
                .setMessage(message).setPositiveButton(R.string.zm_btn_enable_254512, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Enable approves the request and drops every pending request, so no
                        // further dialog follows.
                        ConfInstMgr.getInstance().getDefaultConfInst().approveStartLiveTranscript(true);
                        isAnswered = true;
                        requestQueue.remove(0);
                        isDialogShowing = false;
                        requestQueue.clear();
                    }
                }).setNeutralButton(R.string.zm_btn_decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfInstMgr.getInstance().getDefaultConfInst().approveStartLiveTranscript(false);
                        isAnswered = true;
                        requestQueue.remove(0);
                        isDialogShowing = false;
                        // Example: with the queue [A, B], declining removes A and leaves [B]. A
                        // dialog for B is then shown and the flag becomes true again.
                        if (requestQueue.size() > 0) {
                            showNextRequest((ZMActivity) activity);
                        }
                    }
                }).setNegativeButton(R.string.zm_dialog_btn_decline_and_dont_ask_again_254512, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfInstMgr.getInstance().getDefaultConfInst().approveStartLiveTranscript(false);
                        // Also saves the "don't ask again" preference through MeetingUtils2, then
                        // empties the queue.
                        MeetingUtils2.setShowLiveTranscriptRequestPrompt(false);
                        isAnswered = true;
                        requestQueue.remove(0);
                        isDialogShowing = false;
                        requestQueue.clear();
                    }
                })
                .setVerticalOptionStyle(true)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        // The dialog can't be cancelled, so one of the three buttons updates the queue and the
        // flag, or onDestroy resets the flag when the dialog goes away unanswered.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Activity activity = getActivity();
        // During rotation the flag stays true, because the recreated fragment shows the same head
        // request. When the dialog ends without an answer, the flag drops to false, the request
        // stays at the head, and the next addRequest shows it again.
        if (!isAnswered && (activity == null || !activity.isChangingConfigurations())) {
            isDialogShowing = false;
        }
    }

    public static void showNextRequest(ZMActivity activity) {
        // An empty queue returns without touching the flag.
        if (requestQueue.size() == 0) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // If shouldShow refuses the head's tag, nothing is shown and the flag keeps its old value.
        if (!ZMDialogFragment.shouldShow(fragmentManager, requestQueue.get(0).toString(), null)) {
            return;
        }
        new ZMLiveTranscriptionRequestDialog()
                .showNow(fragmentManager, requestQueue.get(0).toString());
        isDialogShowing = true;
    }
}
