package com.belrozo.videobox.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.ZmRemoveParticipantMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.uiManagement.UiManager;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.databinding.ZmSelectParticipantItemBinding;

/**
 * Rows of the remove-participant picker: every other participant the meeting lets me remove. The
 * rows chosen in ZmRemoveParticipantMgr are marked.
 */
public class ChooseRemoveParticipantAdapter extends SelectParticipantsAdapter {

    public ChooseRemoveParticipantAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected List<?> loadAllItems() {
        List<RemoveParticipantItem> items = new ArrayList<>();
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
            if (!uiManager.canRemoveUser(confInstInfo, user.getNodeId())) {
                continue;
            }
            items.add(new RemoveParticipantItem(user.getNodeId(), StringUtils.safeString(user.getScreenName()), user.getSmallPicPath()));
        }
        return items;
    }

    @Nullable
    @Override
    protected String getItemScreenName(@NonNull Object item) {
        return item instanceof RemoveParticipantItem ? ((RemoveParticipantItem) item).getScreenName() : null;
    }

    @Nullable
    @Override
    public String getItemSortKey(Object item) {
        return item instanceof RemoveParticipantItem ? ((RemoveParticipantItem) item).getScreenName() : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZmSelectParticipantItemBinding binding = convertView == null
                ? ZmSelectParticipantItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : ZmSelectParticipantItemBinding.bind(convertView);
        Object item = getItem(position);
        if (item instanceof RemoveParticipantItem) {
            RemoveParticipantItem participant = (RemoveParticipantItem) item;
            binding.txtScreenName.setText(participant.getScreenName());
            binding.avatarView.show(new AvatarView.AvatarInfo(0, true)
                    .setNameAndPath(participant.getScreenName(), participant.getAvatarPath()));
            boolean chosen = ZmRemoveParticipantMgr.getInstance().getChosenUsersSet().contains(participant.getUserId());
            binding.imgSelected.setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
        }
        return binding.getRoot();
    }
}
