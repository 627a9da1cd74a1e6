package us.zoom.switchscene.data;

/** Why a main inside scene reports it was switched to. */
public enum MainInsideSceneSwitchedReason {
    OnRealResumed
}
