/*
 * Records a switch of the inside scene shown within the main principle scene. It logs the new
 * scene and its reason, then hands the scene to the shared process repository, always paired with
 * PrincipleScene.MainScene.
 */
package us.zoom.switchscene.usecase.switching;

import androidx.annotation.NonNull;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.data.MainInsideSceneSwitchedReason;
import us.zoom.switchscene.repository.SwitchSceneProcessRepository;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;

public class SwitchMainInsideSceneUseCase {

    private static final String TAG = "SwitchMainInsideSceneUseCase";

    @NonNull
    private final SwitchSceneProcessRepository sceneRepository;

    public SwitchMainInsideSceneUseCase(@NonNull SwitchSceneProcessRepository sceneRepository) {
        this.sceneRepository = sceneRepository;
    }

    public void onMainInsideSceneSwitched(
            MainInsideScene newMainInsideScene,
            @NonNull MainInsideSceneSwitchedReason reason) {
        Logger2.log(TAG, "[onMainInsideSceneSwitched] scene:" + newMainInsideScene
                + ", reason:" + reason);

        // The reason is only logged. The repository receives just the scene, and
        // newMainInsideScene is passed as is, even if it is null.
        sceneRepository.updateCurrentShownPrincipleSceneUI(PrincipleScene.MainScene, newMainInsideScene);
    }
}
