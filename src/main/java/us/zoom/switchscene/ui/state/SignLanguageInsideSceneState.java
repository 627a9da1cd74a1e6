/*
 * Wraps a sign language inside scene as scene state. copy builds a new state around the same scene
 * reference.
 */
package us.zoom.switchscene.ui.state;

import us.zoom.switchscene.ui.data.SignLanguageInsideScene;

public class SignLanguageInsideSceneState extends InsideSceneState<SignLanguageInsideScene, SignLanguageInsideSceneState> {
    public SignLanguageInsideSceneState(SignLanguageInsideScene scene) {
        super(scene);
    }

    @Override
    public SignLanguageInsideSceneState copy() {
        return new SignLanguageInsideSceneState(scene);
    }
}
