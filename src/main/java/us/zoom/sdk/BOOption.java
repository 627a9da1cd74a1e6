package us.zoom.sdk;

public class BOOption {
    public BOStopCountdown countdown;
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
