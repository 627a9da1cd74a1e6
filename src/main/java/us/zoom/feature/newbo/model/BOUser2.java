/*
 * Represents one user's BO assignment state, built from a user message by `fromProto` and logged
 * as it is parsed. `BORoom.fromProto` creates one per user in a room's user list.
 */
package us.zoom.feature.newbo.model;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.core.helper.Logger2;

public class BOUser2 {

    private static final String TAG = "ZmBOUser";
    /**
     * 唯一标识
     */
    private long uniqueJoinIndex;
    /**
     * 是否预选
     */
    private boolean preAssigned;
    /**
     * 是否被分配
     */
    private boolean assigned;
    /**
     * Room id from the message, held as an int to match `BORoom.getId`.
     */
    private int roomId;

    /**
     * `proto` must be non-null; each field is copied unchanged, and the new object is logged
     * through `toString`.
     */
    public static BOUser2 fromProto(ConfAppProtos.IBOUserProto proto) {
        BOUser2 boUser = new BOUser2();
        boUser.setUniqueJoinIndex(proto.getUniqueJoinIndex());
        boUser.setPreAssigned(proto.getIsPreAssigned());
        boUser.setAssigned(proto.getIsAssigned());
        boUser.setRoomId( proto.getRoomID());
        Logger2.debug(TAG, "parseFromProto==" + boUser);
        return boUser;
    }

    public long getUniqueJoinIndex() {
        return uniqueJoinIndex;
    }

    public boolean isAssigned() {
        return assigned;
    }

    public boolean isPreAssigned() {
        return preAssigned;
    }

    @Override
    public String toString() {
        return "ZmBOUser{" + "uniqueJoinIndex=" + uniqueJoinIndex + ", preAssigned=" + preAssigned
            + ", isAssigned=" + assigned + ", roomId=" + roomId + '}';
    }

    public void setPreAssigned(boolean preAssigned) {
        this.preAssigned = preAssigned;
    }

    public void setUniqueJoinIndex(long uniqueJoinIndex) {
        this.uniqueJoinIndex = uniqueJoinIndex;
    }

    public void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
