/*
 * Answers which scenes can be shown inside the main scene. The display queries inherited from
 * DefaultDisplayStrategy are delegated to a ChainedSceneDisplayStrategy built from a scene
 * strategy and a view-only strategy. Three share-related queries first require a completed share
 * session. A second group of canShow methods skips the strategies and reads permissions straight
 * from the share session source. The share edit and remote control flags are read and written
 * through the scene cache source.
 */
package us.zoom.switchscene.repository;

import androidx.annotation.NonNull;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.datasource.ConfStatusInfoDataSource;
import us.zoom.switchscene.datasource.ImmersiveSceneDataSource;
import us.zoom.switchscene.datasource.MainSceneInfoDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoLocalDataSource;
import us.zoom.switchscene.datasource.SceneCacheDataSource;
import us.zoom.switchscene.repository.strategy.ChainedSceneDisplayStrategy;
import us.zoom.switchscene.repository.strategy.DefaultDisplayStrategy;
import us.zoom.switchscene.repository.strategy.MainInsideSceneDisplayNormalStrategy;
import us.zoom.switchscene.repository.strategy.MainInsideSceneDisplayPipStrategy;
import us.zoom.switchscene.repository.strategy.MainInsideSceneDisplayViewOnlyStrategy;
import us.zoom.switchscene.repository.strategy.SceneDisplayStrategy;

/**
 * This is a repository class that provides information on the current display status of a shared session scene.
 */
public class MainInsideSceneInfoRepository extends DefaultDisplayStrategy {

    private static final String TAG = "MainInsideSceneInfoRepository";

    private final MainSceneInfoDataSource shareSessionDataSource;
    private final SceneCacheDataSource shareModeDataSource;
    private final ConfStatusInfoDataSource confStatusInfoDataSource;

    /**
     * Built once in the constructor; its two strategies are not replaced afterwards.
     */
    private final ChainedSceneDisplayStrategy strategySelector;

    public MainInsideSceneInfoRepository(MainSceneInfoDataSource shareSessionDataSource,
                                         SceneCacheDataSource shareModeDataSource,
                                         PrincipleSceneInfoLocalDataSource prefDataSource,
                                         ImmersiveSceneDataSource immersiveSceneDataSource,
                                         ConfStatusInfoDataSource confStatusInfoDataSource) {
        this.shareSessionDataSource = shareSessionDataSource;
        this.shareModeDataSource = shareModeDataSource;
        this.confStatusInfoDataSource = confStatusInfoDataSource;
        // Must run after the field assignments above, because createSceneStrategy hands the
        // shareSessionDataSource and confStatusInfoDataSource fields to the new strategy.
        SceneDisplayStrategy sceneStrategy = createSceneStrategy(prefDataSource);
        MainInsideSceneDisplayViewOnlyStrategy viewOnlyStrategy = new MainInsideSceneDisplayViewOnlyStrategy(shareSessionDataSource, immersiveSceneDataSource, confStatusInfoDataSource);
        // Every SceneDisplayStrategy canShow query is answered by whichever strategy
        // getChainStrategy returns at the moment of the call.
        this.strategySelector = new ChainedSceneDisplayStrategy(sceneStrategy, viewOnlyStrategy);
    }

    @Override
    public boolean canShowOverlayScene() {
        return strategySelector.getChainStrategy().canShowOverlayScene();
    }

    @Override
    public boolean canShowImmersiveShareScene() {
        return strategySelector.getChainStrategy().canShowImmersiveShareScene();
    }

    @Override
    public boolean canShowSplitScene() {
        return strategySelector.getChainStrategy().canShowSplitScene();
    }

    @Override
    public boolean canShowFloatingScene() {
        return strategySelector.getChainStrategy().canShowFloatingScene();
    }

    @Override
    public boolean canShowSingleVideoScene() {
        return strategySelector.getChainStrategy().canShowSingleVideoScene();
    }

    @Override
    public boolean canShowNormalImmersiveScene() {
        return strategySelector.getChainStrategy().canShowNormalImmersiveScene();
    }

    @Override
    public boolean canShowSharingScene() {
        // The share session gate comes first, so the strategy is not consulted at all while the
        // session is incomplete.
        if (!shareSessionDataSource.isShareSessionCompleted()) {
            Logger2.warn(TAG, "[canShowZoomDocsScene] block by share session is not completed!");
            return false;
        }
        return strategySelector.getChainStrategy().canShowSharingScene();
    }

    @Override
    public boolean canShowProctoringModeScene() {
        return strategySelector.getChainStrategy().canShowProctoringModeScene();
    }

    @Override
    public boolean canShowScreenSharingScene() {
        // Same completed-session gate as canShowSharingScene, checked before the strategy.
        if (!shareSessionDataSource.isShareSessionCompleted()) {
            Logger2.warn(TAG, "[canShowWhiteBoardScene] block by share session is not completed!");
            return false;
        }
        return strategySelector.getChainStrategy().canShowScreenSharingScene();
    }

    @Override
    public boolean canShowShareViewerScene() {
        // Same completed-session gate; an incomplete session returns false without asking the
        // strategy.
        if (!shareSessionDataSource.isShareSessionCompleted()) {
            Logger2.warn(TAG, "[canShowShareViewerScene] block by share session is not completed!");
            return false;
        }
        return strategySelector.getChainStrategy().canShowShareViewerScene();
    }

    @Override
    public boolean canShowViewOnlyScene() {
        return strategySelector.getChainStrategy().canShowViewOnlyScene();
    }

    @Override
    public boolean canShowPreviewScene() {
        return strategySelector.getChainStrategy().canShowPreviewScene();
    }

    public boolean isInShareEditMode() {
        // Reads the scene cache source, so the value matches what other repositories built with
        // the same SceneCacheDataSource report.
        boolean result = shareModeDataSource.isInShareEditMode();
        Logger2.debug(TAG, "[isInShareEditMode] result:" + result);
        return result;
    }

    public boolean isInShareRemoteControlMode() {
        boolean result = shareModeDataSource.isInShareRemoteControlMode();
        Logger2.debug(TAG, "[isInShareRemoteControlMode] result:" + result);
        return result;
    }

    public void setShareEditMode(boolean isShareEditMode) {
        shareModeDataSource.setShareEditMode(isShareEditMode);
    }

    public void setShareRemoteControlMode(boolean isShareRemoteControlMode) {
        shareModeDataSource.setShareRemoteControlMode(isShareRemoteControlMode);
    }

    /**
     * Picture-in-picture is checked only here, at construction. If PiP mode changes later, the
     * chosen pip or normal strategy stays in place for the life of this repository.
     */
    private SceneDisplayStrategy createSceneStrategy(@NonNull PrincipleSceneInfoLocalDataSource prefDataSource) {
        return prefDataSource.isInPipMode()
                ? new MainInsideSceneDisplayPipStrategy(shareSessionDataSource, confStatusInfoDataSource)
                : new MainInsideSceneDisplayNormalStrategy(shareSessionDataSource, confStatusInfoDataSource);
    }

    /**
     * This and the methods below do not go through the strategy chain or the share session
     * completion gate.
     */
    public boolean canShowPipCompanionScene() {
        return shareSessionDataSource.isPipCompanionAllowed();
    }

    public boolean canShowSharePresentScene() {
        return shareSessionDataSource.isSharePresentAllowed();
    }

    public boolean canShowSpotlightScene() {
        return shareSessionDataSource.isSpotlightAllowed();
    }

    public boolean canShowProductionStudioScene() {
        return shareSessionDataSource.isProductionStudioAllowed();
    }

    public boolean canShowSpeakerScene() {
        return shareSessionDataSource.isSpeakerAllowed();
    }

    public boolean canShowProctoringModeViewerScene() {
        return shareSessionDataSource.isProctoringModeViewerAllowed();
    }

    public boolean canShowOffAirScene() {
        return shareSessionDataSource.isOffAirAllowed();
    }

    public boolean canShowHostWillBeBackTipScene() {
        return shareSessionDataSource.isHostWillBeBackTipAllowed();
    }

    /**
     * Always true, so this repository never refuses the normal scene.
     */
    public boolean canShowNormalScene() {
        return true;
    }
}
