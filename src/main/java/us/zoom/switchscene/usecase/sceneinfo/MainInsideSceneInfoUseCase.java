/*
 * Decides which main inside scene may be shown by combining a per-instance priority list with
 * per-scene availability checks in the repository. The current InstanceSceneProvider, replaced
 * through updateInstanceType, supplies both the ordered list of priority/scene pairs and the set
 * of scenes the instance supports. getProperMainInsideScene and canMainInsideSceneShowWithPriority
 * both walk that list and ask canMainInsideSceneShowWithoutPriority, which maps each scene to one
 * repository check. The class also passes share edit and remote-control flags to the repository
 * and reads them from it.
 */
package us.zoom.switchscene.usecase.sceneinfo;

import android.util.Pair;

import java.util.ArrayList;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.repository.MainInsideSceneInfoRepository;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.usecase.sceneinfo.provider.InstanceProviderFactory;
import us.zoom.switchscene.usecase.sceneinfo.provider.InstanceSceneProvider;
import us.zoom.switchscene.usecase.sceneinfo.provider.InstanceType;

public class MainInsideSceneInfoUseCase {

    private static final String MAIN_TAG = "MainInsideSceneInfoUseCase";

    private final MainInsideSceneInfoRepository repository;
    private final InstanceProviderFactory instanceProviderFactory = new InstanceProviderFactory();

    /**
     * Starts with the Default provider so the priority queries work before any updateInstanceType
     * call; each update builds a fresh provider from the factory.
     */
    private InstanceSceneProvider instanceProvider = instanceProviderFactory.createProvider(InstanceType.Default);

    public MainInsideSceneInfoUseCase(MainInsideSceneInfoRepository repository) {
        this.repository = repository;
    }

    public void updateInstanceType(InstanceType instanceType) {
        Logger2.info(MAIN_TAG, "[onInstanceTypeChanged] instanceType:" + instanceType);
        instanceProvider = instanceProviderFactory.createProvider(instanceType);
    }

    public boolean isInShareEditMode() {
        boolean b = repository.isInShareEditMode();
        Logger2.debug(MAIN_TAG, "[isInShareEditMode] result:" + b);
        return b;
    }

    public boolean isInShareRemoteControlMode() {
        boolean b = repository.isInShareRemoteControlMode();
        Logger2.debug(MAIN_TAG, "[isInShareRemoteControlMode] result:" + b);
        return b;
    }

    /**
     * Walks the list in order and returns the first scene whose priority number is strictly
     * greater than the last entry's and whose repository check passes; the instance-support check
     * is skipped here. For example, with pairs (3,A), (2,B), (1,C): if A is unavailable and B is
     * available, B is returned; C itself is never checked because 1 is not greater than 1, and it
     * is returned as the fallback. The list must be non-empty, since the last entry is read at
     * index size-1.
     */
    public MainInsideScene getProperMainInsideScene() {
        ArrayList<Pair<Integer, MainInsideScene>> priorityList = instanceProvider.getScenePriorityList();
        // the last entry is the default scene
        Pair<Integer, MainInsideScene> defaultPair = priorityList.get(priorityList.size() - 1);
        for (Pair<Integer, MainInsideScene> pair : priorityList) {
            if (pair.first > defaultPair.first) {
                if (canMainInsideSceneShowWithoutPriority(pair.second, false)) {
                    Logger2.debug(MAIN_TAG, "[getProperMainInsideScene] proper scene:" + pair.second);
                    return pair.second;
                }
            }
        }
        Logger2.warn(MAIN_TAG, "[getProperMainInsideScene] default scene:" + defaultPair.second);
        return defaultPair.second;
    }

    public void updateShareExtralStateForRemoteControl(boolean value) {
        Logger2.debug(MAIN_TAG, "[updateShareExtralStateForRemoteControl] isInRemoteControl:" + value);
        repository.setShareRemoteControlMode(value);
    }

    /**
     * A scene passes only if the current instance supports it, its own repository check passes,
     * and no entry before it in the priority list is currently showable. For a list A, B, C,
     * asking about B returns false whenever A is showable and true otherwise. Earlier entries are
     * checked without the instance-support filter, and a scene absent from the list ends the walk
     * with false.
     */
    public boolean canMainInsideSceneShowWithPriority(MainInsideScene scene) {
        boolean canShow = canMainInsideSceneShowWithoutPriority(scene, true);
        if (!canShow) {
            Logger2.debug(MAIN_TAG,"[canMainInsideSceneShowWithPriority] can't show scene. scene:" + scene);
            return false;
        }
        ArrayList<Pair<Integer, MainInsideScene>> priorityList = instanceProvider.getScenePriorityList();
        for (Pair<Integer, MainInsideScene> pair : priorityList) {
            if (scene == pair.second) {
                Logger2.debug(MAIN_TAG,"[canMainInsideSceneShowWithPriority] can show scene. scene:" + scene);
                return true;
            } else if (canMainInsideSceneShowWithoutPriority(pair.second, false)) {
                Logger2.debug(MAIN_TAG,"[canMainInsideSceneShowWithPriority] another scene:" + pair.second + " has higher priority than scene:" + scene);
                return false;
            }
        }
        Logger2.warn(MAIN_TAG,"[canMainInsideSceneShowWithPriority] no matched scene");
        return false;
    }

    /**
     * With checkInstanceType set, scenes the current provider does not support are rejected before
     * any repository call. Scenes without a case below stay false, and a null scene makes the enum
     * switch throw NullPointerException.
     */
    private boolean canMainInsideSceneShowWithoutPriority(MainInsideScene scene, boolean checkInstanceType) {
        if (checkInstanceType && !instanceProvider.isSceneSupported(scene)) {
            Logger2.debug(MAIN_TAG,"[canMainInsideSceneShowWithoutPriority] current instance type not support this scene.");
            return false;
        }
        boolean canShow = false;
        switch (scene) {
            case PipCompanionScene:
                canShow = repository.canShowPipCompanionScene();
                break;
            case ShareViewerScene:
                canShow = repository.canShowShareViewerScene();
                break;
            case SharePresentScene:
                canShow = repository.canShowSharePresentScene();
                break;
            case ImmersiveShareScene:
                canShow = repository.canShowImmersiveShareScene();
                break;
            case NormalImmersiveScene:
                canShow = repository.canShowNormalImmersiveScene();
                break;
            case SpotlightScene:
                canShow = repository.canShowSpotlightScene();
                break;
            case ZoomDocsShareScene:
                canShow = repository.canShowSharingScene();
                break;
            case WhiteboardScene:
                canShow = repository.canShowScreenSharingScene();
                break;
            case ProductionStudioScene:
                canShow = repository.canShowProductionStudioScene();
                break;
            case SpeakerScene:
                canShow = repository.canShowSpeakerScene();
                break;
            case ProctoringModeViewerScene:
                canShow = repository.canShowProctoringModeViewerScene();
                break;
            case OffAirScene:
                canShow = repository.canShowOffAirScene();
                break;
            case HostWillBeBackTipScene:
                canShow = repository.canShowHostWillBeBackTipScene();
                break;
        }
        Logger2.debug(MAIN_TAG,"[canMainInsideSceneShowWithoutPriority] scene:" + scene + ", can switch:" + canShow);
        return canShow;
    }

    /**
     * Writes the flag to the repository; isInShareEditMode queries the same repository.
     */
    public void updateShareExtralStateForEdit(boolean value) {
        Logger2.debug(MAIN_TAG, "[updateShareExtralStateForEdit] isInEdit:" + value);
        repository.setShareEditMode(value);
    }
}
