package com.belrozo.videobox.confapp.meeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.view.ChooseMovePanelistAdapter;
import com.belrozo.videobox.view.MovePanelistItem;

import java.util.HashSet;
import java.util.Set;

import us.zoom.core.helper.Logger2;

/**
 * Holds the panelists chosen in the move-panelist picker and moves them to the backstage (green
 * room) or the main stage. The picker's adapter is kept only while the picker's view exists, so a
 * choice redraws its rows.
 */
public class ZmMovePanelistMgr {
    private static final String TAG = "ZmMovePanelistMgr";
    private static final ZmMovePanelistMgr INSTANCE = new ZmMovePanelistMgr();

    @NonNull
    private final Set<Long> chosenUsers = new HashSet<>();
    @Nullable
    private ChooseMovePanelistAdapter adapter;

    private ZmMovePanelistMgr() {
    }

    @NonNull
    public static ZmMovePanelistMgr getInstance() {
        return INSTANCE;
    }

    /** Moves every chosen panelist to the green room when isJoinGr, else to the main stage. */
    public void moveChoosenUsers(boolean isJoinGr) {
        if (chosenUsers.isEmpty()) {
            return;
        }
        long[] userIds = new long[chosenUsers.size()];
        int i = 0;
        for (Long userId : chosenUsers) {
            userIds[i++] = userId;
        }
        boolean ret = GRMgr.getInstance().moveUsers(userIds, isJoinGr);
        Logger2.info(TAG, "moveChoosenUsers, count: " + userIds.length + ", isJoinGr: " + isJoinGr + ", ret: " + ret);
    }

    public void cleanUp() {
        chosenUsers.clear();
        adapter = null;
    }

    public void setAdapter(@Nullable ChooseMovePanelistAdapter adapter) {
        this.adapter = adapter;
    }

    /** Chooses the clicked panelist, or un-chooses it when it was chosen; returns how many are chosen. */
    public int onClickUser(@NonNull MovePanelistItem item) {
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
