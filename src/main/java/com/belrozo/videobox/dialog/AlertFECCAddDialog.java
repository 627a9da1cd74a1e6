/*
 * Shows a confirmation that names a meeting user and, on the positive button, adds that user to
 * the camera control group of the given conference instance. Callers go through show, which stores
 * the instance type and the user id as arguments. onCreateDialog reads them back to look up the
 * user's screen name. Inside a ZmConfActivity the dialog also watches the conference view mode and
 * closes itself in silent view; the observers are removed in onDestroyView.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import java.util.HashMap;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.dialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class AlertFECCAddDialog extends ZMDialogFragment {

    private static final String TAG = "AlertFECCAddDialog";

    private static final String ARG_INST_TYPE = "arg_inst_type";
    private static final String ARG_USER_ID = "arg_user_id";

    private final @NonNull ConfLiveDataRegistry liveDataHelper = new ConfLiveDataRegistry();

    /**
     * The arguments are built first because shouldShow takes them along with the tag. Only when it
     * agrees are they attached and the dialog shown at once with showNow.
     */
    public static void show(@Nullable FragmentManager fragmentManager, int confInstType, long userId) {
        AlertFECCAddDialog dialog = new AlertFECCAddDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_INST_TYPE, confInstType);
        args.putLong(ARG_USER_ID, userId);
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, args)) {
            dialog.setArguments(args);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    public static void dismissIfShowing(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        // show always uses this same TAG, so at most this one tagged instance is looked up and
        // dismissed.
        AlertFECCAddDialog fragment = (AlertFECCAddDialog) fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Called from onCreateView, so the observers are registered once for each view and cleared in
     * onDestroyView.
     */
    private void observeViewMode() {
        HashMap<ZmConfLiveDataType, Observer> observers = new HashMap<>();
        observers.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, (Observer<ZmConfViewMode>) viewMode -> {
            // A null mode is reported through ThrowUtils, and the return skips the comparison in
            // case that call does not throw.
            if (viewMode == null) {
                ThrowUtils.throwNullPointer("ON_CONF_VIEW_MODE_CHANGED");
                return;
            }
            if (viewMode == ZmConfViewMode.SILENT_VIEW) {
                dismiss();
            }
        });
        liveDataHelper.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observers);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getActivity();
        // Without an activity or arguments there is nothing to build a title from, so an empty
        // dialog is returned instead.
        if (context == null) {
            return createEmptyDialog();
        }

        Bundle arguments = getArguments();
        if (arguments == null) {
            return createEmptyDialog();
        }

        // A missing key reads as 0 through the Bundle defaults.
        int instType = arguments.getInt(ARG_INST_TYPE);
        long userId = arguments.getLong(ARG_USER_ID);
        CmmUser user = ZmVideoMultiInstHelper.getConfInst(instType).getUserById(userId);
        // If the id no longer resolves to a user, null is passed as the name argument of the title
        // string.
        String userName = user != null ? user.getScreenName() : null;
        String title = context.getString(R.string.zm_menu_add_to_your_camera_control_group_title_465893, userName);
        return new ZmAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(R.string.zm_menu_add_to_your_camera_control_group_subtitle_465893)
                .setCancelable(true)
                .setVerticalButtons(true)
                .setPositiveButton(R.string.zm_menu_add_option_465893, (dialog, d) -> {
                    // Uses the instType and userId read from the arguments when the dialog was
                    // built.
                    MeetingCommonUtils.addToCameraControlGroup(instType, userId);
                })
                .setNegativeButton(R.string.zm_menu_cancel_option_465893, (dialog, d) -> {})
                .create();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Outside a ZmConfActivity no view mode observer is registered, so the dialog stays open
        // whatever the view mode.
        if (getActivity() instanceof ZmConfActivity) {
            observeViewMode();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Pairs with observeViewMode; clearing everything here means a recreated view starts with
        // no old observers.
        liveDataHelper.removeAllObservers();
        super.onDestroyView();
    }
}
