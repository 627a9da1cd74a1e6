/*
 * Builds a display snapshot of a `BORoom` for list UIs. It copies the room's fields and adds view
 * state (`select`, `assigned`, `mainRoom`) that the room does not carry. The user list is copied
 * shallowly: adding to or removing from it does not change the room's list, but the `BOUser2`
 * objects are shared. `getDisplayName` expands template names with the room's index.
 */
package us.zoom.feature.newbo.model;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;

/**
 * Display item for a BO room
 */
public class BORoomItem {

    private String name;
    private int roomId;
    private long index;
    private boolean templateName;
    private boolean nameHasChanged;
    private int userCountOnMMR;
    private boolean hasUser;
    private long userCount;

    /**
     * View-only selection flag; false until `setSelect` is called.
     */
    private boolean select;

    private List<BOUser2> users;

    /**
     * View-only flag with no counterpart in `BORoom`; false until set.
     */
    private boolean assigned = false;

    /**
     * Set only through `setMainRoom`; the constructor leaves it false.
     */
    private boolean mainRoom = false;

    /**
     * `room` must be non-null; a null throws `NullPointerException` on the first line. `new
     * ArrayList<>(...)` also throws if the room's user list is null.
     */
    public BORoomItem(BORoom room) {
        this.name = room.getName();
        this.roomId = room.getId();
        this.index = room.getIndex();
        this.templateName = room.isTemplateName();
        this.nameHasChanged = room.isNameHasChanged();
        this.hasUser = room.hasUser();
        this.userCount = room.getUserCount();
        this.users = new ArrayList<>(room.getUsers());
    }

    public void setName(String name) {
        this.name = name;
    }

    public int  getRoomId() {
        return roomId;
    }

    /**
     * 获取房间展示名称
     */
    public String getDisplayName() {
        // For example, a template name "Room %d" with index 3 gives "Room 3". A name without `%d`,
        // a non-template name, or an empty or null name is returned as stored.
        String roomName = name;
        if (templateName && !StringUtils.isEmptyOrNull(roomName)  && roomName.contains("%d")) {
            roomName = String.format(roomName, index);
        }
        return roomName;
    }

    public List<BOUser2> getUsers() {
        return users;
    }

    public void setTemplateName(boolean templateName) {
        this.templateName = templateName;
    }

    public int getUserCountOnMMR() {
        return userCountOnMMR;
    }

    public boolean isAssigned() {
        return assigned;
    }

    public boolean hasUser() {
        return hasUser;
    }

    public boolean isNameHasChanged() {
        return nameHasChanged;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isTemplateName() {
        return templateName;
    }

    @Override
    public String toString() {
        return "ZmNewBORoomItem{" + "roomName='" + name + '\'' + ", roomId=" + roomId + ", index="
            + index + ", isTemplateName=" + templateName + ", isNameHasChanged=" + nameHasChanged
            + ", userCountOnMMR=" + userCountOnMMR + ", hasUser=" + hasUser + ", userCount="
            + userCount + ", select=" + select + ", roomUsers=" + users + ", isAssigned="
            + assigned + '}';
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUserCountOnMMR(int userCountOnMMR) {
        this.userCountOnMMR = userCountOnMMR;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getUserCount() {
        return userCount;
    }

    public long getIndex() {
        return index;
    }

    public void setHasUser(boolean hasUser) {
        this.hasUser = hasUser;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setUserCount(long userCount) {
        this.userCount = userCount;
    }

    /**
     * Stores the given reference without copying, unlike the constructor.
     */
    public void setUsers(List<BOUser2> users) {
        this.users = users;
    }

    public void setNameHasChanged(boolean nameHasChanged) {
        this.nameHasChanged = nameHasChanged;
    }

    public void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }

    public void setMainRoom(boolean mainRoom) {
        this.mainRoom = mainRoom;
    }
}
