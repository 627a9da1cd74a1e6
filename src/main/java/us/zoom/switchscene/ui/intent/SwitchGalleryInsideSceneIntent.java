/*
 * Holds the requested gallery inside scene and its reason in public final fields that are set only
 * in the constructor and never changed. Nothing is checked for null, and toString prints both
 * fields as they are.
 */
package us.zoom.switchscene.ui.intent;

import us.zoom.switchscene.data.SwitchGalleryInsideSceneReason;
import us.zoom.switchscene.ui.data.GalleryInsideScene;

/** Asks to switch the gallery inside scene. */
public class SwitchGalleryInsideSceneIntent implements ISwitchSceneIntent {
    public final GalleryInsideScene scene;
    public final SwitchGalleryInsideSceneReason reason;

    public SwitchGalleryInsideSceneIntent(GalleryInsideScene scene, SwitchGalleryInsideSceneReason reason) {
        this.scene = scene;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "SwitchGalleryInsideSceneIntent{scene=" + scene + ", reason=" + reason + "}";
    }
}
