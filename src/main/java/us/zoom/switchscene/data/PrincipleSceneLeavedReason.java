package us.zoom.switchscene.data;

/** Why a principle scene reports it was left. */
public enum PrincipleSceneLeavedReason {
    OnRealPause
}
