/*
 * Shows a simple alert dialog with an optional title, message and up to two buttons, built from
 * strings passed through the fragment's arguments. showHint packs the strings into a Bundle and
 * shows the fragment, and onCreateDialog reads them back; keeping them in arguments lets a
 * recreated fragment rebuild the same dialog. Any empty or null string leaves that part out. The
 * positive button reports RESULT_OK to the target fragment through onActivityResult, while the
 * negative button just dismisses with no result.
 */
package us.zoom.zmsg.view.mm;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * 提示提醒弹框
 */
public class HintDialogFragment extends ZMDialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE_TEXT = "positiveText";
    private static final String KEY_NEGATIVE_TEXT = "negativeText";

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;

    public HintDialogFragment() {
        // Cancelable, so back or an outside touch can close it without either button, and the
        // target then gets no result.
        setCancelable(true);
    }

    public static void showHint(FragmentManager fm,
                                Fragment target, int target_request_code,
                                String title, String message,
                                String positiveText, String negativeText) {
        // Without a FragmentManager nothing is shown and no call is made.
        if (fm == null) {
            return;
        }
        HintDialogFragment hintDialogFragment = new HintDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_MESSAGE, message);
        bundle.putString(KEY_POSITIVE_TEXT, positiveText);
        bundle.putString(KEY_NEGATIVE_TEXT, negativeText);
        hintDialogFragment.setArguments(bundle);
        if (target != null) {
            // The request code is passed back unchanged in onActivityResult so the target can tell
            // which hint answered.
            hintDialogFragment.setTargetFragment(target, target_request_code);
        }
        // The class name is used as the tag, so every hint shown this way shares one tag.
        hintDialogFragment.show(fm, HintDialogFragment.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // With no arguments the fields stay null and the dialog has no title, message or buttons.
        if (arguments != null) {
            title = arguments.getString(KEY_TITLE);
            message = arguments.getString(KEY_MESSAGE);
            positiveText = arguments.getString(KEY_POSITIVE_TEXT);
            negativeText = arguments.getString(KEY_NEGATIVE_TEXT);
        }
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(requireActivity());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Fragment target = getTargetFragment();
                    if (target != null) {
                        // No intent data is sent; the target receives only the request code and
                        // RESULT_OK.
                        target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismisses without informing the target, so it sees no result for a negative
                    // click.
                    dismiss();
                }
            });
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
