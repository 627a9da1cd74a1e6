/*
 * onSceneChanged must be implemented. The main inside scene UI callback has an empty default, so a
 * listener that ignores UI state changes need not override it.
 */
package us.zoom.switchscene.notification;

import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.MainInsideSceneUiStatusChangedReason;
import us.zoom.switchscene.ui.data.PrincipleScene;

/** Told when the shown scene changes. */
public interface SceneSwitchedListener {
    void onSceneChanged(PrincipleScene principleScene, InsideScene insideScene);

    default void onMainInsideSceneUiStateChanged(MainInsideScene insideScene, MainInsideSceneUiStatusChangedReason reason) {
    }
}
