/*
 * A RefreshSceneIntent carries exactly one of these as its reason, and the value records what
 * prompted the refresh.
 */
package us.zoom.switchscene.data;

/** Why the current scenes are refreshed. */
public enum RefreshSceneReason {
    OnUserUIEventReceived,
    ImmersiveModeChanged,
    OnShareViewClosed,
    OnShareSessionCompleted,
    OnSelectedShareSourceChanged,
    ActiveVideoForDeck,
    OnProctoringModeChanged,
    CurrentProducerIsNotPublishing,
    ExitImmersive,
    OnShareSwitchInGr,
    OnViewPagerShowContent
}
