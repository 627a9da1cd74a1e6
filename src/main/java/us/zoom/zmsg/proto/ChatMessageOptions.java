/*
 * Holds seven per-message option values (five flags, a sender key and a reaction-item key) and
 * reports real changes through the inherited markChanged. Each setter compares the incoming value
 * with the stored one and returns early on a match. Otherwise it calls markChanged with that
 * field's CHANGE_ index before storing, so the old value is still in place during that call.
 * getFieldCount reports indices 0 to 6, getContentHash folds all seven values together, and
 * copyFrom overwrites them without marking anything.
 */
package us.zoom.zmsg.proto;

import java.util.Objects;

import us.zoom.zmsg.dataflow.DataItem;

public abstract class ChatMessageOptions extends DataItem<String> {

    private boolean visible;
    private boolean enabled;
    private boolean pinned;
    private boolean locked;
    private boolean expanded;
    private MessageDiffKey.ChatAppKey senderInfo;
    private MessageDiffKey.MessageItemKey items;

    public static final int CHANGE_VISIBLE = 0;
    public static final int CHANGE_ENABLED = 1;
    public static final int CHANGE_PINNED = 2;
    public static final int CHANGE_LOCKED = 3;
    public static final int CHANGE_EXPANDED = 4;
    public static final int CHANGE_SENDER_INFO = 5;
    public static final int CHANGE_ITEMS = 6;
    /**
     * One past the highest CHANGE_ index; a new field needs the next index, a bump here, and
     * entries in getContentHash and copyFrom.
     */
    public static final int FIELD_COUNT = 7;

    public void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        markChanged(CHANGE_VISIBLE);
        this.visible = visible;
    }

    public void setExpanded(boolean expanded) {
        if (this.expanded == expanded) {
            return;
        }
        markChanged(CHANGE_EXPANDED);
        this.expanded = expanded;
    }

    public void setPinned(boolean pinned) {
        if (this.pinned == pinned) {
            return;
        }
        markChanged(CHANGE_PINNED);
        this.pinned = pinned;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        markChanged(CHANGE_ENABLED);
        this.enabled = enabled;
    }

    public void setLocked(boolean locked) {
        if (this.locked == locked) {
            return;
        }
        markChanged(CHANGE_LOCKED);
        this.locked = locked;
    }

    public MessageDiffKey.MessageItemKey getItems() {
        return this.items;
    }

    public MessageDiffKey.ChatAppKey getSenderInfo() {
        return this.senderInfo;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setSenderInfo(MessageDiffKey.ChatAppKey senderInfo) {
        // Objects.equals treats two nulls as equal and otherwise uses ChatAppKey.equals, so a new
        // key object with the same built string marks nothing.
        if (Objects.equals(this.senderInfo, senderInfo)) {
            return;
        }
        markChanged(CHANGE_SENDER_INFO);
        this.senderInfo = senderInfo;
    }

    public void setItems(MessageDiffKey.MessageItemKey items) {
        if (Objects.equals(this.items, items)) {
            return;
        }
        markChanged(CHANGE_ITEMS);
        this.items = items;
    }

    /**
     * The value is computed from all seven option fields.
     */
    @Override
    public long getContentHash() {
        // Objects.hash returns an int, widened here to long; the two key fields contribute the
        // hash of their built strings.
        return Objects.hash(visible, enabled, pinned, locked, expanded, senderInfo, items);
    }

    /**
     * Both keys are copied by reference, so the two instances share them afterwards; markChanged
     * is never called, and a null source throws NullPointerException.
     */
    public void copyFrom(ChatMessageOptions source) {
        this.visible = source.visible;
        this.enabled = source.enabled;
        this.pinned = source.pinned;
        this.locked = source.locked;
        this.expanded = source.expanded;
        this.senderInfo = source.senderInfo;
        this.items = source.items;
    }

    @Override
    public int getFieldCount() {
        return FIELD_COUNT;
    }
}
