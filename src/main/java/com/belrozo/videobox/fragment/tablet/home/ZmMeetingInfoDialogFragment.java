/*
 * Tablet dialog showing a scheduled meeting's details, built on a base meeting-info fragment. show
 * returns without a dialog for face-to-face meetings. Otherwise it adds the dialog, if shouldShow
 * allows it, under its class-name tag, with the meeting and the autoAddInvitee flag as arguments.
 * From onStart to onStop it asks each registered AicPlusNormalViewModel to hide the MEETINGS tab
 * group and shows it again on stop. The overrides send editing to the schedule dialog and deleting
 * to a confirmation dialog, and they supply the tablet layout. findInstance finds the dialog by
 * the same tag.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.schedule.ZmScheduleDialogFragment;
import com.belrozo.videobox.monitorlog.MonitorLogHelper;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.pt.data.TabletTabGroup;
import us.zoom.aicplus.pt.data.TabletTabGroupVisibility;
import us.zoom.aicplus.pt.viewmodel.AicPlusNormalViewModel;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmMeetingInfoDialogFragment extends ZmBaseMeetingInfoFragment {

    /**
     * The class name is the tag used by show, shouldShow and findInstance alike.
     */
    public static final String getTagName() {
        return ZmMeetingInfoDialogFragment.class.getName();
    }

    public static void show(@NonNull FragmentManager fm, @NonNull ScheduledMeetingItem meetingItem, boolean autoAddInvitee) {
        boolean isF2f = meetingItem.isEnableFace2FaceMeeting();
        // Face-to-face meetings only write a log line and return without showing a dialog.
        if (isF2f) {
            Logger2.log("MeetingInfoActivity", ",f2f not show native details");
            return;
        }
        if (ZMDialogFragment.shouldShow(fm, getTagName(), null)) {
            ZmMeetingInfoDialogFragment fragment = new ZmMeetingInfoDialogFragment();
            Bundle args = new Bundle();
            // The meeting is stored as a Serializable, so ScheduledMeetingItem must stay
            // serializable for the arguments Bundle.
            args.putSerializable("meetingItem", meetingItem);
            args.putBoolean("autoAddInvitee", autoAddInvitee);
            fragment.setArguments(args);
            // show commits asynchronously, unlike showNow, so findInstance may not see the dialog
            // right after this returns.
            fragment.show(fm, getTagName());
        }
    }

    @Override
    protected void showScheduleEditor(ScheduledMeetingItem mCurrentMeeting, boolean isEditing) {
        // A detached fragment has no parent fragment manager (getParentFragmentManager would
        // throw), so it returns early.
        if(!isAdded()) {
            return;
        }
        ZmScheduleDialogFragment.show(getParentFragmentManager(), mCurrentMeeting, isEditing);
    }

    @Override
    protected int getLayoutId() {
        // On a non-tablet device, the check passes a null-pointer report to
        // ThrowUtils.throwNullPointer. Otherwise it returns the tablet layout.
        if (!ZmDeviceUtils.isTabletNew(getContext())) {
            ThrowUtils.throwNullPointer("getLayoutId : should be tablet");
        }
        return R.layout.zm_meeting_info_tablet;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each AicPlusNormalViewModel registered at this moment gets the hide request. onStop
        // sends the matching show request, so the two must stay paired.
        for (AicPlusNormalViewModel vm : ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusNormalViewModel.class)) {
            vm.mutualExclusionIconShow(new TabletTabGroupVisibility(TabletTabGroup.MEETINGS, false));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (AicPlusNormalViewModel vm : ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusNormalViewModel.class)) {
            vm.mutualExclusionIconShow(new TabletTabGroupVisibility(TabletTabGroup.MEETINGS, true));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            View panelInfo = view.findViewById(R.id.panelInfo);
            // In dialog mode the info panel's start and end margins are set to zero, and
            // setLayoutParams applies the changed params.
            if (panelInfo != null) {
                ViewGroup.LayoutParams layoutParams = panelInfo.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                    params.setMarginStart(0);
                    params.setMarginEnd(0);
                    panelInfo.setLayoutParams(params);
                }
            }

            alertDialog.setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }

        // Consume touches so they do not fall through to the views underneath.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void onDeleteMeeting() {
        // The confirmation uses the child fragment manager, so it belongs to this dialog. The
        // deletion is reported to the monitor log as soon as the confirmation is requested.
        DeleteMeetingConfirmDialog.showDialog(getChildFragmentManager(), currentMeeting);
        MonitorLogHelper.reportDeleteMeeting();
    }

    /**
     * Returns null when the manager is null, when no fragment has the tag, or when the fragment
     * under that tag is some other type.
     */
    public static ZmMeetingInfoDialogFragment findInstance(FragmentManager fm) {
        if (fm == null) {
            return null;
        } else {
            Fragment fragment = fm.findFragmentByTag(getTagName());
            if(fragment instanceof ZmMeetingInfoDialogFragment) {
                return (ZmMeetingInfoDialogFragment) fragment;
            }
            return null;
        }
    }
}
