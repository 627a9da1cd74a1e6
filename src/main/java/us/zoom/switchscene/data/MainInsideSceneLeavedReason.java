package us.zoom.switchscene.data;

/** Why a main inside scene reports it was left. */
public enum MainInsideSceneLeavedReason {
    OnRealPause
}
