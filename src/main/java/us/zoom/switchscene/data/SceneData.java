/*
 * An immutable pair of a principle scene and an inside scene. Equality and hashing cover both
 * fields, so two instances holding the same pair compare equal.
 */
package us.zoom.switchscene.data;

import java.util.Objects;

import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;

/** A shown scene: the principle scene and, when known, the scene inside it. */
public class SceneData {
    public final PrincipleScene principleScene;
    public final InsideScene insideScene;

    public SceneData(PrincipleScene principleScene, InsideScene insideScene) {
        this.principleScene = principleScene;
        this.insideScene = insideScene;
    }

    @Override
    public boolean equals(Object o) {
        // Fields are compared by reference, which matches value equality for the enum scenes here.
        // Two null fields count as equal, and a null o gives false.
        return o instanceof SceneData && principleScene == ((SceneData) o).principleScene
                && insideScene == ((SceneData) o).insideScene;
    }

    @Override
    public int hashCode() {
        return Objects.hash(principleScene, insideScene);
    }

    @Override
    public String toString() {
        return "SceneData{principleScene=" + principleScene + ", insideScene=" + insideScene + "}";
    }
}
