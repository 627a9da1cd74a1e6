/*
 * Decides which regular scenes may show inside the main scene in its normal mode, from main-scene
 * and conference status data sources. Immersive scenes need the main scene visible and its
 * immersive layout ready, and several scenes are refused outright while a screen share is in
 * progress. Split is always refused and overlay always allowed, and the strategy is always
 * enabled.
 */
package us.zoom.switchscene.repository.strategy;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.datasource.ConfStatusInfoDataSource;
import us.zoom.switchscene.datasource.MainSceneInfoDataSource;

public class MainInsideSceneDisplayNormalStrategy implements SceneDisplayStrategy {

  private static final String TAG = "MainInsideSceneDisplayStrategy";

  private final MainSceneInfoDataSource mainSceneInfo;

  private final ConfStatusInfoDataSource confStatusInfo;

  public MainInsideSceneDisplayNormalStrategy(
      final MainSceneInfoDataSource mainSceneInfo,
      final ConfStatusInfoDataSource confStatusInfo) {
    this.mainSceneInfo = mainSceneInfo;
    this.confStatusInfo = confStatusInfo;

    Logger2.info(TAG, "[MainInsideSceneDisplayNormalStrategy] load");
  }

  /**
   * Visible but not ready triggers requestLayoutRefresh before returning false, so a later query
   * may succeed once the refresh finishes; not visible returns false without any refresh.
   */
  private boolean canUseImmersiveLayout() {
    if (!mainSceneInfo.isMainSceneVisible()) {
      return false;
    }

    if (!mainSceneInfo.isImmersiveReady()) {
      mainSceneInfo.requestLayoutRefresh();
      return false;
    }

    return true;
  }

  @Override
  public boolean canShowImmersiveShareScene() {
    // Checked before canUseImmersiveLayout so that no layout refresh is requested while a screen
    // share is running.
    if (confStatusInfo.isScreenSharing()) {
      Logger2.error(TAG, "[canShowImmersiveShareScene] blcok by screen sharing");
      return false;
    }

    if (!canUseImmersiveLayout()) {
      return false;
    }

    return mainSceneInfo.isImmersiveShareAllowed();
  }

  @Override
  public boolean canShowFloatingScene() {
    return mainSceneInfo.isFloatingAllowed();
  }

  @Override
  public boolean canShowSingleVideoScene() {
    return mainSceneInfo.isSingleVideoAllowed();
  }

  @Override
  public boolean canShowNormalImmersiveScene() {
    if (confStatusInfo.isScreenSharing()) {
      Logger2.error(TAG, "[canShowNormalImmersiveScene] blcok by screen sharing");
      return false;
    }

    // Same gate as immersive share: screen sharing refuses first, then visibility and readiness,
    // and only then the mode-specific permission.
    if (!canUseImmersiveLayout()) {
      return false;
    }

    return mainSceneInfo.isNormalImmersiveAllowed();
  }

  @Override
  public boolean canShowGalleryLayoutScene() {
    return mainSceneInfo.isGalleryLayoutAllowed();
  }

  @Override
  public boolean canShowSharingScene() {
    return confStatusInfo.isSharingAllowed();
  }

  @Override
  public boolean canShowProctoringModeScene() {
    // Proctoring skips the immersive readiness gate; only an active screen share and the
    // permission flag matter.
    if (confStatusInfo.isScreenSharing()) {
      Logger2.error(TAG, "[canShowProctoringModeScene] blcok by screen sharing");
      return false;
    }

    return mainSceneInfo.isProctoringAllowed();
  }

  @Override
  public boolean canShowScreenSharingScene() {
    // Either source suffices: if the main scene does not allow screen sharing but the conference
    // reports it available, the scene is still allowed.
    return mainSceneInfo.isScreenSharingAllowed() || confStatusInfo.isScreenSharingAvailable();
  }

  @Override
  public boolean canShowShareViewerScene() {
    // The viewer is refused while a screen share is in progress, even when the conference reports
    // it available.
    if (confStatusInfo.isScreenSharing()) {
      Logger2.error(TAG, "[canShowShareViewerScene] blcok by screen sharing");
      return false;
    }

    return confStatusInfo.isShareViewerAvailable();
  }

  @Override
  public boolean canShowViewOnlyScene() {
    return mainSceneInfo.isViewOnlyAllowed();
  }

  @Override
  public boolean canShowPreviewScene() {
    return mainSceneInfo.isPreviewAllowed();
  }

  @Override
  public boolean canShowSplitScene() {
    return false;
  }

  @Override
  public boolean canShowOverlayScene() {
    return true;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }
}
