package us.zoom.switchscene.data;

/** Why a main inside scene switch was asked for. */
public enum SwitchMainInsideSceneReason {
    Init,
    Refresh,
    OnUserListOrRoleChanged,
    RefreshPresentingAndWatchWebinar,
    ParcticeSessionStatusChanged,
    ConfParcticeSessionChangedForAttendee,
    OnUserVideoOrderChanged,
    CurrentSceneIsOutdate,
    Recover,
    OnInstanceTypeChanged,
    UpdateSwitchedScene,
    OnMainSceneConfigurationChanged,
    CompositeIntent
}
