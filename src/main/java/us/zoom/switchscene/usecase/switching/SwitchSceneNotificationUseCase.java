/*
 * Turns scene updates into notifications for lifecycle-bound listeners and for the notification
 * repository. It remembers the last principle scene so it can tell when the drive scene is entered
 * or left. It also remembers the last combined scene data, so listeners hear of a scene change
 * only when it differs from the previous one. attachActivity hands the activity to the
 * repository's initialize. onCleared empties the listener manager.
 */
package us.zoom.switchscene.usecase.switching;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.data.SceneData;
import us.zoom.switchscene.notification.SceneSwitchedListener;
import us.zoom.switchscene.notification.SceneSwitchedListenerManager;
import us.zoom.switchscene.repository.SwitchSceneNotificationRepository;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.MainInsideSceneUiStatusChangedReason;
import us.zoom.switchscene.ui.data.PrincipleScene;

public class SwitchSceneNotificationUseCase {

    private static final String TAG = "SwitchSceneNotificationUseCase";

    @NonNull
    private final SwitchSceneNotificationRepository sceneNotificationRepository;

    @NonNull
    private final SceneSwitchedListenerManager listenerManager = new SceneSwitchedListenerManager();

    /**
     * Starts null, so the first update to DriveScene counts as entering it, and a first update to
     * any other scene fires nothing.
     */
    private PrincipleScene currentPrincipleScene = null;

    private MainInsideScene currentMainInsideScene = null;

    /**
     * Null until the first onSceneChanged. By the equals contract a new SceneData never equals
     * null, so the first change always passes the duplicate check.
     */
    private SceneData lastSceneData = null;

    public SwitchSceneNotificationUseCase(
            @NonNull SwitchSceneNotificationRepository sceneNotificationRepository) {
        this.sceneNotificationRepository = sceneNotificationRepository;
    }

    public void attachActivity(@NonNull FragmentActivity activity) {
        sceneNotificationRepository.initialize(activity);
    }

    public void updateCurrentPrincipleScene(PrincipleScene newScene) {
        PrincipleScene preScene = this.currentPrincipleScene;
        this.currentPrincipleScene = newScene;

        Logger2.e(TAG, "[updateCurrentPrincipleScene] before:" + preScene
                + ", current" + currentPrincipleScene);

        // Example: an update to MainScene followed by one to DriveScene fires enter once. A second
        // DriveScene update fires nothing, because the scene before and after are both DriveScene.
        // A later update to MainScene then fires leave.
        if (preScene != PrincipleScene.DriveScene &&
                currentPrincipleScene == PrincipleScene.DriveScene) {
            sceneNotificationRepository.notifyEnterDriveScene();
        }

        if (preScene == PrincipleScene.DriveScene &&
                currentPrincipleScene != PrincipleScene.DriveScene) {
            sceneNotificationRepository.notifyLeaveDriveScene();
        }
    }

    public void onSceneChanged(@NonNull Pair<PrincipleScene, InsideScene> newScene) {
        SceneData sceneData = new SceneData(newScene.first, newScene.second);
        Logger2.log(TAG, "[onSceneChanged] current scene:" + sceneData
                + ", last scene:" + lastSceneData);

        // Identical consecutive pairs are dropped. lastSceneData is updated even when the inside
        // scene is null, so a repeat of that null-inside pair is also suppressed and never reaches
        // listeners.
        if (!sceneData.equals(lastSceneData)) {
            lastSceneData = sceneData;

            PrincipleScene principleScene = newScene.first;
            InsideScene insideScene = newScene.second;
            if (insideScene != null) {
                listenerManager.notifySceneSwitched(principleScene, insideScene);
            }
        }
    }

    public void onMainInsideSceneUiStateChanged(
            MainInsideScene insideScene,
            @Nullable MainInsideSceneUiStatusChangedReason reason) {
        Logger2.log(TAG,
                "[onMainInsideSceneUiStateChanged] insideScene:" + insideScene + ", reason:"
                        + reason);
        // Not deduplicated. Every call reaches the listener manager, and a null reason is
        // forwarded as is.
        listenerManager.notifyMainInsideSceneUiStateChanged(insideScene, reason);
    }

    public void registerSceneSwitchedListener(@NonNull LifecycleOwner lifecycleOwner,
            @NonNull SceneSwitchedListener listener) {
        Logger2.log(TAG,
                "[registerSceneSwitchedListener] lifecycleOwner:" + lifecycleOwner + ", listener:" + listener);
        listenerManager.registerListener(lifecycleOwner, listener);
    }

    public void onCleared() {
        Logger2.log(TAG, "[onCleared]");
        listenerManager.clear();
    }
}
