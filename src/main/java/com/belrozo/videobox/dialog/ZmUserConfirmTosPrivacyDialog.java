/*
 * Shows a non-cancelable confirmation dialog whose title and message come from fragment arguments,
 * and whose message links open in a browser. The static show method packs both strings into a
 * Bundle and adds the fragment. onCreateDialog reads them back into the fields and registers the
 * message and then the shown dialog with SDKDimensionMgr, passing 7 both times. The positive
 * button reports acceptance to the default conference instance. The negative button reports
 * refusal and, when the host activity is a ConfActivity, also leaves the call.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.utils.BrowserUtils;

import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Title and message travel through the argument Bundle rather than constructor fields, so
 * onCreateDialog can read them back whenever the dialog is built.
 */
public class ZmUserConfirmTosPrivacyDialog extends ZMDialogFragment {
    private static final String TAG = "ZmUserConfirmTosPrivacyDialog";
    private static final String ARG_TOS_PRIVACY_TITLE = "args_tos_privacy_title";
    private static final String ARG_TOS_PRIVACY_DESCRIBE = "args_tos_privacy_describe";

    private String mTitle = "";
    private String mDescribe = "";

    /**
     * Adds a dialog only when shouldShow allows it for the tag, and uses the same tag string for
     * that check and for showNow.
     */
    public static void show(FragmentManager fragmentManager, String title, String describe) {
        if (ZMDialogFragment.shouldShow(fragmentManager, "ZmUserConfirmTosPrivacyDialog", null)) {
            Bundle args = new Bundle();
            args.putString(ARG_TOS_PRIVACY_TITLE, title);
            args.putString(ARG_TOS_PRIVACY_DESCRIBE, describe);
            ZmUserConfirmTosPrivacyDialog zmUserConfirmTosPrivacyDialog = new ZmUserConfirmTosPrivacyDialog();
            zmUserConfirmTosPrivacyDialog.setArguments(args);
            zmUserConfirmTosPrivacyDialog.showNow(fragmentManager, "ZmUserConfirmTosPrivacyDialog");
        }
    }

    /**
     * Turns the link markup in text into clickable spans coloured with zm_v2_txt_action. A click
     * first hides the soft keyboard for the dialog's focused view, then opens urlLink through
     * BrowserUtils with this fragment as host.
     */
    private CharSequence buildLinkedText(String text) {
        return TextUtil.buildLinkText(getContext(), text, new TextUtil.OnLinkClickListener() {
            @Override
            public void onLinkClick(View view, String linkText, String urlLink) {
                Dialog dialog = ZmUserConfirmTosPrivacyDialog.this.getDialog();
                // getDialog() can be null when no dialog exists. In that case the keyboard step is
                // skipped, but the link still opens.
                if (dialog != null) {
                    KeyboardUtils.hideSoftInput(ZmUserConfirmTosPrivacyDialog.this.getActivity(),
                            dialog.getCurrentFocus());
                }
                BrowserUtils.openUrl(ZmUserConfirmTosPrivacyDialog.this, linkText, urlLink);
            }
        }, R.color.zm_v2_txt_action);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity context = getActivity();
        // Without an activity there is no context for the builder, so an empty dialog is returned.
        if (context == null) {
            return createEmptyDialog();
        }
        // The fragment is made non-cancelable, so back press does not close it without a choice
        // being reported.
        setCancelable(false);
        Bundle bundle = getArguments();
        // With no arguments, or with a missing key, the fields stay "" and the dialog shows an
        // empty title or message.
        if (bundle != null) {
            mTitle = bundle.getString(ARG_TOS_PRIVACY_TITLE, "");
            mDescribe = bundle.getString(ARG_TOS_PRIVACY_DESCRIBE, "");
        }
        // The raw message, not the linked CharSequence, is registered before the dialog is built.
        SDKDimensionMgr.getInstance().registerContent(mDescribe, 7);
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(context);
        builder.setTitle(mTitle);
        builder.setMessage(buildLinkedText(mDescribe)).setMessageLinkEnabled(true);
        builder.setPositiveButton(R.string.zm_lbl_join_a_meeting_21854, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfInstMgr.getInstance().getDefaultConfInst().userConfirmTosPrivacy(true);
            }
        }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfInstMgr.getInstance().getDefaultConfInst().userConfirmTosPrivacy(false);
                if (context instanceof ConfActivity) {
                    MeetingHelper2.leaveCall((ConfActivity) context);
                }
            }
        });
        Dialog dialog = builder.create();
        // Registration of the fragment itself waits until the dialog is actually on screen.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                SDKDimensionMgr.getInstance().registerDialog(ZmUserConfirmTosPrivacyDialog.this, 7);
            }
        });
        return dialog;
    }
}
