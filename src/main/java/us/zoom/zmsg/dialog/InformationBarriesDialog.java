/*
 * Shows a non-cancelable alert with a message, a learn-more button that opens a configured web
 * page, and a confirm button that dismisses it. The static show methods put the message and a
 * finish flag into the fragment arguments, and onDismiss reads that flag to decide whether to
 * close the host activity. The overloads without the flag default it to true, so by default
 * closing the alert also finishes the activity.
 */
package us.zoom.zmsg.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class InformationBarriesDialog extends ZMDialogFragment {
    private static final String MSG_BODY_KEY = "msg_body";
    /** Each dialog keeps its own finish flag in its arguments. */
    private static final String FINISH_ON_DISMISS_KEY = "finish_on_dismiss";

    public InformationBarriesDialog() {
    }

    /**
     * A null context returns before the string resource is resolved.
     */
    public static void showMessageRes(Context context, @StringRes int msgId, boolean finishAfterDismiss) {
        if (context == null) {
            return;
        }
        String msg = context.getString(msgId);
        showMessage(context, msg, finishAfterDismiss);
    }

    public static void showMessageRes(Context context, @StringRes int msgId) {
        showMessageRes(context, msgId, true);
    }

    public static void showMessage(Context context, String msg) {
        showMessage(context, msg, true);
    }

    public static void showMessage(Context context, String msg, boolean finishAfterDismiss) {
        // A null message shows nothing, while an empty one still opens the dialog.
        if (msg == null) {
            return;
        }

        FragmentManager fm = null;
        // Only a ZMActivity context supplies a fragment manager; any other context, such as an
        // application context, returns without showing anything.
        if (context instanceof ZMActivity) {
            fm = ((ZMActivity) context).getSupportFragmentManager();
        }
        if (fm == null) {
            return;
        }

        InformationBarriesDialog dialog = new InformationBarriesDialog();
        Bundle b = new Bundle();
        b.putString(MSG_BODY_KEY, msg);
        b.putBoolean(FINISH_ON_DISMISS_KEY, finishAfterDismiss);
        dialog.setArguments(b);
        dialog.show(fm, InformationBarriesDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle b = getArguments();
        if (b == null) {
            return createEmptyDialog();
        }
        String msgBody = b.getString(MSG_BODY_KEY);
        final Activity activity = getActivity();
        // The builder is marked not cancelable, so the two buttons are the intended way out.
        return new ZmAlertDialogBuilder(activity)
                .setCancelable(false)
                .setTitle(R.string.zm_mm_information_barries_dialog_title_115072)
                .setMessage(msgBody)
                .setNegativeButton(R.string.zm_btn_learn_more_115072, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppConfigHolder appConfigHolder = AppConfigHolder.getInstance();
                        // The page address comes from the app's web configuration, looked up by a
                        // numeric type, not from a string resource.
                        String url = appConfigHolder.getWebConfig().getURLByType(48);
                        UiUtils.openUrl(activity, url);
                    }
                })
                .setPositiveButton(R.string.zm_btn_got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing leads to onDismiss, which may finish the host activity.
                        dialog.dismiss();
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Bundle args = getArguments();
        // The flag defaults to true when absent, and it is read from the arguments at dismiss
        // time, so it still applies after the fragment is recreated.
        if (args != null && args.getBoolean(FINISH_ON_DISMISS_KEY, true)) {
            Activity activity = getActivity();
            if (activity != null) {
                // Zero for both animations asks for no transition when the activity closes.
                activity.overridePendingTransition(0, 0);
                activity.finish();
            }
        }
    }
}
