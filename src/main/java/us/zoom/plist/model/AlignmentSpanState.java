package us.zoom.plist.model;

/** The status command of a user status change (ConfEventListener.onUserStatusChanged), for the more-action sheet. */
public class AlignmentSpanState {
    private final int type;

    public AlignmentSpanState(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
