package us.zoom.switchscene.data;

/** Why a gallery inside scene reports it was switched to. */
public enum GalleryInsideSceneSwitchedReason {
    OnRealResumed
}
