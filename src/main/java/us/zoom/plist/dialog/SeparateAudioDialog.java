/*
 * Shows a confirmation dialog before separating audio for the session id it was given. show packs
 * 0, the session id and a name into a ZMDialogParam that is stored as a parcelable argument, and
 * onCreateDialog reads it back under the same key. An empty or null name produces the message
 * about the user's own audio. Any other name is shortened and inserted into a participant message.
 * Both variants confirm through onClickSeparateAudio with the same session id.
 */
package us.zoom.plist.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZMDialogParam;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SeparateAudioDialog extends ZMDialogFragment {
    private static final String TAG = "SeparateAudioDialog";

    private ZMDialogParam parameters;

    public static void show(FragmentManager fm, long sessionId, String name) {
        ZMDialogParam parameters = new ZMDialogParam(0, sessionId, name);
        // The parameters are passed to shouldShow, so the decision to show can take the session
        // and name into account.
        if (!ZMDialogFragment.shouldShow(fm, TAG, parameters)) {
            return;
        }
        Bundle bundle = new Bundle();
        // This key must match the one read in onCreateDialog, or the dialog falls back to
        // createEmptyDialog.
        bundle.putParcelable("dialog_fragment_parameters", parameters);
        SeparateAudioDialog dialog = new SeparateAudioDialog();
        dialog.setArguments(bundle);
        dialog.showNow(fm, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            // When the arguments or the parcelable are missing, an empty dialog is returned
            // instead of a confirmation.
            return createEmptyDialog();
        }
        parameters = bundle.getParcelable("dialog_fragment_parameters");
        if (parameters == null) {
            return createEmptyDialog();
        }

        String userName = parameters.stringParam;
        long sessionId = parameters.longParam;

        final ZmDialog.ZmAlertDialogBuilder builder;
        if (StringUtils.isEmptyOrNull(userName)) {
            builder = new ZmDialog.ZmAlertDialogBuilder(getActivity())
                    .setTitle(R.string.zm_mi_separate_audio_116180)
                    .setMessage(R.string.am_alert_separate_my_audio_message_116180)
                    .setNegativeButton(R.string.zm_btn_cancel, null)
                    .setPositiveButton(R.string.am_alert_separate_my_audio_confirm_button_116180, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ZmPListMultiInstHelper.getInstance().getDefaultSettings().onClickSeparateAudio(sessionId);
                        }
                    });
        } else {
            // Names longer than 20 characters are cut: a 25-character name becomes its first 20
            // characters plus "...", 23 characters in total.
            String short_name = (userName.length() > 20) ? userName.substring(0, 20) + "..." : userName;
            builder = new ZmDialog.ZmAlertDialogBuilder(getActivity())
                    .setTitle(R.string.zm_mi_separate_audio_116180)
                    .setMessage(getString(R.string.am_alert_separate_participant_audio_message_116180, short_name))
                    .setNegativeButton(R.string.zm_btn_cancel, null)
                    .setPositiveButton(R.string.am_alert_separate_my_audio_confirm_button_116180, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ZmPListMultiInstHelper.getInstance().getDefaultSettings().onClickSeparateAudio(sessionId);
                        }
                    });
        }
        return builder.create();
    }
}
