/*
 * Passes principle-scene switching to the process repository. Switch notifications update the
 * currently shown principle scene. Navigation between the main and gallery scenes is passed on for
 * tracking, and the last shown scene data is read back. Each call logs its inputs before
 * delegating, and the class keeps no state besides the repository reference.
 */
package us.zoom.switchscene.usecase.switching;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.data.PrincipleSceneSwitchedReason;
import us.zoom.switchscene.data.SceneData;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.repository.SwitchSceneProcessRepository;
import us.zoom.switchscene.ui.data.PrincipleScene;

public class SwitchPrincipleSceneUseCase {

    private static final String TAG = "SwitchPrincipleSceneUseCase";

    @NonNull
    private final SwitchSceneProcessRepository sceneRepository;

    public SwitchPrincipleSceneUseCase(@NonNull SwitchSceneProcessRepository sceneRepository) {
        this.sceneRepository = sceneRepository;
    }

    public void onPrincipleSceneSwitched(
            @NonNull PrincipleScene newScene,
            @NonNull PrincipleSceneSwitchedReason reason) {
        Logger2.log(TAG, "[onPrincipleSceneSwitched] scene:" + newScene
                + ", reason:" + reason);

        sceneRepository.updateCurrentShownPrincipleScene(newScene);
    }

    /**
     * track the scene that user navigates from current scene to.
     */
    public void trackInMeetingSwitchScene(@NonNull PrincipleScene newScene,
            @NonNull SwitchPrincipleSceneReason reason) {
        Logger2.log(TAG,
                "[trackInMeetingSwitchScence] scene:" + newScene + ", reason:" + reason);
        // Only the main/gallery switch reason is tracked. Any other reason records nothing. Under
        // that reason, any target other than MainScene or GalleryViewScene is also ignored.
        if (reason == SwitchPrincipleSceneReason.SwitchBetweenMainSceneAndGalleryScene) {
            if (newScene == PrincipleScene.MainScene) {
                sceneRepository.trackSwitchToMainScene();
            } else if (newScene == PrincipleScene.GalleryViewScene) {
                sceneRepository.trackSwitchToGalleryScene();
            }
        }
    }

    /**
     * May be null when the repository has none. The value is returned unchanged after logging.
     */
    @Nullable
    public SceneData getLastShownSceneData() {
        SceneData sceneData = sceneRepository.getLastShownSceneData();
        Logger2.log(TAG,
                "[getLastShownSceneData] data:" + sceneData);
        return sceneData;
    }
}
