/*
 * Tells the user that another user has given them camera control privileges, and lets them either
 * start controlling that user's camera or decline. show tags each dialog with the user id, and
 * dismissIfShowing finds it by the same id. onCreateDialog picks either the in-meeting variant,
 * which adds a subtitle, or the not-in-meeting one; both handle their buttons the same way. The
 * result is reported either to the ConfViewModel or as a meeting tip sent through the message
 * handler of ConfStateManager. A view mode observer closes the dialog in silent view.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import java.util.HashMap;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class AlertFECCAddedDialog extends ZMDialogFragment {

    private static final String TAG = "AlertFECCAddedDialog";

    /**
     * Argument keys. show writes all three, and onCreateDialog reads them back, getting false or 0
     * when a key is missing.
     */
    private static final String KEY_IS_IN_MEETING = "KEY_IS_IN_MEETING";
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_CONF_INST_TYPE = "KEY_CONF_INST_TYPE";

    private final @NonNull ConfLiveDataRegistry liveDataHelper = new ConfLiveDataRegistry();

    public static void show(
            @Nullable FragmentManager fragmentManager,
            boolean isInMeeting,
            long userId,
            int instType) {
        // The tag is the user id in decimal, so 1024 becomes "1024". The check runs before any
        // arguments exist, so it gets null.
        String fragmentId = String.valueOf(userId);
        if (!ZMDialogFragment.shouldShow(fragmentManager, fragmentId, null)) {
            return;
        }

        AlertFECCAddedDialog dialog = new AlertFECCAddedDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_IN_MEETING, isInMeeting);
        args.putLong(KEY_USER_ID, userId);
        args.putInt(KEY_CONF_INST_TYPE, instType);
        dialog.setArguments(args);
        // showNow commits at once, so a later dismissIfShowing with the same id can find the
        // fragment by its tag.
        dialog.showNow(fragmentManager, fragmentId);
    }

    private void observeViewMode() {
        HashMap<ZmConfLiveDataType, Observer> observers = new HashMap<>();
        observers.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, (Observer<ZmConfViewMode>) viewMode -> {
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
        Bundle arguments = getArguments();
        FragmentActivity activity = getActivity();
        if (arguments == null || activity == null) {
            return createEmptyDialog();
        }

        boolean isInMeeting = arguments.getBoolean(KEY_IS_IN_MEETING, false);
        long userId = arguments.getLong(KEY_USER_ID);
        int instType = arguments.getInt(KEY_CONF_INST_TYPE);
        // The two variants differ only in the subtitle that createInMeetingDialog adds.
        if (isInMeeting) {
            return createInMeetingDialog(activity, userId, instType);
        }
        return createNotInMeetingDialog(activity, userId, instType);
    }

    @NonNull
    private Dialog createNotInMeetingDialog(@NonNull Activity activity, long hostId, int instType) {
        // The same activity as the parameter, kept as a FragmentActivity for the tip and view
        // model calls inside the button lambdas.
        FragmentActivity context = getActivity();
        CmmUser user = ZmVideoMultiInstHelper.getConfInst(instType).getUserById(hostId);
        if (user == null) {
            return createEmptyDialog();
        }
        String userName = user.getScreenName();
        String title = getString(R.string.zm_hint_someone_has_given_you_camera_control_privileges_465893, userName);

        Dialog dialog = new ZmAlertDialogBuilder(activity)
                .setTitle(title)
                .setCancelable(true)
                .setVerticalButtons(true)
                .setPositiveButton(R.string.zm_option_start_camera_control_465893, (d1, d) -> {
                    // Three outcomes: if the request is not allowed, the error tip is shown; if it
                    // is allowed and the start succeeds, the view model is told; if it is allowed
                    // but startCameraControl returns false, nothing visible happens.
                    if (MeetingCommonUtils.canRequestCameraControl(instType, hostId)) {
                        if (MeetingCommonUtils.startCameraControl(instType, hostId)) {
                            onCameraControlStarted(context, hostId);
                        }
                    } else {
                        showErrorTip(context);
                    }
                })
                .setNegativeButton(R.string.zm_menu_not_now_option_465893, (d1, d) -> {
                    // Declining posts the TIP_FECC_NOT_START_CAMERA_CONTROL tip instead of only
                    // closing.
                    showNotStartTip(activity);
                })
                .create();
        // Touching outside closes the dialog without running either button's action.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @NonNull
    private Dialog createInMeetingDialog(@NonNull Activity activity, long hostId, int instType) {
        FragmentActivity context = getActivity();
        CmmUser user = ZmVideoMultiInstHelper.getConfInst(instType).getUserById(hostId);
        if (user == null) {
            return createEmptyDialog();
        }
        String userName = user.getScreenName();
        String title = activity.getString(R.string.zm_hint_someone_has_given_you_camera_control_privileges_465893, userName);
        // The user's screen name fills both the title and the subtitle.
        String subtitle = activity.getString(R.string.zm_menu_start_camera_control_subtitle_465893, userName);
        Dialog dialog = new ZmAlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(subtitle)
                .setCancelable(true)
                .setVerticalButtons(true)
                .setPositiveButton(R.string.zm_option_start_camera_control_465893, (d1, d) -> {
                    if (MeetingCommonUtils.canRequestCameraControl(instType, hostId)) {
                        if (MeetingCommonUtils.startCameraControl(instType, hostId)) {
                            onCameraControlStarted(context, hostId);
                        }
                    } else {
                        showErrorTip(context);
                    }
                })
                .setNegativeButton(R.string.zm_menu_not_now_option_465893, (d1, d) -> {
                    showNotStartTip(activity);
                })
                .create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered on every view creation and cleared in onDestroyView, so each view has exactly
        // one set of observers, in any host activity.
        observeViewMode();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        liveDataHelper.removeAllObservers();
        super.onDestroyView();
    }

    private void showNotStartTip(@NonNull Activity activity) {
        // Tips are only posted from a ZMActivity; any other host gets no feedback when the user
        // declines.
        ZMActivity zmActivity = activity instanceof ZMActivity ? (ZMActivity) activity : null;
        if (zmActivity == null) {
            return;
        }

        String message = activity.getString(R.string.zm_hint_get_access_camera_control_privileges_465893);
        // The tip goes to the current conference instance from ConfInstMgr, not to the instType
        // the dialog was opened with.
        ConfStateManager.getInstance()
                .getMessageHandler().handleConfUICmd(new ConfUICommand(
                        new ConfUICmdData(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                        new MeetingTip.MeetingBasicTipData(MeetingTipsID.TIP_FECC_NOT_START_CAMERA_CONTROL, message)));
    }

    /** The conference view model keeps hostId as the user whose camera is controlled, so the panel's controls reach it. */
    private static void onCameraControlStarted(@Nullable FragmentActivity activity, long hostId) {
        // If no view model is registered under the ConfViewModel class name, the start is not
        // recorded anywhere.
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ConfViewModel.class.getName());
        if (confViewModel != null) {
            confViewModel.onCameraControlStarted(hostId);
        }
    }

    private void showErrorTip(FragmentActivity activity) {
        // With a null activity no message string can be loaded, so no tip is posted.
        if (activity == null) {
            return;
        }

        String message = activity.getString(R.string.zm_hint_error_start_camera_control_465893);
        ConfStateManager.getInstance()
                .getMessageHandler().handleConfUICmd(new ConfUICommand(
                        new ConfUICmdData(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                        new MeetingTip.MeetingBasicTipData(MeetingTipsID.TIP_FECC_ERROR_START_CAMERA_CONTROL, message)));
    }

    public static void dismissIfShowing(@Nullable FragmentManager fragmentManager, long userId) {
        // Uses the same decimal-id tag as show; only a ZMDialogFragment found under that tag is
        // dismissed.
        String fragmentId = String.valueOf(userId);
        if (fragmentManager == null) {
            return;
        }

        Fragment fragment = fragmentManager.findFragmentByTag(fragmentId);
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismiss();
        }
    }
}
