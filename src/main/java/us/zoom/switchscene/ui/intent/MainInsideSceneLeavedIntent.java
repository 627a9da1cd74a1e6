/*
 * An immutable report whose scene and reason are set once by the constructor without null checks.
 * toString gives, e.g., MainInsideSceneLeavedIntent{scene=SpeakerScene, reason=OnRealPause}.
 */
package us.zoom.switchscene.ui.intent;

import us.zoom.switchscene.data.MainInsideSceneLeavedReason;
import us.zoom.switchscene.ui.data.MainInsideScene;

/** Reports that a main inside scene was left. */
public class MainInsideSceneLeavedIntent implements ISwitchSceneIntent {
    public final MainInsideScene scene;
    public final MainInsideSceneLeavedReason reason;

    public MainInsideSceneLeavedIntent(MainInsideScene scene, MainInsideSceneLeavedReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "MainInsideSceneLeavedIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
