/*
 * Decides which regular scenes may show while the main scene is in picture-in-picture form. Split,
 * floating, single-video, gallery and view-only scenes follow main-scene permissions. The share
 * viewer depends on whiteboard sharing state from the global share singleton and on conference
 * availability. Immersive, sharing, proctoring, screen-sharing and preview scenes are always
 * refused, overlay always allowed, and the strategy is always enabled.
 */
package us.zoom.switchscene.repository.strategy;

import us.zoom.core.helper.Logger2;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.switchscene.datasource.ConfStatusInfoDataSource;
import us.zoom.switchscene.datasource.MainSceneInfoDataSource;

public class MainInsideSceneDisplayPipStrategy implements SceneDisplayStrategy {

  private static final String TAG = "MainInsideSceneDisplayPipStrategy";

  private final MainSceneInfoDataSource mainSceneInfo;

  private final ConfStatusInfoDataSource confStatusInfo;

  public MainInsideSceneDisplayPipStrategy(
      final MainSceneInfoDataSource mainSceneInfo,
      final ConfStatusInfoDataSource confStatusInfo) {
    this.mainSceneInfo = mainSceneInfo;
    this.confStatusInfo = confStatusInfo;

    Logger2.info(TAG, "[MainInsideSceneDisplayPipStrategy] load");
  }

  @Override
  public boolean canShowSplitScene() {
    // Unlike the normal-mode strategy, split is permitted here whenever the main scene allows it.
    return mainSceneInfo.isSplitAllowed();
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
  public boolean canShowGalleryLayoutScene() {
    return mainSceneInfo.isGalleryLayoutAllowed();
  }

  @Override
  public boolean canShowShareViewerScene() {
    // Sharing state comes from the global share singleton, not from the conference status source.
    // Sending a share of one's own hides the viewer.
    if (ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().isShareInProgress()) {
      return false;
    }

    return confStatusInfo.isShareViewerAvailable();
  }

  @Override
  public boolean canShowViewOnlyScene() {
    return mainSceneInfo.isViewOnlyAllowed();
  }

  /**
   * The picture-in-picture form offers no immersive, sharing, proctoring, screen-sharing or
   * preview scene, so each of these returns false unconditionally.
   */
  @Override
  public boolean canShowImmersiveShareScene() {
    return false;
  }

  @Override
  public boolean canShowNormalImmersiveScene() {
    return false;
  }

  @Override
  public boolean canShowSharingScene() {
    return false;
  }

  @Override
  public boolean canShowProctoringModeScene() {
    return false;
  }

  @Override
  public boolean canShowScreenSharingScene() {
    return false;
  }

  @Override
  public boolean canShowOverlayScene() {
    return true;
  }

  @Override
  public boolean canShowPreviewScene() {
    return false;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }
}
