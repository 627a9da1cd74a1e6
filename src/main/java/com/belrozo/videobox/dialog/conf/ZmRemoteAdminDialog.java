/*
 * Informational alert whose title is chosen by one of four type strings. The type serves as both
 * the fragment tag and the "tag" argument, so each type has its own slot in the fragment manager.
 * onCreateDialog reads the type back and maps it to a title through getTitleResId.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmRemoteAdminDialog extends ZMDialogFragment {
    public static final String TYPE_ADMIN = "admin";
    public static final String TYPE_ADMIN_ITEM = "adminitem";
    public static final String TYPE_ASSISTANT = "assistant";
    public static final String TYPE_ASSISTANT_ITEM = "assistantitem";
    private static final String TAG_KEY = "tag";

    /**
     * A null manager is ignored. Otherwise shouldShow, with the type as the tag, decides whether a
     * new instance is added.
     */
    public static void showDialog(FragmentManager fragmentManager, String type) {
        if (fragmentManager == null) {
            return;
        }
        if (ZMDialogFragment.shouldShow(fragmentManager, type, null)) {
            ZmRemoteAdminDialog zmRemoteAdminDialog = new ZmRemoteAdminDialog();
            Bundle bundle = new Bundle();
            bundle.putString(TAG_KEY, type);
            zmRemoteAdminDialog.setArguments(bundle);
            zmRemoteAdminDialog.show(fragmentManager, type);
        }
    }

    /**
     * Returns false for a null manager; otherwise returns whatever ZMDialogFragment.dismiss
     * reports for that tag.
     */
    public static boolean dismiss(FragmentManager fragmentManager, String type) {
        if (fragmentManager == null) {
            return false;
        }
        return ZMDialogFragment.dismiss(fragmentManager, type);
    }

    /**
     * Unknown or null types fall back to the admin title. For example, "other" returns the same
     * resource as TYPE_ADMIN.
     */
    public static int getTitleResId(String type) {
        if (TextUtils.equals(type, TYPE_ADMIN)) {
            return R.string.zm_msg_meeting_remote_admin_join_113385;
        }
        if (TextUtils.equals(type, TYPE_ASSISTANT)) {
            return R.string.zm_assistant_admin_join_255811;
        }
        if (TextUtils.equals(type, TYPE_ADMIN_ITEM)) {
            return R.string.zm_remote_admin_item_hint_304234;
        }
        return TextUtils.equals(type, TYPE_ASSISTANT_ITEM) ? R.string.zm_remote_assistant_item_hint_304234 : R.string.zm_msg_meeting_remote_admin_join_113385;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle arguments = getArguments();
        String type = "";
        if (arguments != null) {
            // getString returns null when the key is missing, and getTitleResId then falls back to
            // the admin title.
            type = arguments.getString(TAG_KEY);
        }
        // Cancelable and shows only a title, with an OK button whose listener is empty.
        return new ZmDialog.ZmAlertDialogBuilder(activity).setCancelable(true).setTitleResId(getTitleResId(type)).setNegativeButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).create();
    }
}
