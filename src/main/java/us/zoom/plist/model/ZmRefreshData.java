package us.zoom.plist.model;

/** A participant-list refresh request: whether it runs now rather than batched with the next one. */
public class ZmRefreshData {
    private final boolean immediate;

    public ZmRefreshData(boolean immediate) {
        this.immediate = immediate;
    }

    public boolean isImmediate() {
        return immediate;
    }
}
