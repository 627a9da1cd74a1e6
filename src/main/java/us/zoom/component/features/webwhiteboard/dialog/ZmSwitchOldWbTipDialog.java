/*
 * Shows a dialog offering a switch from the web whiteboard to the classic one, with a message
 * linking to whiteboard settings. show commits the fragment under its class name with an empty
 * argument bundle, which onCreateDialog requires. onCreateDialog then wires three actions into
 * buildSwitchDialog. The link opens the settings URL, and the classic and don't-show buttons call
 * the matching SwitchOldWbTipHelper methods. The web button has no action of its own.
 */
package us.zoom.component.features.webwhiteboard.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.component.features.webwhiteboard.utils.SwitchOldWbTipHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmSwitchOldWbTipDialog extends ZMDialogFragment {

    private static final String TAG = ZmSwitchOldWbTipDialog.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity owner = getActivity();
        Bundle bundle = getArguments();
        // The arguments are never read but must exist; show always supplies an empty bundle.
        if (owner == null || bundle == null) {
            return createEmptyDialog();
        }

        // Listeners in order: open settings, switch to classic, don't show again.
        Dialog dialog = buildSwitchDialog(owner, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SwitchOldWbTipHelper.openSettings(getContext(), SwitchOldWbTipHelper.getSettingsUrl());
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SwitchOldWbTipHelper.onOpenOldWbClicked();
                    }
                },
                new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                SwitchOldWbTipHelper.onDontShowClicked();
            }
        });
            // Unlike the open-tip dialog, this one can be cancelled by an outside touch.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
    }

    public static void show(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        String fragmentTAG = ZmSwitchOldWbTipDialog.class.getSimpleName();
        // A rejected tag leaves the current dialog as is and shows nothing new.
        if (!shouldShow(fm, fragmentTAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        ZmSwitchOldWbTipDialog fragment = new ZmSwitchOldWbTipDialog();
        fragment.setArguments(args);
        fragment.showNow(fm, fragmentTAG);
    }

    @Override
    public void dismiss() {
        // Closes through finishFragment(false) rather than the base dismiss.
        finishFragment(false);
    }

    public static boolean dismissTipDialog(FragmentActivity activity) {
        // Returns false for a null activity.
        return activity != null ? dismiss(activity.getSupportFragmentManager(), ZmSwitchOldWbTipDialog.class.getSimpleName()) : false;
    }

    /**
     * The message resource is formatted with the settings URL and turned into link text. A link
     * tap calls settingsListener with the current dialog and which set to 0, ignoring the tapped
     * URL, so it opens the same settings URL as the listener.
     */
    private Dialog buildSwitchDialog(Activity activity,
                                     DialogInterface.OnClickListener settingsListener,
                                     DialogInterface.OnClickListener switchListener,
                                    DialogInterface.OnClickListener dontShowListener) {
        String msg = activity.getString(R.string.zm_tip_switch_whiteboard_msg_phone_694664, SwitchOldWbTipHelper.getSettingsUrl());
        CharSequence message = TextUtil.buildLinkText(getContext(), StringUtils.toHtmlText(msg), new TextUtil.OnLinkClickListener() {
            @Override
            public void onLinkClick(View widget, String url, String content) {
                Dialog dialog = getDialog();
                if (settingsListener != null) {
                    settingsListener.onClick(dialog, 0);
                }
            }
        }, R.color.zm_v2_txt_action);
        // Positive carries don't-show, neutral switches to classic, and negative keeps the web
        // whiteboard with no listener; the options are laid out vertically.
        return new ZmDialog.ZmAlertDialogBuilder(activity)
                .setVerticalOptionStyle(true)
                .setTitleRes(R.string.zm_tip_switch_whiteboard_title_694664)
                .setMessage(message)
                .setMessageGravity(Gravity.START | Gravity.CENTER_VERTICAL)
                .setCancelable(true)
                .setPositiveButton(R.string.zm_sip_hide_my_caller_id_may_not_work_dialog_show_btn_155207, dontShowListener)
                .setNeutralButton(R.string.zm_btn_use_classic_whiteboard_694664, switchListener)
                .setNegativeButton(R.string.zm_btn_use_web_whiteboard_694664, null)
                .setMessageLinkEnabled(true)
                .create();
    }
}
