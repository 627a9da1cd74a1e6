/*
 * Holds the BO configuration flags and numbers copied from a `ConfAppProtos.IBOConfigs` message.
 * The constructor reads every field from the message and logs the result. After that, callers can
 * read or overwrite each value through the getters and setters. None of the setters checks its
 * input, and the class does not link related values: `minutesForTimer` is kept even when
 * `enableTimer` is false, and `secondsForCountdown` is kept even when `countdownAfterClosing` is
 * false.
 */
package us.zoom.feature.newbo.model;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.core.helper.Logger2;

public class BOConfigs {

  /**
   * Log tag used only by the constructor's debug line.
   */
  private static final String TAG = "ZmBOConfigs";
  /**
   * Copied from the message's contain-attendee flag and replaceable through `setContainAttendee`;
   * the `false` initializer is always overwritten because the only constructor assigns every
   * field.
   */
  private boolean containAttendee = false;
  /** Panelist has room choosing permission or not */
  private boolean allowPanelistChooseRoom = false;
  /** Attendee has room choosing permission or not. */
  private boolean allowAttendeeChooseRoom = false;
  /** Whether all people in new BO room can return to mainsession. */
  private boolean allowReturnMainSessionAtAnyTime = false;
  /** Whether assigned panelists are moved into their BO room automatically. */
  private boolean autoMoveAssignedPanelistIntoBO = false;
  /** Whether joined users are moved into main session automatically. */
  private boolean autoMoveJoinedIntoMainSession = false;
  /** Whether timer is enabled for BO. */
  private boolean enableTimer = false;
  /** Duration of BO if timer enabled and the unit is MINUTE. */
  private long minutesForTimer = 0;
  /** Whether to notify when the time is up. */
  private boolean notifyMeWhenTimeUp = false;
  /** Whether a countdown runs after closing BO. */
  private boolean countdownAfterClosing = false;
  /** Countdown length and the unit is SEC. */
  private long secondsForCountdown = 0;
  /** Whether enable user's customize max_room_user_limits. */
  private boolean enableUserConfigMaxRoomUserLimits = false;
  /** User's customize max_room_user_limits. */
  private long userConfigMaxRoomUserLimits = 0;
  /**
   * Raw integer mode code taken as-is from the message; no value is checked or mapped here.
   */
  private int panelistMode;
  /**
   * Raw integer mode code for attendees, stored unchecked, like `panelistMode`.
   */
  private int attendeeMode;

  /**
   * `configs` must be non-null, because it is dereferenced on the first statement and a null would
   * throw `NullPointerException` before any field is set.
   */
  public BOConfigs(ConfAppProtos.IBOConfigs configs) {
    allowAttendeeChooseRoom = configs.getBAllowAttendeeChooseRoom();
    allowPanelistChooseRoom = configs.getBAllowPanelistChooseRoom();
    panelistMode = configs.getNPanelistMode();
    attendeeMode = configs.getNAttendeeMode();
    containAttendee = configs.getBContainAttendee();
    allowReturnMainSessionAtAnyTime = configs.getBAllowReturnMainSessionAtAnyTime();
    autoMoveAssignedPanelistIntoBO = configs.getBAutoMoveAssignedPanelistIntoBO();
    autoMoveJoinedIntoMainSession = configs.getBAutoMoveJoinedIntoMainSession();
    enableTimer = configs.getBEnableTimer();
    // Stored even when the timer flag is off, so a reader should check `enableTimer` before using
    // this value.
    minutesForTimer = configs.getNMinutesForTimer();
    notifyMeWhenTimeUp = configs.getBNotifyMeWhenTimeUp();
    countdownAfterClosing = configs.getBCountdownAfterClosing();
    // Stored in seconds, while `minutesForTimer` is in minutes; convert before comparing the two.
    secondsForCountdown = configs.getNSecondsForCountdown();
    enableUserConfigMaxRoomUserLimits = configs.getBEnableUserConfigMaxRoomUserLimits();
    userConfigMaxRoomUserLimits = configs.getNUserConfigMaxRoomUserLimits();
    // Logged after every assignment, so the `toString` output shows the final copied values.
    Logger2.debug(TAG, "ZmBOConfigs ==" + this);
  }

  public int getAttendeeMode() {
    return attendeeMode;
  }

  /**
   * Accepts any int with no range check.
   */
  public void setPanelistMode(int panelistMode) {
    this.panelistMode = panelistMode;
  }

  public int getPanelistMode() {
    return panelistMode;
  }

  public void setAutoMoveAssignedPanelistIntoBO(
      boolean autoMoveAssignedPanelistIntoBO) {
    this.autoMoveAssignedPanelistIntoBO = autoMoveAssignedPanelistIntoBO;
  }

  public void setAutoMoveJoinedIntoMainSession(boolean autoMoveJoinedIntoMainSession) {
    this.autoMoveJoinedIntoMainSession = autoMoveJoinedIntoMainSession;
  }

  public void setContainAttendee(boolean containAttendee) {
    this.containAttendee = containAttendee;
  }

  public boolean isAllowPanelistChooseRoom() {
    return allowPanelistChooseRoom;
  }

  public boolean isAllowReturnMainSessionAtAnyTime() {
    return allowReturnMainSessionAtAnyTime;
  }

  public boolean isAutoMoveAssignedPanelistIntoBO() {
    return autoMoveAssignedPanelistIntoBO;
  }

  public boolean isAutoMoveJoinedIntoMainSession() {
    return autoMoveJoinedIntoMainSession;
  }

  public boolean isContainAttendee() {
    return containAttendee;
  }

  public boolean isCountdownAfterClosing() {
    return countdownAfterClosing;
  }

  public boolean isEnableTimer() {
    return enableTimer;
  }

  public boolean isEnableUserConfigMaxRoomUserLimits() {
    return enableUserConfigMaxRoomUserLimits;
  }

  public boolean isNotifyMeWhenTimeUp() {
    return notifyMeWhenTimeUp;
  }

  /**
   * Labels use the message's b/n prefixes, but `autoMoveAssignedPanelistIntoBO` is printed as
   * `bAutoMoveAssignedIntoBO`, so search logs for that label.
   */
  @Override
  public String toString() {
    return "ZmBOConfigs{"
        + "bContainAttendee="
        + containAttendee
        + ", nPanelistMode="
        + panelistMode
        + ", bAllowPanelistChooseRoom="
        + allowPanelistChooseRoom
        + ", nAttendeeMode="
        + attendeeMode
        + ", bAllowAttendeeChooseRoom="
        + allowAttendeeChooseRoom
        + ", bAllowReturnMainSessionAtAnyTime="
        + allowReturnMainSessionAtAnyTime
        + ", bAutoMoveAssignedIntoBO="
        + autoMoveAssignedPanelistIntoBO
        + ", bAutoMoveJoinedIntoMainSession="
        + autoMoveJoinedIntoMainSession
        + ", bEnableTimer="
        + enableTimer
        + ", nMinutesForTimer="
        + minutesForTimer
        + ", bNotifyMeWhenTimeUp="
        + notifyMeWhenTimeUp
        + ", bCountdownAfterClosing="
        + countdownAfterClosing
        + ", nSecondsForCountdown="
        + secondsForCountdown
        + ", bEnableUserConfigMaxRoomUserLimits="
        + enableUserConfigMaxRoomUserLimits
        + ", nUserConfigMaxRoomUserLimits="
        + userConfigMaxRoomUserLimits
        + '}';
  }

  public void setAttendeeMode(int attendeeMode) {
    this.attendeeMode = attendeeMode;
  }

  public void setAllowPanelistChooseRoom(boolean allowPanelistChooseRoom) {
    this.allowPanelistChooseRoom = allowPanelistChooseRoom;
  }

  public void setAllowReturnMainSessionAtAnyTime(boolean allowReturnMainSessionAtAnyTime) {
    this.allowReturnMainSessionAtAnyTime = allowReturnMainSessionAtAnyTime;
  }

  /**
   * Returns seconds, matching the message field's unit.
   */
  public long getSecondsForCountdown() {
    return secondsForCountdown;
  }

  public long getUserConfigMaxRoomUserLimits() {
    return userConfigMaxRoomUserLimits;
  }

  public boolean isAllowAttendeeChooseRoom() {
    return allowAttendeeChooseRoom;
  }

  public void setCountdownAfterClosing(boolean countdownAfterClosing) {
    this.countdownAfterClosing = countdownAfterClosing;
  }

  public void setEnableTimer(boolean enableTimer) {
    this.enableTimer = enableTimer;
  }

  public void setEnableUserConfigMaxRoomUserLimits(boolean enableUserConfigMaxRoomUserLimits) {
    this.enableUserConfigMaxRoomUserLimits = enableUserConfigMaxRoomUserLimits;
  }

  public void setNotifyMeWhenTimeUp(boolean notifyMeWhenTimeUp) {
    this.notifyMeWhenTimeUp = notifyMeWhenTimeUp;
  }

  public void setAllowAttendeeChooseRoom(boolean allowAttendeeChooseRoom) {
    this.allowAttendeeChooseRoom = allowAttendeeChooseRoom;
  }

  /**
   * Returns minutes, matching the message field's unit.
   */
  public long getMinutesForTimer() {
    return minutesForTimer;
  }

  /**
   * No validation, so zero or negative values are stored as given.
   */
  public void setMinutesForTimer(long minutesForTimer) {
    this.minutesForTimer = minutesForTimer;
  }

  /**
   * Takes effect only as far as readers also check `isEnableUserConfigMaxRoomUserLimits`; this
   * class does not gate one on the other.
   */
  public void setUserConfigMaxRoomUserLimits(long userConfigMaxRoomUserLimits) {
    this.userConfigMaxRoomUserLimits = userConfigMaxRoomUserLimits;
  }

  public void setSecondsForCountdown(long secondsForCountdown) {
    this.secondsForCountdown = secondsForCountdown;
  }
}
