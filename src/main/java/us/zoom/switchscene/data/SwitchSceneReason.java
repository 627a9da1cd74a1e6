package us.zoom.switchscene.data;

/** Why a composite (principle + inside) scene switch was asked for. */
public enum SwitchSceneReason {
    RestoreHostVideoLayout,
    MeetingServiceRequest,
    UnpinVideoAnimationRepeat,
    PinVideoAnimationEnd,
    OnSwitchProctoringAndShareViewer,
    EnterProctoringMode,
    CurrentProducerIsPublishing,
    ApplyImmersiveView,
    OnSwitchToShareButtonClick,
    WatchWebniar
}
