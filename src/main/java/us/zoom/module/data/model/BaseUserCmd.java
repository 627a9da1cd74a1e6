/*
 * Immutable holder of one meeting user command: instance type, command, action id, state and a
 * has-more flag.
 */
package us.zoom.module.data.model;

/** One user command of a meeting instance, as posted to the meeting module. */
public class BaseUserCmd {
    /**
     * Every field is final and set only by the constructor, and there are no setters, so a command
     * cannot change after it is posted.
     */
    private final int insType;
    private final int cmd;
    private final long actionId;
    private final int state;
    private final boolean hasMore;

    public BaseUserCmd(int insType, int cmd, long actionId, int state, boolean hasMore) {
        this.insType = insType;
        this.cmd = cmd;
        this.actionId = actionId;
        this.state = state;
        this.hasMore = hasMore;
    }

    public int getInsType() {
        return insType;
    }

    public int getCmd() {
        return cmd;
    }

    public long getActionId() {
        return actionId;
    }

    public int getState() {
        return state;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
