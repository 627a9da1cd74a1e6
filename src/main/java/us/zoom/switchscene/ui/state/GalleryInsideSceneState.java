/*
 * Wraps a gallery inside scene together with the reason it was switched to, which starts at Init.
 * Two states are equal only if both are gallery states with the same reason and the base check
 * passes, meaning they share the same scene object. hashCode mixes the base hash with the reason,
 * so equal states hash alike.
 */
package us.zoom.switchscene.ui.state;

import java.util.Objects;

import us.zoom.switchscene.data.SwitchGalleryInsideSceneReason;
import us.zoom.switchscene.ui.data.GalleryInsideScene;

public class GalleryInsideSceneState extends InsideSceneState<GalleryInsideScene, GalleryInsideSceneState> {
    public SwitchGalleryInsideSceneReason switchReason = SwitchGalleryInsideSceneReason.Init;

    public GalleryInsideSceneState(GalleryInsideScene scene) {
        super(scene);
    }

    @Override
    public GalleryInsideSceneState copy() {
        return new GalleryInsideSceneState(scene);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GalleryInsideSceneState
                && switchReason == ((GalleryInsideSceneState) o).switchReason
                && super.equals(o);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), switchReason);
    }

    @Override
    public String toString() {
        return "Inside scene:" + scene + ", switchReason:" + switchReason;
    }
}
