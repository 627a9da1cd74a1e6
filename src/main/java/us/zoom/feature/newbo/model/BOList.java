/*
 * Holds the BO room list together with the room and participant limits and a `BOConfigs`.
 * `fromProto` builds an instance from a list message, while `applyRoomUpdate` merges added,
 * modified and removed rooms keyed by room id. `updateRoom` patches a single room in place, and
 * `getRoomName` resolves a display name. Each change that goes through `setRooms` sorts the rooms
 * by index and sets `roomCount` to the list size. `fromProto` instead takes `roomCount` from the
 * message and fills the list directly, without sorting.
 */
package us.zoom.feature.newbo.model;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;

public class BOList {
  /**
   * Log tag for the update trace lines.
   */
  private static final String TAG = "ZmBOList";

  /** BO Room is build or not */
  private boolean hasRoom;
  /** BO Room count of current BO list. */
  private int roomCount;
  /** Total Room allowed*/
  private int mRoomLimits;
  /** User limit per room. */
  private int mRoomUserLimits;
  /** Maximum room count. */
  private int mMaxRoomLimits;
  /** Max room user limit of this conference. */
  private int mMaxRoomUserLimits;
  /** Maximum participant of this conference. */
  private int mMaxParticipantLimits;
  /** Whether the number of participants reaches the limit */
  private boolean reachParticipantLimits;
  /** BO rooms */
  private List<BORoom> rooms = new ArrayList<>();
  /** The BO configuration */
  private BOConfigs configs;

  public void setHasRoom(boolean hasRoom) {
    this.hasRoom = hasRoom;
  }

  public int getRoomCount() {
    return roomCount;
  }

  /**
   * Returns the internal list itself, not a copy; adding to it directly leaves `roomCount`
   * unchanged, which `fromProto` relies on after setting the count first.
   */
  public List<BORoom> getRooms() {
    return rooms;
  }

  public void setMaxRoomUserLimits(int maxRoomUserLimits) {
    mMaxRoomUserLimits = maxRoomUserLimits;
  }

  public void setRoomLimits(int roomLimits) {
    mRoomLimits = roomLimits;
  }

  public void setRoomUserLimits(int roomUserLimits) {
    mRoomUserLimits = roomUserLimits;
  }

  public int getRoomLimits() {
    return mRoomLimits;
  }

  public int getRoomUserLimits() {
    return mRoomUserLimits;
  }

  public boolean hasRoom() {
    return hasRoom;
  }

  public boolean isReachParticipantLimits() {
    return reachParticipantLimits;
  }

  @Override
  public String toString() {
    return "ZmBOList{"
        + "hasRoom="
        + hasRoom
        + ", roomCount="
        + roomCount
        + ", mRoomLimits="
        + mRoomLimits
        + ", mRoomUserLimits="
        + mRoomUserLimits
        + ", mMaxRoomLimits="
        + mMaxRoomLimits
        + ", mMaxRoomUserLimits="
        + mMaxRoomUserLimits
        + ", mMaxParticipantLimits="
        + mMaxParticipantLimits
        + ", reachParticipantLimits="
        + reachParticipantLimits
        + ", rooms="
        + rooms
        + ", configs="
        + configs
        + '}';
  }

  public void setRoomCount(int roomCount) {
    this.roomCount = roomCount;
  }

  public void setMaxParticipantLimits(int maxParticipantLimits) {
    this.mMaxParticipantLimits = maxParticipantLimits;
  }

  public void setMaxRoomLimits(int maxRoomLimits) {
    this.mMaxRoomLimits = maxRoomLimits;
  }

  public int getMaxParticipantLimits() {
    return mMaxParticipantLimits;
  }

  public int getMaxRoomLimits() {
    return mMaxRoomLimits;
  }

  public int getMaxRoomUserLimits() {
    return mMaxRoomUserLimits;
  }

  /**
   * Sorts the caller's list in place and keeps that same list, so the caller's ordering changes
   * too; a null list throws `NullPointerException` in the sort.
   */
  public void setRooms(List<BORoom> rooms) {
    Collections.sort(rooms, new RoomComparator(LocaleRegionUtils.getDisplayLocale()));
    this.rooms = rooms;
    // 重新计算Room的总数
    roomCount = rooms.size();
  }

  public void setReachParticipantLimits(boolean reachParticipantLimits) {
    this.reachParticipantLimits = reachParticipantLimits;
  }

  public BOConfigs getConfigs() {
    return configs;
  }

  public void setConfigs(BOConfigs configs) {
    this.configs = configs;
  }

  /**
   * The loop bound is the message's room count, so `getRooms(i)` is read for indices 0 to count
   * minus 1. Rooms are kept in message order because `setRooms` is not called.
   */
  public static BOList fromProto(ConfAppProtos.IBOListProto proto) {
    BOList boList = new BOList();
    int roomCount = proto.getRoomCount();
    boList.setHasRoom(proto.getHasRoom());
    boList.setRoomCount(roomCount);
    boList.setMaxParticipantLimits(proto.getMaxParticipantLimits());
    boList.setRoomLimits(proto.getRoomLimits());
    boList.setMaxRoomLimits(proto.getMaxRoomLimits());
    boList.setRoomUserLimits(proto.getRoomUserLimits());
    boList.setMaxRoomUserLimits(proto.getMaxRoomUserLimits());
    boList.setReachParticipantLimits(boList.isReachParticipantLimits());
    // Builds the configuration through the `BOConfigs` constructor, which copies and logs every
    // config field.
    boList.setConfigs(new BOConfigs(proto.getConfigs()));
    for (int i = 0; i < roomCount; i++) {
      BORoom room = BORoom.fromProto(proto.getRooms(i));
      boList.getRooms().add(room);
    }
    return boList;
  }

  /** Orders rooms by index, null rooms last. */
  private static class RoomComparator implements Comparator<BORoom> {
    Collator collator;

    public RoomComparator(Locale locale) {
      collator = Collator.getInstance(locale);
    }

    @Override
    public int compare(BORoom lhs, BORoom rhs) {
      if (lhs == null && rhs == null) {
        return 0;
      } else if (lhs == null) {
        return 1;
      } else if (rhs == null) {
        return -1;
      } else {
        if (lhs.getIndex() > rhs.getIndex()) {
          return 1;
        } else if (lhs.getIndex() == rhs.getIndex()) {
          return 0;
        } else {
          return -1;
        }
      }
    }
  }

  /**
   * Scans the rooms in list order and returns the first one whose id matches, or null if none
   * does; each visited room is logged. For a template name such as "Room %d" with index 2, the
   * result is "Room 2"; any other name is returned unchanged.
   */
  public String getRoomName(long roomId) {
    for (BORoom room : rooms) {
      Logger2.debug("getRoomNameByRoomId", "room==" + room.toString());
      String roomName = room.getName();
      if (room.getId() == roomId) {
        if (room.isTemplateName() && !StringUtils.isEmptyOrNull(roomName) && roomName.contains("%d")) {
          return String.format(roomName, room.getIndex());
        } else {
          return roomName;
        }
      }
    }
    return null;
  }

  /**
   * Builds the new list from a copy, so removals and additions reach `rooms` only through the
   * final `setRooms`. Modified and re-added rooms, however, are existing objects mutated in place
   * through `BORoom.update`. Each null update list is skipped. Every path returns true.
   */
  public boolean applyRoomUpdate(BORoomUpdate update) {
    boolean isSuccess = true;
    List<BORoom> roomList = new ArrayList<>(getRooms());
    Logger2.debug(TAG, "onBORoomUpdate");

    // A removal is detected by a non-null stored name, so an entry whose name is null is never
    // removed. Within each map, a later message with the same id replaces an earlier one.
    Map<Integer, String> removedRoomMap = new HashMap<>();
    Map<Integer, BORoom> modifiedRoomMap = new HashMap<>();
    Map<Integer, BORoom> addRoomMap = new HashMap<>();
    if (update.getRemovedRooms() != null) {
      for (ConfAppProtos.IBORoomProto protoRoom : update.getRemovedRooms()) {
        removedRoomMap.put(protoRoom.getID(), protoRoom.getName());
      }
    }

    if (update.getModifiedRooms() != null) {
      for (ConfAppProtos.IBORoomProto protoRoom : update.getModifiedRooms()) {
        modifiedRoomMap.put(protoRoom.getID(), BORoom.fromProto(protoRoom));
      }
    }

    if (update.getAddedRooms() != null) {
      for (ConfAppProtos.IBORoomProto protoRoom : update.getAddedRooms()) {
        addRoomMap.put(protoRoom.getID(), BORoom.fromProto(protoRoom));
      }
    }

    Iterator<BORoom> iterator = roomList.iterator();
    while (iterator.hasNext()) {
      BORoom room = iterator.next();
      int roomId = room.getId();
      String removedName = removedRoomMap.get(roomId);
      // Removal wins: a room that is both removed and modified is dropped, and its modification is
      // ignored.
      if (removedName != null) {
        iterator.remove();
        Logger2.debug(TAG, "onBORoomUpdate remove roomId==" + roomId);
        continue;
      }
      BORoom modifiedRoom = modifiedRoomMap.get(roomId);
      if (modifiedRoom != null) {
        Logger2.debug(TAG, "onBORoomUpdate modify roomId==" + roomId);
        room.update(modifiedRoom);
      }
      // An added room whose id already exists is merged into the existing object and taken out of
      // the map, so the same id never appears twice.
      BORoom addRoom = addRoomMap.get(roomId);
      if (addRoom != null) {
        Logger2.debug(TAG, "onBORoomUpdate add roomId==" + roomId);
        room.update(addRoom);
        addRoomMap.remove(roomId);
      }
    }

    // Rooms that are truly new are appended in hash-map order; the order does not matter, because
    // `setRooms` then sorts by index and recounts.
    if (!addRoomMap.isEmpty()) {
      for (Map.Entry<Integer, BORoom> entry : addRoomMap.entrySet()) {
        BORoom room = entry.getValue();
        Logger2.debug(TAG, "onBORoomUpdate addRoom==" + room.toString());
        roomList.add(room);
      }
    }
    setRooms(roomList);
    return isSuccess;
  }

  /**
   * Mutates the first room with a matching id and returns true, or returns false when none
   * matches. The list is not re-sorted, so an index change made here leaves the current order as
   * it is.
   */
  public boolean updateRoom(BORoom room) {
    for (BORoom mRoom : getRooms()) {
      int roomId = mRoom.getId();
      if (roomId == room.getId()) {
        mRoom.update(room);
        return true;
      }
    }
    return false;
  }
}
