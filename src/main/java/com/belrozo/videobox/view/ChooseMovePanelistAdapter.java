package com.belrozo.videobox.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.ZmMovePanelistMgr;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.function.LongPredicate;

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

    @Nullable
    @Override
    protected CmmUserList getUserList() {
        return ConfInstMgr.getInstance().getUserList(ZmPListMultiInstHelper.getInstance().getSceneConfInstType());
    }

    @NonNull
    @Override
    protected LongPredicate getSelectableFilter() {
        ZmPListMultiInstHelper helper = ZmPListMultiInstHelper.getInstance();
        return isJoinGr ? helper::isHostCoHostActionCanUserBeMovedToGR : helper::isHostCoHostActionCanUserBeMovedToWebinar;
    }

    @NonNull
    @Override
    protected SelectParticipantItem newItem(long userId, @NonNull String screenName, @Nullable String avatarPath) {
        return new MovePanelistItem(userId, screenName, avatarPath);
    }

    @Override
    protected boolean isItemSelected(long userId) {
        return ZmMovePanelistMgr.getInstance().getChosenUsersSet().contains(userId);
    }
}
