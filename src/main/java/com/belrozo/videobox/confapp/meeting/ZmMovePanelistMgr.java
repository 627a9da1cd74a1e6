package com.belrozo.videobox.confapp.meeting;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.core.helper.Logger2;

/**
 * Holds the panelists chosen in the move-panelist picker and moves them to the backstage (green
 * room) or the main stage.
 */
public class ZmMovePanelistMgr extends ZmChosenUsersMgr {
    private static final String TAG = "ZmMovePanelistMgr";
    private static final ZmMovePanelistMgr INSTANCE = new ZmMovePanelistMgr();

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

    /** The picker stays open for moving panelists only while myself is host or co-host. */
    public boolean canMoveUser() {
        return ConfHelper2.isHostOrCoHost();
    }
}
