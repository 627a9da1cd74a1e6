/*
 * Shows a non-cancelable alert offering to turn on the clips setting and start a clip. The static
 * show() adds it under its tag once shouldShow allows it. onCreateDialog builds a vertically
 * stacked alert. Its confirm button asks IMainService, looked up through ServiceBridge, to start
 * clip recording for the host activity and then dismisses. Its cancel button only dismisses.
 */
package us.zoom.zclips.viewer.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class EnableSettingAndCreateClipDialog extends ZMDialogFragment {
    private static final String TAG = "EnableSettingAndCreateClipDialog";

    public static void show(FragmentManager fm) {
        String dialogTag = TAG;
        // Skips showing when shouldShow rejects this manager and tag.
        if (!ZMDialogFragment.shouldShow(fm, dialogTag, null)) {
            return;
        }

        EnableSettingAndCreateClipDialog dialog = new EnableSettingAndCreateClipDialog();
        // With cancelable off, the user has to pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.showNow(fm, dialogTag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // getActivity is null when the fragment is detached, so an empty dialog is returned;
        // otherwise the builder and the confirm handler would have no activity.
        if (activity == null) {
            return createEmptyDialog();
        }

        return new ZmDialog.ZmAlertDialogBuilder(activity).setVerticalOptionStyle(true)
                .setTitle(R.string.zm_clips_enable_setting_and_create_clip_dialog_title_586745)
                .setMessage(R.string.zm_clips_enable_setting_and_create_clip_dialog_message_586745)
                .setPositiveButton(R.string.zm_clips_enable_setting_and_create_clip_dialog_confirm_button_586745,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // The service is looked up when the button is clicked, not when
                                // the dialog is built. If the bridge returns null, recording is
                                // skipped but the dialog is still dismissed.
                                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                                if (mainService != null) {
                                    // Passes true, as ZClipsViewerUtils does when creating clips
                                    // is already enabled.
                                    mainService.checkStartRecordingClips(activity, true);
                                }
                                dismiss();
                            }
                        })
                .setNegativeButton(R.string.zm_btn_cancel,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                            }
                        })
                .create();
    }
}
