/*
 * Base for inside-scene states. It holds one final scene and reads that scene's description
 * through getContentDescription. Equality means sharing the same scene object, and the gallery and
 * main subclasses add their switch reason to that check. V is the type that copy returns.
 */
package us.zoom.switchscene.ui.state;

import java.util.Objects;

import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.SceneCopyable;

public abstract class InsideSceneState<T extends InsideScene, V> implements SceneCopyable<V> {
    public final T scene;

    public InsideSceneState(T scene) {
        this.scene = scene;
    }

    public String getSceneDescription() {
        return scene.getContentDescription();
    }

    @Override
    public boolean equals(Object o) {
        // Scenes are compared by reference.
        return o instanceof InsideSceneState && scene == ((InsideSceneState<?, ?>) o).scene;
    }

    @Override
    public int hashCode() {
        return Objects.hash(scene);
    }

    @Override
    public String toString() {
        return "Inside scene:" + scene;
    }
}
