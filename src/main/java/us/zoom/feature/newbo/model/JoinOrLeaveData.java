package us.zoom.feature.newbo.model;

/** A request to join or leave a breakout room: the room and the user who sent it (0 when no user did). */
public class JoinOrLeaveData {
    private final long roomId;
    private final long inviterId;

    public JoinOrLeaveData(long roomId, long inviterId) {
        this.roomId = roomId;
        this.inviterId = inviterId;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getInviterId() {
        return inviterId;
    }
}
