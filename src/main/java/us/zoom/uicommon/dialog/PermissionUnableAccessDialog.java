/*
 * Tells the user the app cannot use a given Android permission, with a title and message chosen
 * per permission. showDialog drops empty permissions and those for which the registered activity
 * callback says a rationale should be shown, wraps the permission in a ZMDialogParam, and creates
 * the fragment only when shouldShow accepts that parameter under TAG. onCreateDialog reads the
 * parameter back from the arguments and maps the permission string to resource strings before
 * building a cancelable alert with an OK button.
 */
package us.zoom.uicommon.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import us.zoom.component.support.ui.uicommon.ActivityCallback;
import us.zoom.component.support.ui.uicommon.CallbackHolder;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PermissionUnableAccessDialog extends ZMDialogFragment {
    private static final String TAG = "PermissionUnableAccessDialog";

    public static void showDialog(FragmentManager fragmentManager, String permission) {
        if (StringUtils.isEmptyOrNull(permission)) {
            return;
        }

        // When no callback is registered the rationale check is skipped and the dialog can still
        // be shown.
        ActivityCallback activityCallback = CallbackHolder.INSTANCE.getCallback();
        if (activityCallback != null) {
            boolean shouldShowRationale = activityCallback.shouldShowRationale(permission);
            if (shouldShowRationale) {
                return;
            }
        }

        ZMDialogParam params = new ZMDialogParam(permission);
        if (shouldShow(fragmentManager, TAG, params)) {
            Bundle args = new Bundle();
            args.putParcelable("dialog_fragment_parameters", params);
            PermissionUnableAccessDialog dialog = new PermissionUnableAccessDialog();
            dialog.setArguments(args);
            // showNow commits the fragment transaction immediately instead of queueing it, so the
            // fragment is attached when this method returns.
            dialog.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Either a missing bundle or a missing parameter returns an empty dialog rather than an
        // alert with no permission.
        if (args == null) {
            return createEmptyDialog();
        }

        ZMDialogParam params = args.getParcelable("dialog_fragment_parameters");
        if (params == null) {
            return createEmptyDialog();
        }

        // Title and message start empty and are replaced only when the permission matches one of
        // the checked names.
        String title = "";
        String message = "";
        String permission = params.stringParam;
        if ("android.permission.CAMERA".equals(permission)) {
            title = getString(R.string.zm_title_unable_access_camera);
            message = getString(R.string.zm_msg_unable_access_camera);
        } else if ("android.permission.RECORD_AUDIO".equals(permission)) {
            title = getString(R.string.zm_title_unable_access_mic);
            message = getString(R.string.zm_msg_unable_access_mic);
        } else if ("android.permission.READ_EXTERNAL_STORAGE".equals(permission)) {
            title = getString(R.string.zm_title_unable_access_storage);
            message = getString(R.string.zm_msg_unable_access_storage);
        } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
            title = getString(R.string.zm_title_unable_access_storage);
            message = getString(R.string.zm_msg_unable_access_storage);
        } else if ("android.permission.READ_PHONE_STATE".equals(permission)) {
            title = getString(R.string.zm_title_unable_access_phone_311356);
            message = getString(R.string.zm_msg_unable_access_phone_311356);
        } else if ("android.permission.POST_NOTIFICATIONS".equals(permission)) {
            title = getString(R.string.zm_title_unable_access_notifications_437508);
            message = getString(R.string.zm_msg_unable_access_notifications_437508);
        } else if ("android.permission.BLUETOOTH_CONNECT".equals(permission)) {
            title = getString(R.string.zm_title_unable_access_notifications_516165);
            message = getString(R.string.zm_msg_unable_access_notifications_516165);
        } else {
            dismiss();
        }

        // Cancelable alert whose OK listener does nothing itself.
        ZmDialog.ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder.Builder(getActivity())
                .setCancelable(true)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        return builder.create();
    }
}
