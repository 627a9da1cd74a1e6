/*
 * Asks the user to go live by entering a simulive webinar. The confirm button calls
 * ConfHelper2.enterSimuliveWebinar and then dismisses, the cancel button only dismisses, and back
 * press cannot cancel the dialog. The show, dismiss and showing checks share one rule: the tag is
 * the canonical class name, it is also stored in the arguments under ARG_ARCHIVE_OR_ACR_TAG, and a
 * fragment counts as showing only when it is an added, non-hidden DialogFragment with that stored
 * tag. showDialog dismisses a showing copy before adding a new one with showNow.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmSimuliveStartReminderDialog extends ZMDialogFragment {

    /**
     * Used both as the fragment manager tag and as the value written into the arguments; the two
     * must match for isDialogShowing to return true.
     */
    private static final String TAG = ZmSimuliveStartReminderDialog.class.getCanonicalName();

    private static final String ARCHIVING_CONTENT_KEY = "archiving_content";
    private static final String ARG_ARCHIVE_OR_ACR_TAG = "archive_or_acr_tag";


    public ZmSimuliveStartReminderDialog() {
        this.setCancelable(false);
    }


    public static void dismissIfShowing(ZMActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Dismissal is only attempted for an instance that isDialogShowing recognises.
        if (isDialogShowing(fragmentManager, TAG)) {
            ZMDialogFragment.dismiss(fragmentManager, TAG);
        }
    }

    @Nullable
    public static ZmSimuliveStartReminderDialog showDialog(ZMActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Bundle bundle = new Bundle();
        // Without this stored tag, isDialogShowing would not recognise the new instance, and
        // dismissIfShowing could not remove it.
        bundle.putString(ARG_ARCHIVE_OR_ACR_TAG, TAG);

        // A visible previous copy is dismissed first so the new instance takes its place instead
        // of adding a second one.
        if (isDialogShowing(fragmentManager, TAG)) {
            ZMDialogFragment.dismiss(fragmentManager, TAG);
            Logger2.info(TAG, "toShow->false");
        }

        ZmSimuliveStartReminderDialog dialog = new ZmSimuliveStartReminderDialog();
        dialog.setArguments(bundle);

        // showNow commits synchronously, so the returned fragment is already added when the caller
        // receives it.
        dialog.showNow(fragmentManager, TAG);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        ZmDialog dialog = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setMessage(ContextCompat.getString(activity, R.string.zm_new_start_go_live_simulive_enter_webinar_confirm))
                .setTitle(ContextCompat.getString(activity, R.string.zm_new_start_go_live_simulive_enter_webinar_title))
                .setVerticalOptionStyle(true)
                .setCancelable(false)
                .setPositiveButtonText(ContextCompat.getString(activity, R.string.zm_new_now_start_go_live_simulive_enter_webinar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The webinar is entered first, and then the dialog is dismissed
                        // explicitly.
                        ConfHelper2.enterSimuliveWebinar();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.zm_msg_confirm_group_call_cancel_419712, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        return dialog;
    }



    /**
     * Uses the same matching as the audio-or-video dialog, but against this class's tag, so each
     * class only recognises its own instances.
     */
    public static boolean isDialogShowing(FragmentManager fragmentManager, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            return false;
        }
        if (!(fragment instanceof DialogFragment)) {
            return false;
        }
        DialogFragment dialogFragment = (DialogFragment) fragment;
        if (!dialogFragment.isAdded() || dialogFragment.isHidden()) {
            return false;
        }

        Bundle bundle = dialogFragment.getArguments();
        // The tag stored in the fragment's arguments has to equal the tag passed in for a match.
        return StringUtils.isSameString(bundle != null ? bundle.getString(ARG_ARCHIVE_OR_ACR_TAG) : "", tag);
    }


}
