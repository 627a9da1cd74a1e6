/*
 * Non-cancelable dialog asking how to promote an item. The positive button calls
 * onPromoteSelected(false), the neutral button calls onPromoteSelected(true), and cancel has no
 * handler. show needs a FragmentActivity context and puts the item and listener straight into
 * fields, not arguments. An instance re-created by the system therefore has both null, and its
 * button clicks change nothing. onPromoteSelected writes the choice into the item and hands that
 * same item to the listener.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;

import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PromoteBackstageDialog extends ZMDialogFragment {

    private static final String TAG = "PromoteBackstageDialog";

    /**
     * Set only by show, before showNow.
     */
    private OnPromoteListener promoteListener = null;
    private PromoteOrDowngradeItem promoteItem = null;

    public static void show(Context context, PromoteOrDowngradeItem item, OnPromoteListener promoteListener) {
        FragmentActivity hostActivity;
        FragmentManager fragmentManager = null;
        // Any other context, including a plain Activity, leaves fragmentManager null, and nothing
        // is shown.
        if (context instanceof FragmentActivity) {
            hostActivity = (FragmentActivity)context;
            fragmentManager = hostActivity.getSupportFragmentManager();
        }
        if (fragmentManager == null) {
            return;
        }
        PromoteBackstageDialog dialog = new PromoteBackstageDialog();
        dialog.promoteItem = item;
        dialog.promoteListener = promoteListener;
        dialog.showNow(fragmentManager, TAG);
    }

    public PromoteBackstageDialog() {
        // Back presses cannot cancel the fragment's dialog. Outside touches are blocked separately
        // in onCreateDialog.
        setCancelable(false);
    }

    /**
     * Both the item and the listener must be set; otherwise the call returns without changing the
     * item.
     */
    public void onPromoteSelected(boolean isPromoteToGR) {
        if (promoteItem == null) {
            return;
        }
        
        if (promoteListener == null) {
            return;
        }

        // The item is changed in place before the callback, so the listener reads the chosen flag
        // from it.
        promoteItem.setIsPromoteToGR(isPromoteToGR);

        promoteListener.onPromote(promoteItem);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The empty default keeps the title formattable when the item or its name is missing.
        String name = "";
        if (promoteItem != null
                && promoteItem.getmName() != null) {
            name = promoteItem.getmName();
        }
        FragmentActivity activity = getActivity();
        // Without a host activity the base class's empty dialog is returned.
        if (activity == null) {
            return createEmptyDialog();
        }

        ZmDialog.ZmAlertDialogBuilder builder = new ZMAlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(getString(R.string.zm_gr_start_in_backstage_promote_title_783606, name))
                .setTheme(R.style.ZMDialog_Material_RoundRect)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_gr_start_in_webinar_promote_267913,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onPromoteSelected(false);
                            }
                        })
                .setNeutralButton(R.string.zm_gr_start_in_backstage_promote_267913,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onPromoteSelected(true);
                            }
                        });

        // Stacks the three buttons vertically.
        builder.setVerticalButtonStyle(true);

        Dialog dlg = builder.create();
        // Together with setCancelable(false), this means neither back nor an outside touch closes
        // the dialog.
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }

    public interface OnPromoteListener {
        void onPromote(PromoteOrDowngradeItem promoteOrDowngradeItem);
    }
}
