/*
 * Shows a muted-by-host message that cannot be cancelled, with a single OK button that dismisses
 * it. showDialog dismisses a copy already showing under the same tag and then adds a new one, so
 * repeated calls replace the dialog instead of stacking it. dismissIfShowing removes the dialog
 * when it is showing. isDialogShowing treats a fragment as showing only when it is an added,
 * non-hidden DialogFragment whose arguments store the same tag under ARG_ARCHIVE_OR_ACR_TAG.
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

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmSimuliveAudioOrVideoNotAvailableDialog extends ZMDialogFragment {
    private static final String ARCHIVING_CONTENT_KEY = "archiving_content";
    /**
     * Key under which showDialog stores the tag; isDialogShowing reads it back to recognise
     * instances created by showDialog.
     */
    private static final String ARG_ARCHIVE_OR_ACR_TAG = "archive_or_acr_tag";

    private static final String TAG = ZmSimuliveAudioOrVideoNotAvailableDialog.class.getCanonicalName();

    public ZmSimuliveAudioOrVideoNotAvailableDialog() {
        this.setCancelable(false);
    }


    public static void dismissIfShowing(ZMActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        String tag = ZmSimuliveAudioOrVideoNotAvailableDialog.TAG;
        // Dismissal is only attempted for an instance that isDialogShowing recognises.
        if (isDialogShowing(fragmentManager, tag)) {
            ZMDialogFragment.dismiss(fragmentManager, tag);
        }
    }

    @Nullable
    public static ZmSimuliveAudioOrVideoNotAvailableDialog showDialog(ZMActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Bundle bundle = new Bundle();

        String tag = ZmSimuliveAudioOrVideoNotAvailableDialog.TAG;
        // Storing the tag here is what later lets isDialogShowing accept this instance.
        bundle.putString(ARG_ARCHIVE_OR_ACR_TAG, tag);
        // Any visible previous copy is dismissed before the new one is added under the same tag.
        if (isDialogShowing(fragmentManager, tag)) {
            ZMDialogFragment.dismiss(fragmentManager, tag);
            Logger2.info(tag, "toShow->false");
        }

        ZmSimuliveAudioOrVideoNotAvailableDialog dialog = new ZmSimuliveAudioOrVideoNotAvailableDialog();
        dialog.setArguments(bundle);

        // showNow adds the fragment synchronously, so the returned instance is already in the
        // manager.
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

        // The only button is a neutral OK that dismisses the dialog; no other action is taken.
        ZmDialog dialog = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setMessage(ContextCompat.getString(activity, R.string.zm_msg_muted_by_host_748839))
                .setVerticalOptionStyle(true)
                .setCancelable(false)
                .setNeutralButtonText(ContextCompat.getString(activity, R.string.zm_btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        return dialog;
    }



    /**
     * Each check narrows the match: a missing fragment, a fragment that is not a DialogFragment,
     * or one that is detached or hidden all return false.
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
        // The final comparison requires the tag stored in the fragment's arguments to equal the
        // tag asked about.
        return StringUtils.isSameString(bundle != null ? bundle.getString(ARG_ARCHIVE_OR_ACR_TAG) : "", tag);
    }


}
