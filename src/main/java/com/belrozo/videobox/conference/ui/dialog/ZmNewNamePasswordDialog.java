/*
 * Shows the name and password prompt and passes what the user submits to the
 * NamePasswordViewModel. Both entry points store the NamePassCodeInfo under "ZmNamePassCode" and
 * use the class name as tag. Both show nothing while ConfSdkManager reports a meeting in progress.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.model.parceable.NamePassCodeInfo;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.NamePasswordViewModel;
import com.belrozo.videobox.sdk.ConfSdkManager;

import us.zoom.uicommon.activity.ZMActivity;

public class ZmNewNamePasswordDialog extends ZmBaseNamePasswordDialog {

    /**
     * Returns early in a meeting, so a caller can't rely on the dialog appearing.
     */
    public static void showNamePasswordDialog(ZMActivity activity, NamePassCodeInfo info) {
        if (ConfSdkManager.getInstance().isInMeeting()) {
            return;
        }

        ZmNewNamePasswordDialog dialog = new ZmNewNamePasswordDialog();
        Bundle args = new Bundle();
        args.putParcelable("ZmNamePassCode", info);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), ZmNewNamePasswordDialog.class.getName());
    }

    /**
     * The submission is dropped when the activity is not a ZMActivity or no view model is
     * registered under the NamePasswordViewModel class name.
     */
    @Override
    protected void onPasswordSubmitted(String screenName, String password) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            NamePasswordViewModel viewModel = (NamePasswordViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity,
                    NamePasswordViewModel.class.getName());

            if (viewModel != null) {
                viewModel.submitNamePassword(screenName, password);
            }
        }

    }

    /**
     * Unlike showNamePasswordDialog, this takes the manager directly. It always sets
     * is_in_join_from_room_only to true and passes whether the previous attempt was wrong.
     */
    public static void showNamePasswordRetry(FragmentManager fragmentManager, NamePassCodeInfo namePassCodeInfo, boolean isWrongAndRetry) {
        if (ConfSdkManager.getInstance().isInMeeting()) {
            return;
        }
        ZmNewNamePasswordDialog dialog = new ZmNewNamePasswordDialog();
        Bundle args = new Bundle();

        args.putParcelable("ZmNamePassCode", namePassCodeInfo);

        args.putBoolean("is_in_join_from_room_only", true);
        args.putBoolean("is_wrong_and_retry", isWrongAndRetry);
        dialog.setArguments(args);
        dialog.show(fragmentManager, ZmNewNamePasswordDialog.class.getName());
    }
}
