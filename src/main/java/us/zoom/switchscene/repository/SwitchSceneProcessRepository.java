/*
 * Keeps the history of shown scenes as a current and a last SceneData held in the meeting scene
 * data source, plus two flags in this object. Every update goes through updateSceneHistory, which
 * decides whether the new scene replaces the current one, refines it, or is ignored. On a switch
 * to a principle scene other than MainScene it also clears the main scene flag. Scene codes and
 * switch tracking are forwarded to the scene state data source.
 */
package us.zoom.switchscene.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.data.SceneData;
import us.zoom.switchscene.datasource.MeetingSceneDataSource;
import us.zoom.switchscene.datasource.SceneStateDataSource;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;

public class SwitchSceneProcessRepository {

    private static final String TAG = "SwitchSceneProcessRepository";

    // 切换到非主场景时会被重置
    private boolean mainSceneFlag = false;

    // Set when the meeting switched to the share view on its own; getProperPrincipleScene reads it.
    private boolean autoSwitchedToShare = false;

    /**
     * Holds the current and last shown scenes; this repository reads and writes its public fields
     * directly.
     */
    private final MeetingSceneDataSource sceneHistoryDataSource;
    private final SceneStateDataSource switchSceneCommandDataSource;

    public SwitchSceneProcessRepository(MeetingSceneDataSource sceneHistoryDataSource,
                                        SceneStateDataSource switchSceneCommandDataSource) {
        this.sceneHistoryDataSource = sceneHistoryDataSource;
        this.switchSceneCommandDataSource = switchSceneCommandDataSource;
    }

    /**
     * 更新当前显示的主场景
     */
    public void updateCurrentShownPrincipleSceneUI(@NonNull PrincipleScene principleScene,
                                                   @Nullable InsideScene insideScene) {
        Logger2.debug(TAG, "[updateCurrentShownPrincipleSceneUI] principleScene:" + principleScene
                 + ", insideScene:" + insideScene);
        SceneData scene = new SceneData(principleScene, insideScene);
        // Records both the principle and the inside scene; updateCurrentShownPrincipleScene
        // records only the principle scene, with a null inside scene.
        updateSceneHistory(scene);
    }

    @Nullable
    public SceneData getCurrentShownSceneData() {
        Logger2.info(TAG, "[getCurrentShownSceneData]");
        return sceneHistoryDataSource.currentShownScene;
    }

    @Nullable
    public SceneData getLastShownSceneData() {
        Logger2.info(TAG, "[getLastShownSceneData]");
        return sceneHistoryDataSource.lastShownScene;
    }

    public void clearSignLanguageScene() {
        Logger2.debug(TAG, "[onSignLanguageSceneDisabled]");
        SceneData currentShownScene = sceneHistoryDataSource.currentShownScene;
        // Drops the current entry if it is the sign language scene. A null current entry makes the
        // next update take the first-scene path, which also clears the last entry.
        if (currentShownScene != null
                && currentShownScene.principleScene == PrincipleScene.SignLanguageScene) {
            sceneHistoryDataSource.currentShownScene = null;
        }
        SceneData lastScene = sceneHistoryDataSource.lastShownScene;
        // The last entry is checked on its own, so either entry, both or neither may be cleared.
        if (lastScene != null
                && lastScene.principleScene == PrincipleScene.SignLanguageScene) {
            sceneHistoryDataSource.lastShownScene = null;
        }
    }

    public void sendSceneCode125() {
        // Passes the fixed code to the scene state data source as it stands.
        switchSceneCommandDataSource.sendSceneCode(125);
    }

    public void sendSceneCode308() {
        switchSceneCommandDataSource.sendSceneCode(308);
    }

    public void trackSwitchToMainScene() {
        switchSceneCommandDataSource.trackSwitchToMainScene();
    }

    public void trackSwitchToGalleryScene() {
        switchSceneCommandDataSource.trackSwitchToGalleryScene();
    }

    private void updateSceneHistory(@NonNull SceneData newScene) {
        SceneData currentShownScene = sceneHistoryDataSource.currentShownScene;
        // First scene: there is no history to keep, so last is cleared and the main scene flag is
        // not touched.
        if (currentShownScene == null) {
            sceneHistoryDataSource.lastShownScene = null;
            sceneHistoryDataSource.currentShownScene = newScene;
            return;
        }
        if (currentShownScene.principleScene == newScene.principleScene) {
            // The same principle scene with no inside scene adds nothing, so the history stays.
            // For example, current (MainScene, X) updated with (MainScene, null) is ignored.
            if (newScene.insideScene == null) {
                return;
            }
            // The new entry refines a current entry that has only a principle scene, in place and
            // without pushing it into last.
            if (currentShownScene.insideScene == null) {
                sceneHistoryDataSource.currentShownScene = newScene;
                return;
            }
            // Inside scenes are compared by reference, so passing the same instance again is a
            // no-op.
            if (currentShownScene.insideScene == newScene.insideScene) {
                return;
            }
        }
        // store the old current scene
        sceneHistoryDataSource.lastShownScene = currentShownScene;
        // replace the new scene
        sceneHistoryDataSource.currentShownScene = newScene;
        // Only a real change reaches this point. For example, current (MainScene, X) and new
        // (GalleryViewScene, null) makes last (MainScene, X) and current the gallery entry, and
        // clears the main scene flag.
        resetMainSceneFlag(newScene);
    }


    public void updateCurrentShownPrincipleScene(@NonNull PrincipleScene principleScene) {
        Logger2.debug(TAG, "[updateCurrentShownPrincipleSceneUI] principleScene:" + principleScene);
        SceneData scene = new SceneData(principleScene, null);
        updateSceneHistory(scene);
    }

    public boolean isMainSceneFlagSet() {
        return mainSceneFlag;
    }

    public void setMainSceneFlag(boolean flag) {
        mainSceneFlag = flag;
    }

    private void resetMainSceneFlag(@NonNull SceneData sceneData) {
        // Only a move to a principle scene other than MainScene clears the flag; updates within
        // MainScene leave it set.
        if (mainSceneFlag
                && sceneData.principleScene != PrincipleScene.MainScene) {
            mainSceneFlag = false;
            Logger2.debug(TAG, "[checkFlagValidation] reset to true!");
        }
    }

    public boolean isAutoSwitchedToShare() {
        return autoSwitchedToShare;
    }

    public void setAutoSwitchedToShare(boolean autoSwitchedToShare) {
        this.autoSwitchedToShare = autoSwitchedToShare;
    }

    /** Forgets the shown scenes, so the next scene is chosen afresh. */
    public void resetSceneData() {
        // The next update then takes the first-scene path in updateSceneHistory; both flags are
        // left as they are.
        sceneHistoryDataSource.currentShownScene = null;
        sceneHistoryDataSource.lastShownScene = null;
    }
}
