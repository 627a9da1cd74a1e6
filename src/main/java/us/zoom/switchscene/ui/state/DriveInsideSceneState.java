/*
 * Wraps a drive inside scene as scene state. copy builds a new state around the same scene
 * reference.
 */
package us.zoom.switchscene.ui.state;

import us.zoom.switchscene.ui.data.DriveInsideScene;

public class DriveInsideSceneState extends InsideSceneState<DriveInsideScene, DriveInsideSceneState> {
    public DriveInsideSceneState(DriveInsideScene scene) {
        super(scene);
    }

    @Override
    public DriveInsideSceneState copy() {
        return new DriveInsideSceneState(scene);
    }

}
