/*
 * Both fields are set once by the constructor without null checks and cannot change afterwards.
 * For logging, toString prints, e.g., PrincipleSceneLeavedIntent{scene=MainScene,
 * reason=OnRealPause}.
 */
package us.zoom.switchscene.ui.intent;

import us.zoom.switchscene.data.PrincipleSceneLeavedReason;
import us.zoom.switchscene.ui.data.PrincipleScene;

/** Reports that a principle scene was left. */
public class PrincipleSceneLeavedIntent implements ISwitchSceneIntent {
    public final PrincipleScene scene;
    public final PrincipleSceneLeavedReason reason;

    public PrincipleSceneLeavedIntent(PrincipleScene scene, PrincipleSceneLeavedReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "PrincipleSceneLeavedIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
