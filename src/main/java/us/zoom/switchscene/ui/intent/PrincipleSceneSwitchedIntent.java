/*
 * Both fields are final and set once, unchecked, so the report cannot be altered after it is
 * built. GalleryViewScene with Init prints PrincipleSceneSwitchedIntent{scene=GalleryViewScene,
 * reason=Init}.
 */
package us.zoom.switchscene.ui.intent;

import us.zoom.switchscene.data.PrincipleSceneSwitchedReason;
import us.zoom.switchscene.ui.data.PrincipleScene;

/** Reports that a principle scene was switched to. */
public class PrincipleSceneSwitchedIntent implements ISwitchSceneIntent {
    public final PrincipleScene scene;
    public final PrincipleSceneSwitchedReason reason;

    public PrincipleSceneSwitchedIntent(PrincipleScene scene, PrincipleSceneSwitchedReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "PrincipleSceneSwitchedIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
