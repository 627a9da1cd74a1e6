package com.belrozo.videobox.confapp.meeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ChooseRemoveParticipantAdapter;
import com.belrozo.videobox.view.RemoveParticipantItem;

import java.util.HashSet;
import java.util.Set;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;

/**
 * Holds the users chosen in the remove-participant picker and removes them from the meeting.
 * The picker's adapter is kept only while the picker's view exists, so a choice redraws its rows.
 */
public class ZmRemoveParticipantMgr {
    private static final String TAG = "ZmRemoveParticipantMgr";
    private static final ZmRemoveParticipantMgr INSTANCE = new ZmRemoveParticipantMgr();

    @NonNull
    private final Set<Long> chosenUsers = new HashSet<>();
    @Nullable
    private ChooseRemoveParticipantAdapter adapter;

    private ZmRemoveParticipantMgr() {
    }

    @NonNull
    public static ZmRemoveParticipantMgr getInstance() {
        return INSTANCE;
    }

    /** Removes every chosen user from the meeting. */
    public void removeChoosenUsers() {
        for (Long userId : chosenUsers) {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().removeUser(userId);
            Logger2.info(TAG, "removeChoosenUsers, userId: " + userId + ", ret: " + ret);
        }
    }

    public void cleanUp() {
        chosenUsers.clear();
        adapter = null;
    }

    public void setAdapter(@Nullable ChooseRemoveParticipantAdapter adapter) {
        this.adapter = adapter;
    }

    /** Chooses the clicked user, or un-chooses it when it was chosen; returns how many are chosen. */
    public int onClickUser(@NonNull RemoveParticipantItem item) {
        long userId = item.getUserId();
        if (!chosenUsers.remove(userId)) {
            chosenUsers.add(userId);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return chosenUsers.size();
    }

    @NonNull
    public Set<Long> getChosenUsersSet() {
        return chosenUsers;
    }
}
