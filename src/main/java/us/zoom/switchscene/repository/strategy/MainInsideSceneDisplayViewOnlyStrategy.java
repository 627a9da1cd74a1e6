/*
 * Restricts regular scenes while the main scene's view-only mode is enabled; when it is disabled,
 * isEnabled is false and a chain lets this link pass everything. Most scenes stay allowed.
 * Single-video, gallery, sharing, screen-sharing and view-only scenes are refused only while the
 * view-only layout is active. Proctoring and preview are always refused, and the share viewer
 * follows conference availability.
 */
package us.zoom.switchscene.repository.strategy;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.datasource.ConfStatusInfoDataSource;
import us.zoom.switchscene.datasource.ImmersiveSceneDataSource;
import us.zoom.switchscene.datasource.MainSceneInfoDataSource;
import us.zoom.switchscene.helper.ConfVideoModeHelper;

public class MainInsideSceneDisplayViewOnlyStrategy implements SceneDisplayStrategy {

  private static final String TAG = "MainInsideSceneDisplayViewOnlyStrategy";

  private final MainSceneInfoDataSource mainSceneInfo;

  private final ImmersiveSceneDataSource layoutInfo;

  private final ConfStatusInfoDataSource confStatusInfo;

  public MainInsideSceneDisplayViewOnlyStrategy(
      final MainSceneInfoDataSource mainSceneInfo,
      final ImmersiveSceneDataSource layoutInfo,
      final ConfStatusInfoDataSource confStatusInfo) {
    this.mainSceneInfo = mainSceneInfo;
    this.layoutInfo = layoutInfo;
    this.confStatusInfo = confStatusInfo;

    Logger2.info(TAG, "[MainInsideSceneDisplayViewOnlyStrategy] load");
  }

  @Override
  public boolean canShowImmersiveShareScene() {
    return true;
  }

  @Override
  public boolean canShowSplitScene() {
    return true;
  }

  @Override
  public boolean canShowFloatingScene() {
    return true;
  }

  @Override
  public boolean canShowSingleVideoScene() {
    // False only while isViewOnlyLayoutActive holds; the gallery, sharing, screen-sharing and
    // view-only queries below use the same rule.
    return !isViewOnlyLayoutActive();
  }

  @Override
  public boolean canShowNormalImmersiveScene() {
    return true;
  }

  @Override
  public boolean canShowGalleryLayoutScene() {
    return !isViewOnlyLayoutActive();
  }

  @Override
  public boolean canShowSharingScene() {
    return !isViewOnlyLayoutActive();
  }

  @Override
  public boolean canShowProctoringModeScene() {
    // Refused whenever this strategy is consulted, that is whenever view-only is enabled.
    return false;
  }

  @Override
  public boolean canShowScreenSharingScene() {
    return !isViewOnlyLayoutActive();
  }

  @Override
  public boolean canShowShareViewerScene() {
    return confStatusInfo.isShareViewerAvailable();
  }

  @Override
  public boolean canShowOverlayScene() {
    return true;
  }

  @Override
  public boolean canShowViewOnlyScene() {
    return !isViewOnlyLayoutActive();
  }

  @Override
  public boolean canShowPreviewScene() {
    return false;
  }

  @Override
  public boolean isEnabled() {
    return mainSceneInfo.isViewOnlyEnabled();
  }

  /**
   * Active needs view-only possible and the conference status in video control mode 1 or wall
   * layout; with view-only enabled, immersive layout 1 present and wall layout on, the result is
   * true.
   */
  private boolean isViewOnlyLayoutActive() {
    final IDefaultConfStatus confStatus = confStatusInfo.getConfStatus();
    return isViewOnlyPossible() &&
        (ConfVideoModeHelper.isVideoControlMode1(confStatus)
        || ConfVideoModeHelper.isVideoLayoutWall(confStatus));
  }

  /**
   * Requires view-only enabled and immersive layout 1 available; either missing makes every
   * dependent scene query allow its scene.
   */
  private boolean isViewOnlyPossible() {
    return mainSceneInfo.isViewOnlyEnabled() && layoutInfo.hasImmersiveLayout(1);
  }
}
