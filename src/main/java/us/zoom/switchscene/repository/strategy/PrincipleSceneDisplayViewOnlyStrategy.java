/*
 * Restricts principle scenes while the main scene's view-only mode is enabled, reading the video
 * mode from the conference status through ConfVideoModeHelper. Each query first checks view-only
 * itself, so a direct call with view-only off allows the scene, matching the chain's pass-through
 * for a disabled link. Gallery is refused in control mode 0 or active layout. Main is refused only
 * in control mode 1 or wall layout, and only when no other scene could stand in. Drive is refused
 * in any of those four states. Sign language is always allowed.
 */
package us.zoom.switchscene.repository.strategy;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.datasource.ConfStatusInfoDataSource;
import us.zoom.switchscene.datasource.ImmersiveSceneDataSource;
import us.zoom.switchscene.datasource.MainSceneInfoDataSource;
import us.zoom.switchscene.helper.ConfVideoModeHelper;

public class PrincipleSceneDisplayViewOnlyStrategy implements PrincipleSceneDisplayStrategy {

  private static final String TAG = "PrincipleSceneDisplayViewOnlyStrategy";

  private final MainSceneInfoDataSource mainSceneInfo;

  private final ImmersiveSceneDataSource layoutInfo;

  private final ConfStatusInfoDataSource confStatusInfo;

  public PrincipleSceneDisplayViewOnlyStrategy(
      final MainSceneInfoDataSource mainSceneInfo,
      final ImmersiveSceneDataSource layoutInfo,
      final ConfStatusInfoDataSource confStatusInfo) {
    this.mainSceneInfo = mainSceneInfo;
    this.layoutInfo = layoutInfo;
    this.confStatusInfo = confStatusInfo;

    Logger2.info(TAG, "[PrincipleSceneDisplayViewOnlyStrategy] load");
  }

  /**
   * Same rule as the normal strategy's gallery check: layout 2 is required when any immersive
   * layout exists, otherwise layout 1.
   */
  private boolean hasMultiViewLayout() {
    if (layoutInfo.hasImmersiveLayout()) {
      return layoutInfo.hasImmersiveLayout(2);
    } else {
      return layoutInfo.hasImmersiveLayout(1);
    }
  }

  private boolean isSignLanguageEnabled() {
    return confStatusInfo.isShareViewerAvailable();
  }

  /**
   * Control mode 1 or wall layout while view-only is enabled, the same video states used by
   * canShowMainScene.
   */
  private boolean isViewOnlyActive() {
    IDefaultConfStatus confStatus = confStatusInfo.getConfStatus();
    return isViewOnlyEnabled() &&
        (ConfVideoModeHelper.isVideoControlMode1(confStatus)
            || ConfVideoModeHelper.isVideoLayoutWall(confStatus));
  }

  private boolean isViewOnlyEnabled() {
    return mainSceneInfo.isViewOnlyEnabled();
  }

  @Override
  public boolean canShowGalleryScene() {
    if (isViewOnlyEnabled()) {
      IDefaultConfStatus confStatus = confStatusInfo.getConfStatus();
      // Gallery is refused in control mode 0 or active layout; control mode 1 and wall layout
      // leave it allowed.
      if (ConfVideoModeHelper.isVideoControlMode0(confStatus)
          || ConfVideoModeHelper.isVideoLayoutActive(confStatus)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public boolean canShowMainScene() {
    if (isViewOnlyEnabled()) {
      IDefaultConfStatus confStatus = confStatusInfo.getConfStatus();
      if (ConfVideoModeHelper.isVideoControlMode1(confStatus)
          || ConfVideoModeHelper.isVideoLayoutWall(confStatus)) {
        // Main is refused only when every alternative is missing: no floating, no preview, no
        // share viewer, immersive unavailable or not ready, and a multi-view layout present. If
        // floating is allowed, main stays allowed even in wall layout.
        if (!mainSceneInfo.isFloatingAllowed()
            && !mainSceneInfo.isPreviewAllowed()
            && !isSignLanguageEnabled()
            && (!mainSceneInfo.isNormalImmersiveAllowed() || !mainSceneInfo.isImmersiveReady())
            && hasMultiViewLayout()) {
          return false;
        }
      }
    }

    return true;
  }

  @Override
  public boolean canShowDriveScene() {
    if (isViewOnlyEnabled()) {
      IDefaultConfStatus confStatus = confStatusInfo.getConfStatus();
      // Drive is refused in any of the four listed video states, a wider set than gallery or main.
      if (ConfVideoModeHelper.isVideoControlMode0(confStatus)
          || ConfVideoModeHelper.isVideoLayoutActive(confStatus)
          || ConfVideoModeHelper.isVideoControlMode1(confStatus)
          || ConfVideoModeHelper.isVideoLayoutWall(confStatus)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public boolean isEnabled() {
    return mainSceneInfo.isViewOnlyEnabled();
  }

  @Override
  public boolean canShowSignLanguageScene() {
    return true;
  }
}
