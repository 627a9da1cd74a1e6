package us.zoom.zmsg.navigation;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.utils.FileSizeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.fragment.ErrorMsgDialog;

/**
 * Tells the user that the file was not sent, with the minimum size an encrypted chat accepts.
 */
public class FileSendErrorHandler implements SendErrorHandler {

    @Override
    public void handleSendError(@Nullable Activity activity, long value) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        ErrorMsgDialog.newInstance(FileSizeUtils.formatFileSize(activity, value), R.string.zm_hint_msg_send_failed)
                .show(((FragmentActivity) activity).getSupportFragmentManager(), ErrorMsgDialog.class.getName());
    }
}
