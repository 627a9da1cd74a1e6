/*
 * Each value names one meeting event. A MeetingEventIntent carries exactly one of them as its
 * event field to the switch-scene view model.
 */
package us.zoom.switchscene.data;

/** Meeting events from outside the scene UI that may change the scene. */
public enum ExternalUiSwitchSceneReason {
    AttendeeUserListChanged,
    RefreshPresentingAndWatchWebinar,
    ShowOrHideMyself,
    ShowOrHideParticipantVideo,
    UpdateImmesiveMode,
    ReloadImmersiveMode,
    ParcticeSessionStatusChanged,
    ConfParcticeSessionChangedForAttendee,
    OnShareFocusWhitelistChanged,
    UserJoin,
    UserLeft,
    HostChanged,
    UserGrStatusChanged,
    OnUserVideoOrderChanged,
    RefreshAttendeeControl,
    OnReceiveVideoPrivilegeChanged,
    OnHostChanged,
    OnMyAudioSourceTypeChanged,
    OnUserUIEventReceived,
    OnVideoStatusChanged
}
