/*
 * An immutable report: the constructor sets both final fields once, with no null check, and
 * toString names them. For example, NormalScene with OnRealResumed prints
 * GalleryInsideSceneSwitchedIntent{scene=NormalScene, reason=OnRealResumed}.
 */
package us.zoom.switchscene.ui.intent;

import us.zoom.switchscene.data.GalleryInsideSceneSwitchedReason;
import us.zoom.switchscene.ui.data.GalleryInsideScene;

/** Reports that a gallery inside scene was switched to. */
public class GalleryInsideSceneSwitchedIntent implements ISwitchSceneIntent {
    public final GalleryInsideScene scene;
    public final GalleryInsideSceneSwitchedReason reason;

    public GalleryInsideSceneSwitchedIntent(GalleryInsideScene scene, GalleryInsideSceneSwitchedReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "GalleryInsideSceneSwitchedIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
