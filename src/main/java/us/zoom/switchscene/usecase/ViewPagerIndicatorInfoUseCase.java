package us.zoom.switchscene.usecase;

import android.util.Pair;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.repository.MainInsideSceneInfoRepository;
import us.zoom.switchscene.repository.PrincipleSceneInfoRepository;
import us.zoom.switchscene.repository.ViewPagerIndicatorInfoRepository;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.state.SelectedIndexListState;

/**
 * ViewPager Indicator layout event use case.
 * Encapsulate the business logic which it use to decide should handle the view pager layout change event or not.
 * These business logic may relate to multiple repositories.
 */
public class ViewPagerIndicatorInfoUseCase {

    private static final String VIEW_PAGER_INDICATOR_TAG = "ViewPagerIndicatorInfoUseCase";

    // Page count computed by the last buildIndicatorState call.
    private int pageCount = 0;

    private final ViewPagerIndicatorInfoRepository indicatorRepository;
    private final PrincipleSceneInfoRepository sceneLayoutRepository;
    private final MainInsideSceneInfoRepository shareModeRepository;

    public ViewPagerIndicatorInfoUseCase(
            ViewPagerIndicatorInfoRepository indicatorRepository,
            PrincipleSceneInfoRepository sceneLayoutRepository,
            MainInsideSceneInfoRepository shareModeRepository) {
        this.indicatorRepository = indicatorRepository;
        this.sceneLayoutRepository = sceneLayoutRepository;
        this.shareModeRepository = shareModeRepository;
    }


    /**
     * For example:
     * In tablet mode, hide it to make the layout clean.
     */
    public boolean couldShowViewPagerIndicator(Pair<PrincipleScene, InsideScene> currentScene) {
        Logger2.info(VIEW_PAGER_INDICATOR_TAG, "[couldShowViewPagerIndicator] "
                + "currentScene:" + currentScene);

        // Checks run in order and the first hiding condition wins. The share-related inside scenes
        // are tested last.
        if (indicatorRepository.isInTablet()) {
            // Corner case: In tablet mode, hide it to make the layout clean.
            Logger2.debug(VIEW_PAGER_INDICATOR_TAG, "[couldShowViewPagerIndicator] " +
                    "should hide when in tablet.");
            return false;
        }

        if (ConfHelper2.isSimuliveWebinar() || ConfHelper2.isSimuliveSession()) {
            Logger2.debug(VIEW_PAGER_INDICATOR_TAG, "[couldShowViewPagerIndicator] " +
                    "should hide when in simulive.");
            return false;
        }

        if (shareModeRepository.isInShareEditMode() || shareModeRepository.isInShareRemoteControlMode()) {
            Logger2.debug(VIEW_PAGER_INDICATOR_TAG, "[couldShowViewPagerIndicator] " +
                    "in share edit mode or remote control mode.");
            return false;
        }

        // pageCount comes from the last buildIndicatorState call and is 0 before the first one.
        // With exactly two pages, the indicator hides when the repository reports it suppressed.
        if (pageCount == 2 && indicatorRepository.isIndicatorSuppressed()) {
            Logger2.debug(VIEW_PAGER_INDICATOR_TAG, "[couldShowViewPagerIndicator] " +
                    "should hide when drive mode is disable.");
            return false;
        }

        if (!indicatorRepository.isConfReadyToShowIndicator()) {
            Logger2.debug(VIEW_PAGER_INDICATOR_TAG, "[couldShowViewPagerIndicator] " +
                    "should hide when conf state is not correct.");
            return false;
        }

        // Only the inside scene is tested, so these share scenes hide the indicator whatever the
        // principle scene.
        boolean result = currentScene.second != MainInsideScene.ShareViewerScene
                && currentScene.second != MainInsideScene.SharePresentScene
                && currentScene.second != MainInsideScene.WhiteboardScene
                && currentScene.second != MainInsideScene.ZoomDocsShareScene;

        Logger2.info(VIEW_PAGER_INDICATOR_TAG, "[couldShowViewPagerIndicator] result:" + result);
        return result;
    }

    public PrincipleScene getMatchedSceneByIndex(int targetIndex) {
        // The repository maps the position to a scene. The index is not range-checked here.
        PrincipleScene targetScene = sceneLayoutRepository.getPrincipleSceneByPosition(targetIndex);
        Logger2.info(VIEW_PAGER_INDICATOR_TAG, "[getMatchedSceneByIndex] target index:" +
                targetIndex + ", target scene:" + targetScene);
        return targetScene;
    }

    public SelectedIndexListState buildIndicatorState(PrincipleScene currentScene) {

        int current;
        int count;
        // The gallery page is always counted while the gallery scene is current.
        boolean shouldCountGallery = sceneLayoutRepository.canShowGalleryScene()
                || currentScene == PrincipleScene.GalleryViewScene;
        current = sceneLayoutRepository.getPrincipleScenePosition(currentScene);
        // Example: 4 principle scenes with gallery unavailable and not current gives count 3. When
        // gallery is current the count stays 4, so its page can still be shown.
        count = sceneLayoutRepository.getPrincipleSceneCount() - (shouldCountGallery ? 0 : 1);
        List<String> sceneNames = sceneLayoutRepository.getPrincipleSceneNames();
        // An empty name list triggers one refresh and a second read. If the list is still empty,
        // it is used as is.
        if (sceneNames.isEmpty()) {
            sceneLayoutRepository.refreshPrincipleSceneCollection();
            sceneNames = sceneLayoutRepository.getPrincipleSceneNames();
        }

        // Saved for couldShowViewPagerIndicator, which reads it later.
        pageCount = count;
        return new SelectedIndexListState(current, count, sceneNames);
    }

}
