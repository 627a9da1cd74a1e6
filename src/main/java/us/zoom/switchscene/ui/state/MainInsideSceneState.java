/*
 * Wraps a main inside scene together with the reason it was switched to, which starts at Init. Two
 * states are equal only if both are main states with the same reason and they share the same scene
 * object through the base check. hashCode combines the base hash with the reason, so equal states
 * hash alike.
 */
package us.zoom.switchscene.ui.state;

import java.util.Objects;

import us.zoom.switchscene.data.SwitchMainInsideSceneReason;
import us.zoom.switchscene.ui.data.MainInsideScene;

public class MainInsideSceneState extends InsideSceneState<MainInsideScene, MainInsideSceneState> {
    public SwitchMainInsideSceneReason switchReason = SwitchMainInsideSceneReason.Init;

    public MainInsideSceneState(MainInsideScene scene) {
        super(scene);
    }

    @Override
    public MainInsideSceneState copy() {
        return new MainInsideSceneState(scene);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MainInsideSceneState
                && switchReason == ((MainInsideSceneState) o).switchReason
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
