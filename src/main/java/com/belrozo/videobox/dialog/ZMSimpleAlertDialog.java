/*
 * Shows a single-button alert for pairing, join or meeting-move errors. show checks the type and
 * turns the status into a localized message with the matching static lookup. If no message
 * results, it stops. Otherwise it stores type and message in the arguments and shows the fragment
 * under a tag that includes the type, so each type uses its own tag. onCreateDialog puts the
 * stored message into a custom text layout with one OK button that dismisses; back press cancels
 * but outside touches do not.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * 用来显示一些错误信息.
 **/
public class ZMSimpleAlertDialog extends ZMDialogFragment {
    public final static String KEY_TYPE = "type"; //类型
    public final static String KEY_MESSAGE = "message"; //消息

    /**
     * 配对错误消息
     */
    public final static int TYPE_PAIR_ERROR = 1;
    /**
     * 加入失败错误消息
     */
    public final static int TYPE_JOIN_ERROR = 2;

    /**
     * 迁移会议错误消息
     */
    public final static int TYPE_MOVE_MEETING_ERROR = 3;

    private final static String TAG = "ZMSimpleAlertDialog";
    /**
     * Set from the arguments in onCreateDialog and then shown in the text view.
     */
    private String message;

    /**
     * Cancelable, so back press closes the alert; touches outside are switched off separately on
     * the built dialog.
     */
    public ZMSimpleAlertDialog() {
        setCancelable(true);
    }

    public static void show(FragmentManager fragmentManager, int type, int status) {
        // The call is logged before any check, so even rejected requests leave their type and
        // status in the log.
        Logger2.info(TAG, "type=%d,status=%d", type, status);
        if (fragmentManager == null) return;
        // Types other than 1, 2 and 3 are rejected here, so the switch below always matches a
        // case.
        if (!(type == TYPE_PAIR_ERROR || type == TYPE_JOIN_ERROR || type == TYPE_MOVE_MEETING_ERROR)) {
            Logger2.info(TAG, "type error");
            return;
        }
        // Example: type 3 with status 7 gets an empty string from getMoveMeetingErrorMessage, logs
        // "message error" and shows nothing; type 2 ignores status entirely.
        String message = "";
        switch (type) {
            case TYPE_PAIR_ERROR:
                message = getPairErrorMessage(status);
                break;
            case TYPE_JOIN_ERROR:
                message = getJoinErrorMessage();
                break;
            case TYPE_MOVE_MEETING_ERROR:
                message = getMoveMeetingErrorMessage(status);
                break;
            default:
                break;
        }

        if (StringUtils.isEmptyOrNull(message)) {
            Logger2.info(TAG, "message error");
            return;
        }
        // For type 2 the tag is the full class name followed by "_type_2"; shouldShow also
        // receives the new arguments.
        String name = ZMSimpleAlertDialog.class.getName() + "_type_" + type;
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_MESSAGE, message);
        ZMSimpleAlertDialog alertDialog = new ZMSimpleAlertDialog();
        // The instance is created before the check and receives its arguments only when shouldShow
        // passes.
        if (ZMDialogFragment.shouldShow(fragmentManager, name, args)) {
            alertDialog.setArguments(args);
            alertDialog.showNow(fragmentManager, name);
        }
    }

    /**
     * 获取join错误消息
     */
    public static String getJoinErrorMessage() {
        // Takes no status, so every join error shows the same network-error string.
        return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_join_error_message_net_error_179549);
    }

    /**
     * @return 获取迁移会议错误消息.
     */
    public static String getMoveMeetingErrorMessage(int res) {
        // 15 has its own string; 10, 11, 12 and 100 share the generic one; every other value
        // returns empty, which show treats as nothing to display.
        switch (res) {
            case 15:
                return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_move_meeting_error_message_version_179549);
            case 100:
            case 10:
            case 11:
            case 12:
                return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_move_meeting_error_message_error_179549);
            default:
                return "";
        }
    }

    /**
     * @return 获取配对错误消息.
     */
    public static String getPairErrorMessage(int status) {
        // Every status gets a message: 3, 4, 5, 6 and 99 each select their own string, and any
        // other value, including 0 or a negative one, selects the invalid sharing key string, so
        // pair errors are never dropped by show's empty check.
        String message;
        switch (status) {
            case 3:
                message = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_pair_error_message_not_same_account_604475);
                break;
            case 4:
                message = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_pair_error_message_not_support_version_179549);
                break;
            case 5:
                message = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_pair_error_message_admin_disable_179549);
                break;
            case 6:
                message = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_pair_error_message_not_support_home_device_179549);
                break;
            case 99:
                message = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_pair_error_message_net_error_179549);
                break;
            default:
                message = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_pair_error_message_invaild_sharing_key_179549);
        }
        return message;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        FragmentActivity activity = getActivity();
        // Missing arguments or a detached fragment produce an empty dialog instead of an alert.
        if (args == null || activity == null) {
            return createEmptyDialog();
        }
        message = args.getString(KEY_MESSAGE);
        // An empty or missing stored message is logged and also produces an empty dialog rather
        // than a blank alert.
        if (StringUtils.isEmptyOrNull(message)) {
            Logger2.info(TAG, "message error");
            return createEmptyDialog();
        }
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(activity);
        // Inflated with a null root and attachToRoot false, because setView attaches the view to
        // the dialog afterwards.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zm_dailog_msg_txt_view, null, false);
        TextView textView = view.findViewById(R.id.txtMsg);
        textView.setText(message);
        builder.setView(view);
        // The only button is a negative one; its handler calls the fragment's dismiss, which
        // removes the fragment along with the dialog.
        builder.setNegativeButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        ZmDialog alertDialog = builder.create();
        // Only outside touches are blocked here; back press still cancels because of
        // setCancelable(true).
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }
}
