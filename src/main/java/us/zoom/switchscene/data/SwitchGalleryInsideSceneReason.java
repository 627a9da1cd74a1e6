package us.zoom.switchscene.data;

/** Why a gallery inside scene switch was asked for. */
public enum SwitchGalleryInsideSceneReason {
    Init,
    Refresh,
    PrincipleSceneSwitchingToGalleryScene,
    Recover,
    CompositeIntent
}
