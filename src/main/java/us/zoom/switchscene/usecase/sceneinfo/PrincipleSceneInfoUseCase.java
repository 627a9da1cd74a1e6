/*
 * Chooses and validates principle scenes (main, gallery, sign language, drive) and exposes their
 * positions in the host's scene collection. Availability checks go through
 * PrincipleSceneInfoRepository, while the shown-scene history and the auto-switched-to-share flag
 * live in SwitchSceneProcessRepository. markAutoSwitchToShareIntent sets that flag when the
 * meeting service moves the user from a non-main scene into share viewing, and
 * getProperPrincipleScene later reads it to return to the gallery. refreshSceneState rebuilds the
 * host's collection and clears the stored scene data when the state is no longer valid.
 */
package us.zoom.switchscene.usecase.sceneinfo;

import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.data.SceneData;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.repository.PrincipleSceneInfoRepository;
import us.zoom.switchscene.repository.SwitchSceneProcessRepository;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompositeSceneIntent;
import us.zoom.switchscene.ui.intent.ISwitchSceneIntent;
import us.zoom.switchscene.ui.intent.SwitchMainInsideSceneIntent;
import us.zoom.switchscene.ui.intent.SwitchPrincipleSceneIntent;

public class PrincipleSceneInfoUseCase {

    private static final String PRINCIPLE_TAG = "PrincipleSceneInfoUseCase";
    /**
     * Holds the current and last shown scene data and the auto-switched-to-share flag.
     */
    private final SwitchSceneProcessRepository principleSceneRepository;
    /**
     * Answers which principle scenes can be shown and maps scenes to and from positions.
     */
    private final PrincipleSceneInfoRepository sceneHostRepository;

    public PrincipleSceneInfoUseCase(SwitchSceneProcessRepository principleSceneRepository, PrincipleSceneInfoRepository sceneHostRepository) {
        this.principleSceneRepository = principleSceneRepository;
        this.sceneHostRepository = sceneHostRepository;
    }

    public void bindActivity(FragmentActivity activity) {
        sceneHostRepository.initialize(activity);
    }

    /**
     * Prefers main, then gallery; if neither is allowed, main is still returned, so callers always
     * get a non-null scene.
     */
    public PrincipleScene getDefaultPrincipleScene() {
        PrincipleScene scene = PrincipleScene.MainScene;
        if (canSwitchToPrincipleScene(scene)) {
            return scene;
        } else {
            scene = PrincipleScene.GalleryViewScene;
            if (canSwitchToPrincipleScene(scene)) {
                return scene;
            } else {
                Logger2.warn(PRINCIPLE_TAG,"[getDefaultPrincipleScene] Force use MainScene as default scene");
                return PrincipleScene.MainScene;
            }
        }
    }

    /**
     * The refresh must come first, because validity is judged on the rebuilt collection.
     */
    public void refreshSceneState() {
        sceneHostRepository.refreshPrincipleSceneCollection();
        if (!sceneHostRepository.isSceneStateValid()) {
            principleSceneRepository.resetSceneData();
        }
    }

    /**
     * Decision order: a switchable current scene is returned directly when canShowShareInMobile is
     * true; when it is false, that scene only replaces the default as the fallback. Next, if the
     * flow was auto-switched to share and the last shown scene was the gallery, which is still
     * switchable, the gallery wins. Otherwise the fallback is returned. For example, with current
     * scene drive, the flag false and an auto-switch from the gallery, gallery is returned; with
     * the flag true, drive is returned.
     */
    public PrincipleScene getProperPrincipleScene(boolean canShowShareInMobile) {
        PrincipleScene defaultPrincipleOfThisMeeting = getDefaultPrincipleScene();

        Logger2.info(PRINCIPLE_TAG, "[getProperPrincipleScene] isCurrentShownSceneValid:" + canShowShareInMobile);
        SceneData currentShownSceneData = principleSceneRepository.getCurrentShownSceneData();
        if (currentShownSceneData != null) {
            PrincipleScene scene = currentShownSceneData.principleScene;
            if (canSwitchToPrincipleScene(scene)) {
                if (canShowShareInMobile) {
                    Logger2.info(PRINCIPLE_TAG, "[getProperPrincipleScene] currentShownScene:" + scene);
                    return currentShownSceneData.principleScene;
                } else {
                    defaultPrincipleOfThisMeeting = scene;
                }
            }
        }

        SceneData sceneData = principleSceneRepository.getLastShownSceneData();

        if (principleSceneRepository.isAutoSwitchedToShare() && sceneData != null && sceneData.principleScene == PrincipleScene.GalleryViewScene) {
            if (canSwitchToPrincipleScene(PrincipleScene.GalleryViewScene)) {
                Logger2.info(PRINCIPLE_TAG,"[getProperPrincipleScene] should show last scene.(GalleryViewScene)");
                return PrincipleScene.GalleryViewScene;
            }
        }
        Logger2.info(PRINCIPLE_TAG, "[getProperPrincipleScene] defaultScene:" + defaultPrincipleOfThisMeeting);
        return defaultPrincipleOfThisMeeting;
    }

    /**
     * Optionally refreshes first, then returns the number of principle scenes the repository
     * reports.
     */
    public int getCurrentPosition(boolean needRefresh) {
        if (needRefresh) {
            refreshSceneState();
        }
        return sceneHostRepository.getPrincipleSceneCount();
    }

    public int getPositionByPrincipleScene(PrincipleScene scene) {
        int positon = sceneHostRepository.getPrincipleScenePosition(scene);
        Logger2.debug(PRINCIPLE_TAG,"[getPositionByPrincipleScene] scene:" + scene + ", position:" + positon);
        return positon;
    }

    /**
     * Switching on a phone requires the sign language scene to be switchable, refuses main
     * combined with the share-present inside scene, and then defers to the repository's switchable
     * check.
     */
    public boolean canSwitchSceneInPhone(Pair<PrincipleScene, InsideScene> scene) {
        if (!canSwitchToPrincipleScene(PrincipleScene.SignLanguageScene)) {
            return false;
        }
        if (scene.first == PrincipleScene.MainScene && scene.second == MainInsideScene.SharePresentScene) {
            return false;
        }
        return sceneHostRepository.isPrincipleSceneSwitchable();
    }

    /**
     * Scenes without a case here return false; a null scene throws from the enum switch.
     */
    public boolean canSwitchToPrincipleScene(PrincipleScene scene) {
        boolean result = false;
        switch (scene) {
            case MainScene:
                result = sceneHostRepository.canShowMainScene();
                break;
            case GalleryViewScene:
                result = sceneHostRepository.canShowGalleryScene();
                break;
            case SignLanguageScene:
                result = sceneHostRepository.canShowSignLanguageScene();
                break;
            case DriveScene:
                result = sceneHostRepository.canShowDriveScene();
                break;
        }
        Logger2.info(PRINCIPLE_TAG,"[canSwitchToPrincipleScene] scene:" + scene + ", result:" + result);
        return result;
    }

    /**
     * A position with no matching scene falls back to DriveScene instead of returning null.
     */
    public PrincipleScene getPrincipleSceneByPosition(int positon) {
        PrincipleScene scene = sceneHostRepository.getPrincipleSceneByPosition(positon);
        Logger2.debug(PRINCIPLE_TAG,"[getPrincipleSceneByPosition] positon:" + positon + ", scene:" + scene);
        if (scene == null) {
            Logger2.warn(PRINCIPLE_TAG,"[getPrincipleSceneByPosition] no matched scene");
            scene = PrincipleScene.DriveScene;
        }
        return scene;
    }

    public void updatePrincipleSceneDescription(InsideScene insideScene) {
        Logger2.debug(PRINCIPLE_TAG,"[updatePrincipleSceneDescription] scene:" + insideScene);
        sceneHostRepository.updateInsideSceneDescription(insideScene);
    }

    /**
     * Unlike the phone check, this does not consult the sign language scene and relies on the
     * repository's idle state instead.
     */
    public boolean canSwitchSceneInTablet(Pair<PrincipleScene, InsideScene> scene) {
        Logger2.debug(PRINCIPLE_TAG,"[canSwitchSceneInTablet] scene:" + scene);
        if (scene.first == PrincipleScene.MainScene && scene.second == MainInsideScene.SharePresentScene) {
            return false;
        }
        return sceneHostRepository.isSceneSwitchIdle();
    }

    public boolean canSwitchToGalleryViewScene() {
        return canSwitchToPrincipleScene(PrincipleScene.GalleryViewScene);
    }

    /**
     * Each early return leaves the flag untouched: a null or main last scene, or a reason other
     * than MeetingServiceRequest. The flag is set only when the intent targets the main scene with
     * a main inside intent for share viewing.
     */
    public void markAutoSwitchToShareIntent(CompositeSceneIntent intent, PrincipleScene lastScene) {
        if (lastScene == null || lastScene == PrincipleScene.MainScene) {
            return;
        }
        if (intent.getReason() != SwitchSceneReason.MeetingServiceRequest) {
            return;
        }
        SwitchPrincipleSceneIntent newPrincipleIntent = intent.getPrincipleIntent();
        if (newPrincipleIntent != null && newPrincipleIntent.scene == PrincipleScene.MainScene) {
            ISwitchSceneIntent newMainIntent = intent.getInsideSceneIntent();
            if (newMainIntent instanceof  SwitchMainInsideSceneIntent
                    && ((SwitchMainInsideSceneIntent) newMainIntent).scene == MainInsideScene.ShareViewerScene){
                principleSceneRepository.setAutoSwitchedToShare(true);
                Logger2.debug(PRINCIPLE_TAG,"[markAutoSwitchToShareIntent]");
            }
        }
    }
}
