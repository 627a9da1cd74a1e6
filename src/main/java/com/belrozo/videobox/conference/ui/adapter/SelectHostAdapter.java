/*
 * Fills its superclass's participant list with assign-host rows. getSelectableFilter tells which
 * node ids can be made host in the current meeting, and newItem wraps each participant as a
 * SelectHostItem. isItemSelected compares a row's user id with the host the activity's
 * LeaveViewModel holds. getView gives each row the assign-host layout and lets bindItem fill its
 * name, avatar and selection mark.
 */
package com.belrozo.videobox.conference.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.SelectHostItem;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.view.SelectParticipantItem;
import com.belrozo.videobox.view.SelectParticipantsAdapter;

import java.util.function.LongPredicate;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.uiManagement.UiManager;
import us.zoom.videomeetings.databinding.ZmAssignHostItemBinding;

/**
 * Rows of the assign-host panel: every other participant the meeting lets me make host. The row
 * chosen in the activity's LeaveViewModel is marked.
 */
public class SelectHostAdapter extends SelectParticipantsAdapter {

    public SelectHostAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected LongPredicate getSelectableFilter() {
        // The UI manager and meeting info are fetched once, when the filter is built, so each node
        // id tested through it is checked against that same meeting.
        UiManager uiManager = MeetingSDKMgr.INSTANCE.getSdkContainer().getUiManagement().getUiManager();
        ConfInstInfo confInstInfo = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo();
        return nodeId -> uiManager.canAssignHost(confInstInfo, nodeId);
    }

    @NonNull
    @Override
    protected SelectParticipantItem newItem(long userId, @NonNull String screenName, @Nullable String avatarPath) {
        return new SelectHostItem(userId, screenName, avatarPath);
    }

    @Override
    protected boolean isItemSelected(long userId) {
        // The host is looked up again on every call, so a row's mark follows the view model's
        // current choice; with no selected host, no row matches.
        SelectHostItem selected = getSelectedHost();
        return selected != null && selected.getUserId() == userId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is bound to its existing views instead of being inflated again.
        ZmAssignHostItemBinding binding = convertView == null
                ? ZmAssignHostItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : ZmAssignHostItemBinding.bind(convertView);
        bindItem(position, binding.tvUserName, binding.avatarView, binding.imUserSelect);
        return binding.getRoot();
    }

    @Nullable
    private SelectHostItem getSelectedHost() {
        // The view model is keyed to a FragmentActivity, so any other context yields no selected
        // host.
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        LeaveViewModel leaveViewModel = ConfViewModelMgr.getInstance().getViewModelByKey(
                (FragmentActivity) context, LeaveViewModel.class.getName());
        return leaveViewModel == null ? null : leaveViewModel.getSelectedHost();
    }
}
