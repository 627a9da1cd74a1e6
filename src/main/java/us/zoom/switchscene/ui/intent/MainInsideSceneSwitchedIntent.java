/*
 * Both fields are final and set once with no null check, so a null scene is stored and printed as
 * null. SpeakerScene with OnRealResumed prints MainInsideSceneSwitchedIntent{scene=SpeakerScene,
 * reason=OnRealResumed}.
 */
package us.zoom.switchscene.ui.intent;

import us.zoom.switchscene.data.MainInsideSceneSwitchedReason;
import us.zoom.switchscene.ui.data.MainInsideScene;

/** Reports that a main inside scene was switched to. */
public class MainInsideSceneSwitchedIntent implements ISwitchSceneIntent {
    public final MainInsideScene scene;
    public final MainInsideSceneSwitchedReason reason;

    public MainInsideSceneSwitchedIntent(MainInsideScene scene, MainInsideSceneSwitchedReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "MainInsideSceneSwitchedIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
