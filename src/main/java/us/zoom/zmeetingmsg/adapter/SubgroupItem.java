package us.zoom.zmeetingmsg.adapter;

import androidx.annotation.Nullable;

/**
 * One row of the sub-chat group list: a sub-chat group, or the main group ("everyone") which keeps a fixed id and
 * the main session's id as its group id. Group type 2 is a direct-message group.
 */
public class SubgroupItem {
    private static final int GROUP_TYPE_DIRECT_MESSAGE = 2;

    private final String id;
    private final String groupId;
    private final String name;
    private final String displayName;
    @Nullable private final String sortKey;
    private final boolean highlighted;
    private final boolean mainGroup;
    private final String groupCount;
    private final int groupType;
    @Nullable private String contentDescription;
    private int unreadCount;

    public SubgroupItem(String groupId, String name, String displayName, @Nullable String sortKey, boolean highlighted,
                        boolean mainGroup, String groupCount, int groupType) {
        this.id = groupId;
        this.groupId = groupId;
        this.name = name;
        this.displayName = displayName;
        this.sortKey = sortKey;
        this.highlighted = highlighted;
        this.mainGroup = mainGroup;
        this.groupCount = groupCount;
        this.groupType = groupType;
    }

    public SubgroupItem(String id, String groupId, String name, int memberCount, boolean highlighted, boolean mainGroup) {
        this.id = id;
        this.groupId = groupId;
        this.name = name;
        this.displayName = name;
        this.sortKey = null;
        this.highlighted = highlighted;
        this.mainGroup = mainGroup;
        this.groupCount = String.valueOf(memberCount);
        this.groupType = 0;
    }

    public String getId() { return id; }

    public String getGroupId() { return groupId; }

    public String getName() { return name; }

    public String getDisplayName() { return displayName; }

    /** The name the row shows. */
    public String getGroupName() { return displayName; }

    @Nullable
    public String getSortKey() { return sortKey; }

    public boolean isHighlighted() { return highlighted; }

    public boolean isMainGroup() { return mainGroup; }

    public boolean isDirectMessageGroup() { return groupType == GROUP_TYPE_DIRECT_MESSAGE; }

    /** The group list gives no avatar path, so the avatar shows the group name's initials. */
    @Nullable
    public String getAvatarPath() { return null; }

    public int getUnreadCount() { return unreadCount; }

    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }

    /** Description read out for the row, with its 1-based position in the list ("..., 3 of 5"). */
    public void setContentDescription(String description, int position, int total) {
        this.contentDescription = description + ", " + position + "/" + total;
    }

    public String getAccessibilityText() {
        return contentDescription != null ? contentDescription : displayName;
    }
}
