package com.belrozo.videobox.confapp.feature.newbo;

import com.belrozo.videobox.confapp.feature.ZmBaseBeginJoinOrLeaveInfo;

/** Begin of a join or leave between new breakout rooms: the room left and the room entered. */
public class ZmNewBOBeginJoinOrLeaveInfo extends ZmBaseBeginJoinOrLeaveInfo {
    private final long oldRoomId;
    private final long newRoomId;

    public ZmNewBOBeginJoinOrLeaveInfo(int instType, int type, long userId, int status, int option,
                                       int reason, int oldFeatureType, int newFeatureType, long oldRoomId, long newRoomId) {
        super(instType, type, userId, status, option, reason, oldFeatureType, newFeatureType);
        this.oldRoomId = oldRoomId;
        this.newRoomId = newRoomId;
    }

    public long getOldRoomId() {
        return oldRoomId;
    }

    public long getNewRoomId() {
        return newRoomId;
    }
}
