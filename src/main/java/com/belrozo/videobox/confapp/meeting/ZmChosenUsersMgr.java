package com.belrozo.videobox.confapp.meeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.SelectParticipantItem;
import com.belrozo.videobox.view.SelectParticipantsAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * Base of the participant pickers' managers: holds the users chosen in the picker. The picker's
 * adapter is kept only while the picker's view exists, so a choice redraws its rows.
 */
public abstract class ZmChosenUsersMgr {

    @NonNull
    protected final Set<Long> chosenUsers = new HashSet<>();
    @Nullable
    private SelectParticipantsAdapter adapter;

    public void cleanUp() {
        chosenUsers.clear();
        adapter = null;
    }

    public void setAdapter(@Nullable SelectParticipantsAdapter adapter) {
        this.adapter = adapter;
    }

    /** Chooses the clicked user, or un-chooses it when it was chosen; returns how many are chosen. */
    public int onClickUser(@NonNull SelectParticipantItem item) {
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
