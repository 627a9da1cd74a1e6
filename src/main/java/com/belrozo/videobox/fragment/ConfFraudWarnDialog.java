/*
 * Shows a warning dialog that the user can close only with its single button, built from a
 * CustomizeInfo serialized into the fragment arguments. show dismisses any dialog found under the
 * class-name tag, then createAndShow adds a new one under that same tag, which findExisting and
 * dismissExisting look up. onCreateDialog reads the info back, falls back to an empty dialog when
 * the arguments, info, description or activity are missing, and turns links in the description
 * into clickable text that opens the browser. Pressing the button records agreement with the
 * meeting fraud-warning disclaimer on the default conference instance.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.utils.BrowserUtils;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ConfFraudWarnDialog extends ZMDialogFragment {

    private static final String TAG = "ConfFraudWarnDialog";

    /**
     * Argument key for the serialized CustomizeInfo. createAndShow writes it and onCreateDialog
     * reads it back.
     */
    public static final String PARAM_KEY = "ConfFraudWarnDialog_Parameter";

    /**
     * Set in onCreateDialog from the arguments, so it stays null before the dialog is built or
     * when the argument is absent.
     */
    @Nullable
    protected CustomizeInfo info;

    /**
     * Dismissing first keeps a previously tagged dialog from staying on screen alongside the new
     * one.
     */
    public static void show(@NonNull ZMActivity activity, @NonNull CustomizeInfo info) {
        dismissExisting(activity.getSupportFragmentManager());
        createAndShow(activity, info);
    }

    /**
     * Adds the dialog using the class name as its tag and returns the new fragment. Unlike show,
     * it leaves any earlier dialog in place.
     */
    @Nullable
    public static ConfFraudWarnDialog createAndShow(@NonNull ZMActivity activity, @NonNull CustomizeInfo info) {
        Logger2.log(TAG, "ConfFraudWarnDialog");
        Bundle args = new Bundle();
        args.putSerializable(PARAM_KEY, info);
        ConfFraudWarnDialog fragment = new ConfFraudWarnDialog();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), ConfFraudWarnDialog.class.getName());
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }
        // Read each time the dialog is built, so a recreated fragment gets its info back from the
        // retained arguments.
        info = (CustomizeInfo) args.getSerializable(PARAM_KEY);
        // A missing info or blank description gives an empty dialog rather than a warning with no
        // body.
        if (info == null || StringUtils.isEmptyOrNull(info.getDescription())) {
            return createEmptyDialog();
        }
        // Each link in the description is shown in the action color, and a tap opens its URL
        // through BrowserUtils with this fragment as host.
        CharSequence message =
                TextUtil.buildLinkText(getContext(), info.getDescription(), (view, url, text) -> {
                    BrowserUtils.openUrl(ConfFraudWarnDialog.this, url, text);
                }, R.color.zm_v2_txt_action);

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        // Taps outside the dialog and cancel requests are both disabled, and the back key is
        // consumed below, so the positive button is the only way to close it.
        ZmDialog.ZmAlertDialogBuilder builder =
                new ZmDialog.ZmAlertDialogBuilder(activity)
                        .setTitle(StringUtils.safeString(info.getTitle()))
                        .setMessage(message)
                        .setCancelable(false)
                        .setMessageLinkClickable(true)
                        .setCanceledOnTouchOutside(false)
                        .setSingleButtonMode(true)
                        .setPositiveButton(R.string.zm_btn_got_it,
                                (dialog, button) -> {
                                    // Agreement is recorded only from this button; no other path
                                    // through the dialog calls it.
                                    ConfInstMgr.getInstance()
                                            .getDefaultConfInst().agreeMeetingFraudWarnDisclaimer(true);
                                });

        Dialog dialog = builder.create();
        // Swallow the back key so the warning can only be closed with the button
        dialog.setOnKeyListener((dlg, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    /**
     * Returns true only when a tagged dialog was found and asked to dismiss; a null manager or no
     * match gives false.
     */
    public static boolean dismissExisting(@Nullable FragmentManager fm) {
        if (fm == null) {
            return false;
        }
        ConfFraudWarnDialog dialog = findExisting(fm);
        if (dialog == null) {
            return false;
        }
        dialog.dismiss();
        return true;
    }


    @Nullable
    public static ConfFraudWarnDialog findExisting(@Nullable FragmentManager fm) {
        if (fm == null) {
            return null;
        }
        // Uses the same class-name tag that createAndShow passes to show; null when no such
        // fragment is in the manager.
        return (ConfFraudWarnDialog) fm.findFragmentByTag(ConfFraudWarnDialog.class.getName());
    }

}
