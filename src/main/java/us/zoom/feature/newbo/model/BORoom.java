/*
 * Represents one BO room and its users. `fromProto` builds a room from a room message, converting
 * each user through `BOUser2.fromProto`. `BOList` matches rooms by `id` and then calls `update` to
 * copy a newer room's state into the existing object, so references to that object stay valid.
 */
package us.zoom.feature.newbo.model;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;

public class BORoom {

  /**
   * Log tag for parse and update trace lines.
   */
  private static final String TAG = "ZmBORoom";
  /** Room id. */
  private int id;
  /** Room name. */
  private String name;

  /** Used for room ordering. */
  private long index;
  /** Whether room name is name template. */
  private boolean templateName = false;
  /** Whether the room name has changed. */
  private boolean nameHasChanged = false;

  /**
   * Kept separately from `userCount`; both are copied straight from the message and are never
   * derived from each other or from `users`.
   */
  private long userCountOnMMR;

  /**
   * 房间是否有用户
   */
  private boolean hasUser = false;
  /**
   * 房间用户总数
   */
  private long userCount;
  /**
   * 房间用户
   */
  private List<BOUser2> users = new ArrayList<>();

  public int getId() {
    return id;
  }

  public long getIndex() {
    return index;
  }

  public String getName() {
    return name;
  }

  public long getUserCount() {
    return userCount;
  }

  public long getUserCountOnMMR() {
    return userCountOnMMR;
  }

  /**
   * Returns the live list; changes made through it change this room.
   */
  public List<BOUser2> getUsers() {
    return users;
  }

  public boolean hasUser() {
    return hasUser;
  }

  public boolean isNameHasChanged() {
    return nameHasChanged;
  }

  public boolean isTemplateName() {
    return templateName;
  }

  @Override
  public String toString() {
    return "ZmBORoom{"
        + "id="
        + id
        + ", name='"
        + name
        + '\''
        + ", index="
        + index
        + ", templateName="
        + templateName
        + ", nameHasChanged="
        + nameHasChanged
        + ", userCountOnMMR="
        + userCountOnMMR
        + ", hasUser="
        + hasUser
        + ", userCount="
        + userCount
        + ", users="
        + users
        + '}';
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setIndex(long index) {
    this.index = index;
  }

  public void setNameHasChanged(boolean nameHasChanged) {
    this.nameHasChanged = nameHasChanged;
  }

  public void setTemplateName(boolean templateName) {
    this.templateName = templateName;
  }

  public void setUserCount(long userCount) {
    this.userCount = userCount;
  }

  public void setUserCountOnMMR(long userCountOnMMR) {
    this.userCountOnMMR = userCountOnMMR;
  }

  /**
   * Users are converted in message order and appended to the initialized empty list.
   */
  public static BORoom fromProto(ConfAppProtos.IBORoomProto roomProto) {
    BORoom room = new BORoom();
    room.setId(roomProto.getID());
    room.setName(roomProto.getName());
    room.setIndex(roomProto.getIndex());
    room.setTemplateName(roomProto.getIsTemplateName());
    room.setNameHasChanged(roomProto.getIsNameHasChanged());
    room.setUserCountOnMMR(roomProto.getUserCountOnMMR());
    room.setHasUser(roomProto.getHasUser());
    room.setUserCount(roomProto.getUserCount());
    int size = roomProto.getUsersList().size();
    for (int i = 0; i < size; i++) {
      BOUser2 roomUser =
          BOUser2.fromProto(roomProto.getUsersList().get(i));
      room.users.add(roomUser);
    }
    Logger2.debug(TAG, "parseFromProto==" + room);
    return room;
  }

  /**
   * Copies every field except `id`, so callers must match ids first. The `users` list is shared
   * with the argument, not copied, so both rooms then hold the same list.
   */
  public void update(BORoom room) {
    Logger2.debug(TAG, "update==" + room);
    this.name = room.getName();
    this.index = room.getIndex();
    this.templateName = room.isTemplateName();
    this.nameHasChanged = room.isNameHasChanged();
    this.userCountOnMMR = room.getUserCountOnMMR();
    this.hasUser = room.hasUser();
    this.userCount = room.getUserCount();
    this.users = room.getUsers();
  }

  public void setHasUser(boolean hasUser) {
    this.hasUser = hasUser;
  }

  public void setUsers(List<BOUser2> users) {
    this.users = users;
  }
}
