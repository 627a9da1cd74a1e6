/*
 * A plain mutable holder whose public fields native code reads and writes directly. Every field
 * starts at zero or false until it is assigned.
 */
package us.zoom.internal.jni.bean;

/**
 * The breakout-room options exchanged with native code.
 */
public class BOConfigData {
    public int stopWaitingSeconds;
    public boolean isParticipantCanChooseBO;
    public boolean isParticipantCanReturnToMainSessionAtAnyTime;
    public boolean isAutoMoveAllAssignedParticipantsEnabled;
    public boolean isBOTimerEnabled;
    public boolean isTimerAutoStopBOEnabled;
    public int timerDuration;
    public boolean isAttendeeContained;
    public boolean isPanelistCanChooseBO;
    public boolean isAttendeeCanChooseBO;
    public boolean isUserConfigMaxRoomUserLimitsEnabled;
    public int nUserConfigMaxRoomUserLimits;
}
