package com.belrozo.videobox.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.ZmMovePanelistMgr;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.databinding.ZmSelectParticipantItemBinding;

/**
 * Rows of the move-panelist picker: every other participant of the scene's conference that the
 * meeting lets me move to the backstage (isJoinGr) or to the webinar. The rows chosen in
 * ZmMovePanelistMgr are marked.
 */
public class ChooseMovePanelistAdapter extends SelectParticipantsAdapter {

    private final boolean isJoinGr;

    public ChooseMovePanelistAdapter(@NonNull Context context, boolean isJoinGr) {
        super(context);
        this.isJoinGr = isJoinGr;
    }

    @NonNull
    @Override
    protected List<?> loadAllItems() {
        List<MovePanelistItem> items = new ArrayList<>();
        ZmPListMultiInstHelper helper = ZmPListMultiInstHelper.getInstance();
        CmmUserList userList = ConfInstMgr.getInstance().getUserList(helper.getSceneConfInstType());
        if (userList == null) {
            return items;
        }
        CmmUser myself = userList.getMyself();
        int count = userList.getUserCount();
        for (int i = 0; i < count; i++) {
            CmmUser user = userList.getUserAt(i);
            if (user == null || (myself != null && user.getNodeId() == myself.getNodeId())) {
                continue;
            }
            boolean movable = isJoinGr
                    ? helper.isHostCoHostActionCanUserBeMovedToGR(user.getNodeId())
                    : helper.isHostCoHostActionCanUserBeMovedToWebinar(user.getNodeId());
            if (!movable) {
                continue;
            }
            items.add(new MovePanelistItem(user.getNodeId(), StringUtils.safeString(user.getScreenName()), user.getSmallPicPath()));
        }
        return items;
    }

    @Nullable
    @Override
    protected String getItemScreenName(@NonNull Object item) {
        return item instanceof MovePanelistItem ? ((MovePanelistItem) item).getScreenName() : null;
    }

    @Nullable
    @Override
    public String getItemSortKey(Object item) {
        return item instanceof MovePanelistItem ? ((MovePanelistItem) item).getScreenName() : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZmSelectParticipantItemBinding binding = convertView == null
                ? ZmSelectParticipantItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : ZmSelectParticipantItemBinding.bind(convertView);
        Object item = getItem(position);
        if (item instanceof MovePanelistItem) {
            MovePanelistItem panelist = (MovePanelistItem) item;
            binding.txtScreenName.setText(panelist.getScreenName());
            binding.avatarView.show(new AvatarView.AvatarInfo(0, true)
                    .setNameAndPath(panelist.getScreenName(), panelist.getAvatarPath()));
            boolean chosen = ZmMovePanelistMgr.getInstance().getChosenUsersSet().contains(panelist.getUserId());
            binding.imgSelected.setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
        }
        return binding.getRoot();
    }
}
