package com.belrozo.videobox.conference.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.SelectHostItem;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.SelectParticipantsAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.uiManagement.UiManager;
import us.zoom.libtools.utils.StringUtils;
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
    protected List<?> loadAllItems() {
        List<SelectHostItem> items = new ArrayList<>();
        CmmUserList userList = ConfInstMgr.getInstance().getUserList();
        if (userList == null) {
            return items;
        }
        CmmUser myself = userList.getMyself();
        UiManager uiManager = MeetingSDKMgr.INSTANCE.getSdkContainer().getUiManagement().getUiManager();
        ConfInstInfo confInstInfo = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo();
        int count = userList.getUserCount();
        for (int i = 0; i < count; i++) {
            CmmUser user = userList.getUserAt(i);
            if (user == null || (myself != null && user.getNodeId() == myself.getNodeId())) {
                continue;
            }
            if (!uiManager.canAssignHost(confInstInfo, user.getNodeId())) {
                continue;
            }
            items.add(new SelectHostItem(user.getNodeId(), StringUtils.safeString(user.getScreenName()), user.getSmallPicPath()));
        }
        return items;
    }

    @Nullable
    @Override
    protected String getItemScreenName(@NonNull Object item) {
        return item instanceof SelectHostItem ? ((SelectHostItem) item).getScreenName() : null;
    }

    @Nullable
    @Override
    public String getItemSortKey(Object item) {
        return item instanceof SelectHostItem ? ((SelectHostItem) item).getScreenName() : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZmAssignHostItemBinding binding = convertView == null
                ? ZmAssignHostItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : ZmAssignHostItemBinding.bind(convertView);
        Object item = getItem(position);
        if (item instanceof SelectHostItem) {
            SelectHostItem host = (SelectHostItem) item;
            binding.tvUserName.setText(host.getScreenName());
            binding.avatarView.show(new AvatarView.AvatarInfo(0, true)
                    .setNameAndPath(host.getScreenName(), host.getAvatarPath()));
            SelectHostItem selected = getSelectedHost();
            binding.imUserSelect.setVisibility(
                    selected != null && selected.getUserId() == host.getUserId() ? View.VISIBLE : View.INVISIBLE);
        }
        return binding.getRoot();
    }

    @Nullable
    private SelectHostItem getSelectedHost() {
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        LeaveViewModel leaveViewModel = ConfViewModelMgr.getInstance().getViewModelByKey(
                (FragmentActivity) context, LeaveViewModel.class.getName());
        return leaveViewModel == null ? null : leaveViewModel.getSelectedHost();
    }
}
