/*
 * Asks, under a 30-second countdown shown in the title, whether to save annotations when a share
 * is stopped by the main session. Timer state is static, so the countdown continues across dialog
 * instances. startCountDownTimer sends an UPDATE_SAVE_ANNOTATIONS_DIALOG message through
 * ConfStateManager on each tick and a DISMISS_SAVE_ANNOTATIONS_DIALOG message on finish.
 * Subclasses handle the button choice through onSaveChoice. If the timer ended, onResume sends the
 * dismissal once more.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;

import com.belrozo.annotate.AnnoUtil;
import com.belrozo.annotate.ZmAnnotationInstance;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfNativeMessageData;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.state.ConfStateManager;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

@Deprecated
abstract public class ZmBaseSaveAnnotationsDialog extends ZMDialogFragment {

    private static final String logTag = "ZmBaseSaveAnnotationsDialog";

    /**
     * Static flags set and read by other code through the accessors below; saving defaults to
     * true.
     */
    protected static boolean needSaveAnnotations = true;
    protected static boolean whiteboardSharing;

    /**
     * Holds the latest tick value so a newly built dialog starts at the current count; it is 0
     * after the timer finishes.
     */
    protected static long remainingMillis;
    protected static CountDownTimer countDownTimer;
    protected static boolean timerFinished;
    /**
     * Set on finish and cleared by stopCountDownTimer or onResume, so onResume sends the dismissal
     * at most once for each finish.
     */
    protected static boolean needStopChangeWebinarRole;

    /**
     * A string format that takes the remaining whole seconds as its argument.
     */
    protected int titleResId = R.string.zm_bo_msg_stop_share_by_main_session_title_222609;

    public static void setNeedSaveAnnotations(boolean need) {
        needSaveAnnotations = need;
    }

    public static void setWhiteboardSharing(boolean isSharing) {
        whiteboardSharing = isSharing;
    }

    public static boolean getNeedSaveAnnotations() {
        return needSaveAnnotations;
    }

    public static boolean getWhiteboardSharing() {
        return whiteboardSharing;
    }

    public static void startCountDownTimer() {
        // Stopping first keeps a single live timer, but it also clears needStopChangeWebinarRole.
        stopCountDownTimer();
        Logger2.d(logTag, "startCountDownTimer, timer = " + countDownTimer);
        remainingMillis = 30000;
        // Counts down 30000 ms in 1000 ms ticks. For example, a tick at 29000 ms posts 29000,
        // which becomes "29" in the title.
        countDownTimer = new CountDownTimer(remainingMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Logger2.e(logTag, "mCountDownTimer onTick wait " + millisUntilFinished / 1000 + "s");
                ConfStateManager.getInstance().onConfNativeMsg(
                        new ConfNativeMessage(
                                new ConfNativeMessageData(0, ZmConfNativeMsgType.UPDATE_SAVE_ANNOTATIONS_DIALOG),
                                millisUntilFinished
                        )
                );
                remainingMillis = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                Logger2.e(logTag, "mCountDownTimer onFinish");
                timerFinished = true;
                ConfStateManager.getInstance().onConfNativeMsg(
                        new ConfNativeMessage(
                                new ConfNativeMessageData(0, ZmConfNativeMsgType.DISMISS_SAVE_ANNOTATIONS_DIALOG),
                                true
                        )
                );
                // The timer ends itself, so its fields are reset here rather than through
                // stopCountDownTimer.
                needStopChangeWebinarRole = true;
                countDownTimer = null;
                remainingMillis = 0;
            }
        };
        countDownTimer.start();
    }

    /**
     * Leaves remainingMillis and timerFinished unchanged.
     */
    public static void stopCountDownTimer() {
        Logger2.e(logTag, "stopCountDownTimer");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        needStopChangeWebinarRole = false;
    }

    /**
     * Integer division truncates, so 14999 ms shows as 14 seconds. The title is updated only when
     * the dialog is a ZmDialog.
     */
    protected void updateDialogTitle(long millisUntilFinished) {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog instanceof ZmDialog) {
            ((ZmDialog) dialog).updateTitle(
                    context.getString(
                            titleResId,
                            millisUntilFinished / 1000
                    ));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AnnotationSession annoSession = AnnoUtil.getAnnoSession();
        ZmAnnotationInstance instance = ZmAnnotationMgr.getInstance();
        // a shared whiteboard gets its own title
        if (annoSession != null
                && instance != null &&
                instance.getAnnoDataMgr().isSharingWhiteboard()) {
            titleResId = R.string.zm_bo_msg_stop_whiteboard_share_by_main_session_title_222609;

        }
        String title = getString(
                titleResId,
                remainingMillis / 1000
        );
        Dialog dialog = new ZmDialog.ZmAlertDialogBuilder(getActivity())
                .setCancelable(false)
                .setTitle(title)
                .setMessage(R.string.zm_bo_msg_stop_share_by_main_session_desc_222609)
                .setNegativeButton(
                        R.string.zm_btn_do_not_save_222609,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onSaveChoice(false, false);
                            }
                        }
                )
                .setPositiveButton(
                        R.string.zm_btn_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onSaveChoice(true, true);
                            }
                        }
                )
                .create();
        dialog.setCanceledOnTouchOutside(false);
        // Consumes the back key, so together with the non-cancelable settings only the two buttons
        // can close the dialog.
        dialog.setOnKeyListener(
                new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
        );
        return dialog;
    }

    protected abstract void onSaveChoice(boolean needSave, boolean inited);

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger2.e(logTag, "onDismiss, mNeedStopChangeWebinarRole = " + needStopChangeWebinarRole);
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.e(logTag, "onResume, mNeedStopChangeWebinarRole = " + needStopChangeWebinarRole);
        // Sends the dismissal that a finished timer requested, passing timerFinished, then clears
        // the flag.
        if (needStopChangeWebinarRole) {
            ConfStateManager.getInstance().onConfNativeMsg(
                    new ConfNativeMessage(
                            new ConfNativeMessageData(0, ZmConfNativeMsgType.DISMISS_SAVE_ANNOTATIONS_DIALOG),
                            timerFinished
                    )
            );
            needStopChangeWebinarRole = false;
        }
    }
}
