/*
 * Pairs a principle scene with the reason for switching to it, which starts at Init. copy carries
 * both fields over, so a copy equals its source until either side's switchReason is changed.
 */
package us.zoom.switchscene.ui.state;

import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.data.SceneCopyable;

public class PrincipleSceneState implements SceneCopyable<PrincipleSceneState> {
    public final PrincipleScene scene;
    public SwitchPrincipleSceneReason switchReason = SwitchPrincipleSceneReason.Init;

    public PrincipleSceneState(PrincipleScene scene) {
        this.scene = scene;
    }

    @Override
    public PrincipleSceneState copy() {
        PrincipleSceneState result = new PrincipleSceneState(scene);
        result.switchReason = this.switchReason;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PrincipleSceneState
                && this.scene == ((PrincipleSceneState) o).scene
                && this.switchReason == ((PrincipleSceneState) o).switchReason;
    }

    @Override
    public int hashCode() {
        // Identity hashes match the == comparisons in equals, so equal states always produce the
        // same hash.
        return 31 * System.identityHashCode(scene) + System.identityHashCode(switchReason);
    }

    @Override
    public String toString() {
        return "scene:" + scene + ", reason:" + switchReason;
    }
}
