package us.zoom.switchscene.ui.intent;

/** An intent sent to the switch-scene view model. */
public interface ISwitchSceneIntent {
}
