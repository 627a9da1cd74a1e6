package us.zoom.switchscene.external;

/**
 * External handler bound to a SwitchSceneViewModel; onCleared runs when that view model is cleared.
 */
public interface UiSwitchSceneEventHandler {
    void onCleared();
}
