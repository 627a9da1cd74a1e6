package us.zoom.switchscene.ui.data;

/** Why a main inside scene UI reports a state change. */
public enum MainInsideSceneUiStatusChangedReason {
    OnRealPaused
}
