/*
 * Explains why video could not start in a meeting, choosing the alert from a bit mask. showDialog
 * does nothing outside a meeting. Otherwise it wraps the mask in DialogParams, passes those to
 * shouldShow, and stores them in the arguments under "dialog_fragment_parameters". onCreateDialog
 * reads them back and tests bits in ascending order, so the lowest checked bit that is set picks
 * the title, message and buttons. Some variants fill the message view with a help link through
 * showHelpLink, and one offers an Add button that opens the video effects page.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.util.ActivityStateHelper;
import com.belrozo.videobox.util.ActivityUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class CannotStartVideoDialog extends ZMDialogFragment {
    public static final String TAG = "CannotStartVideoDialog";
    
    /**
     * Filled from the arguments in onCreateDialog. It stays null before that and when the
     * arguments lack the parcel.
     */
    private DialogParams params;

    public static void showDialog(FragmentManager fragmentManager, int mask) {
        if (!MeetingUtils2.isInMeeting()) {
            return;
        }

        final DialogParams params = new DialogParams(mask);
        if (shouldShow(fragmentManager, TAG, params)) {
            Bundle bundle = new Bundle();
            // This key must match the one read back in onCreateDialog.
            bundle.putParcelable("dialog_fragment_parameters", params);

            CannotStartVideoDialog dialog = new CannotStartVideoDialog();
            dialog.setArguments(bundle);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return createEmptyDialog();
        }
        
        // A missing parcel falls back to an empty dialog, as do missing arguments and a missing
        // activity.
        params = bundle.getParcelable("dialog_fragment_parameters");
        if (params == null) {
            return createEmptyDialog();
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        
        final ZmAlertDialogBuilder builder;
        // Bits are tested from 1 upward. For example, mask 0x24 has bits 4 and 0x20 set; the 4
        // branch wins and shows the bandwidth title and message.
        if ((params.flags & 1) > 0) {
            builder = new ZmAlertDialogBuilder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((params.flags & 2) > 0) {
            builder = new ZmAlertDialogBuilder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((params.flags & 4) > 0) {
            builder = new ZmAlertDialogBuilder(activity)
                    .setTitle(R.string.zm_alert_bandwidth_cannot_start_video_title_82445)
                    .setMessage(R.string.zm_alert_bandwidth_cannot_start_video_msg_82445)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((params.flags & 8) > 0) {
            builder = new ZmAlertDialogBuilder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((params.flags & 0x10) > 0) {
            builder = new ZmAlertDialogBuilder(activity)
                    .setTitle(R.string.zm_msg_video_cannot_start_video_for_host_has_stopped_it)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((params.flags & 0x20) > 0) {
            // No message is set directly here. The config hook passes a TextView that showHelpLink
            // fills through bindMessageWithLink with the linked message string.
            builder = new ZmAlertDialogBuilder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setCustomConfigListener(new ZmDialog.CustomConfigListener() {
                        @Override
                        public void onConfig(TextView v) {
                            showHelpLink(v, R.string.zm_alert_force_vb_device_not_support_msg_257657);
                        }
                    })
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((params.flags & 0x40) > 0) {
            builder = new ZmAlertDialogBuilder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((params.flags & 0x80) > 0) {
            // This variant sets a message and also runs the help-link hook with the same string.
            // Its only button is labelled Cancel.
            builder = new ZmAlertDialogBuilder(activity)
                    .setTitle(R.string.zm_alert_force_vb_but_setting_disabled_title_257657)
                    .setMessage(R.string.zm_alert_force_vb_but_setting_disabled_msg_257657)
                    .setCustomConfigListener(new ZmDialog.CustomConfigListener() {
                        @Override
                        public void onConfig(TextView v) {
                            showHelpLink(v, R.string.zm_alert_force_vb_but_setting_disabled_msg_257657);
                        }
                    })
                    .setPositiveButton(R.string.zm_btn_cancel, null);
        } else if ((params.flags & 0x100) > 0) {
            // The only variant with two buttons: Cancel just closes the dialog, and Add opens the
            // video effects page.
            builder = new ZmAlertDialogBuilder(activity)
                    .setTitle(R.string.zm_alert_force_vb_need_add_title_257657)
                    .setCustomConfigListener(new ZmDialog.CustomConfigListener() {
                        @Override
                        public void onConfig(TextView v) {
                            showHelpLink(v, R.string.zm_alert_force_vb_need_add_msg_257657);
                        }
                    })
                    .setNegativeButton(R.string.zm_btn_cancel, null)
                    .setPositiveButton(R.string.zm_btn_add_33300, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // getActivity is called again at click time, rather than reusing the
                            // activity captured when the dialog was built.
                            VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
                        }
                    });
        } else if ((params.flags & 0x800) > 0) {
            builder = new ZmAlertDialogBuilder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else {
            // A mask with none of the checked bits, such as 0 or 0x200, yields an empty dialog.
            return createEmptyDialog();
        }

        return builder == null ? createEmptyDialog() : builder.create();
    }

    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        
        CannotStartVideoDialog dialog = (CannotStartVideoDialog)fragmentManager.findFragmentByTag(TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    
    /**
     * Does nothing unless the host activity is a ZMActivity, which bindMessageWithLink requires.
     * The current process name and the title string are passed along with the message resource.
     */
    private void showHelpLink(@NonNull TextView msgView, int resId) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }

        String confProcess = ActivityStateHelper.getCurrentProcessName();
        ActivityUtils.bindMessageWithLink((ZMActivity)activity, msgView, resId, 
                getString(R.string.zm_alert_force_vb_device_not_support_title_257657), confProcess);
    }
}
