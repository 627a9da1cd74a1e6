/*
 * Decides whether a view pager swipe between principle scenes must be stopped. It combines the
 * current scene pair with scroll, share and scene availability flags from the scroll repository.
 * shouldInterceptViewPagerScroll is the entry point, each private check covers one blocking rule,
 * and bindActivity initializes the repository.
 */
package us.zoom.switchscene.usecase;

import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.repository.ViewPagerScrollRepository;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;

public class ViewPagerScrollUseCase {

    private static final String VIEW_PAGER_SCROLL_TAG = "ViewPagerScrollUseCase";
    private final ViewPagerScrollRepository scrollRepository;

    public ViewPagerScrollUseCase(ViewPagerScrollRepository scrollRepository) {
        this.scrollRepository = scrollRepository;
    }

    public void bindActivity(FragmentActivity activity) {
        scrollRepository.initialize(activity);
    }

    /// Returns true if the move to the next scene should be blocked.
    /// @param currentScene The current PrincipleScene type.
    /// @param targetIndex The target Index to switch to
    /// @return true means the scroll event is intercepted.
    public boolean shouldInterceptViewPagerScroll(Pair<PrincipleScene, InsideScene> currentScene, int targetIndex) {
        // The || operator short-circuits, so the checks run in this order and later repository
        // queries are skipped once one returns true. The result is false only when every check is
        // false.
        boolean result = isScrollLocked()
                || isShareViewerIndexBlocked(currentScene, targetIndex)
                || isShareViewerScrollable(currentScene, targetIndex)
                || isSharePresentScene(currentScene)
                || isScrollDisabledByMode()
                || isDriveSceneBlocked(currentScene, targetIndex)
                || shouldInterceptOnSceneBoundary(currentScene, targetIndex);
        Logger2.info(VIEW_PAGER_SCROLL_TAG, "[shouldInterceptViewPagerScroll] result:" + result);
        return result;
    }

    private boolean isScrollLocked() {
        return scrollRepository.isInDisableScrollState();
    }

    private boolean isShareViewerScrollable(Pair<PrincipleScene, InsideScene> currentScene, int targetIndex) {
        // Both share-viewer checks apply only to the main scene's ShareViewerScene and return
        // false everywhere else.
        if (currentScene.first == PrincipleScene.MainScene
                && currentScene.second == MainInsideScene.ShareViewerScene) {
            return scrollRepository.canConsumeRemoteControlPanel();
        }
        return false;
    }

    private boolean isShareViewerIndexBlocked(Pair<PrincipleScene, InsideScene> currentScene, int targetIndex) {
        if (currentScene.first == PrincipleScene.MainScene
                && currentScene.second == MainInsideScene.ShareViewerScene) {
            return scrollRepository.canConsumeInShareScene(targetIndex);
        }
        return false;
    }

    private boolean isScrollDisabledByMode() {
        return scrollRepository.isInShareEditMode()
                || scrollRepository.isInShareRemoteControlMode();
    }

    private boolean isDriveSceneBlocked(Pair<PrincipleScene, InsideScene> currentScene, int targetIndex) {
        // A positive target index from the main scene is blocked when the drive scene cannot be
        // shown; zero or negative indices pass.
        if (targetIndex > 0 && currentScene.first == PrincipleScene.MainScene) {
            return !scrollRepository.canShowDriveScene();
        }
        return false;
    }

    private boolean isSharePresentScene(Pair<PrincipleScene, InsideScene> currentScene) {
        return currentScene.first == PrincipleScene.MainScene &&
                currentScene.second == MainInsideScene.SharePresentScene;
    }

    /**
     * The parameter receives the target index, and only a negative value can be intercepted. From
     * the main scene with switching locked it passes. From main or sign language it depends on
     * isDriveLayoutBlocked, and from any other scene it passes.
     */
    private boolean shouldInterceptOnSceneBoundary(Pair<PrincipleScene, InsideScene> currentScene, int currentIndex) {
        if (currentIndex < 0) {
            if (currentScene.first == PrincipleScene.MainScene && scrollRepository.isPrincipleSceneSwitchLocked()) {
                return false;
            } else {
                return currentScene.first == PrincipleScene.MainScene
                        || currentScene.first == PrincipleScene.SignLanguageScene ? isDriveLayoutBlocked() : false;
            }
        }
        return false;
    }

    private boolean isDriveLayoutBlocked() {
        // With a share session available the gallery decides; otherwise the main scene does. For
        // example, no share session and canShowMainScene false gives true, which blocks the swipe.
        return !(scrollRepository.isShareSessionAvailable() ? scrollRepository.canShowGalleryScene() : scrollRepository.canShowMainScene());
    }

}
