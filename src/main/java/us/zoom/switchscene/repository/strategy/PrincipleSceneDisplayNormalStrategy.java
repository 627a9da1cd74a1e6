/*
 * Decides which principle scenes are offered in normal mode, from local scene settings, scene info
 * and immersive layout data. Gallery depends on which immersive layouts exist, sign language on a
 * local flag, and drive on availability, sync and lock state. Main is always offered, each result
 * is logged, and the strategy is always enabled.
 */
package us.zoom.switchscene.repository.strategy;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.datasource.ImmersiveSceneDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoLocalDataSource;

public class PrincipleSceneDisplayNormalStrategy implements PrincipleSceneDisplayStrategy {

  private static final String TAG = "PrincipleSceneDisplayNormalStrategy";

  private final PrincipleSceneInfoLocalDataSource localSceneInfo;

  private final PrincipleSceneInfoDataSource sceneInfo;

  private final ImmersiveSceneDataSource layoutInfo;

  public PrincipleSceneDisplayNormalStrategy(
      final PrincipleSceneInfoLocalDataSource localSceneInfo,
      final PrincipleSceneInfoDataSource sceneInfo,
      final ImmersiveSceneDataSource layoutInfo) {
    this.localSceneInfo = localSceneInfo;
    this.sceneInfo = sceneInfo;
    this.layoutInfo = layoutInfo;

    Logger2.error(TAG, "[PrincipleSceneDisplayNormalStrategy] load");
  }

  @Override
  public boolean canShowGalleryScene() {
    final boolean result;
    // When any immersive layout exists, gallery needs layout 2; otherwise it needs layout 1. With
    // layout 1 present and no layout 2, the first branch is taken and the result is false.
    if (layoutInfo.hasImmersiveLayout()) {
      result = layoutInfo.hasImmersiveLayout(2);
    } else {
      result = layoutInfo.hasImmersiveLayout(1);
    }

    Logger2.info(TAG, "[canShowGalleryScene] result:" + result);
    return result;
  }

  @Override
  public boolean canShowSignLanguageScene() {
    // Reads the local data source's field directly, so the value is whatever was last stored
    // there.
    final boolean result = localSceneInfo.signLanguageEnabled;
    Logger2.info(TAG, "[canShowSignLanguageScene] result:" + result);
    return result;
  }

  @Override
  public boolean canShowMainScene() {
    final boolean result = true;
    Logger2.info(TAG, "[canShowMainScene] result:" + result);
    return result;
  }

  @Override
  public boolean canShowDriveScene() {
    // All three must hold: an available drive that is syncing or locked is refused.
    final boolean result = sceneInfo.isDriveAvailable()
        && !sceneInfo.isDriveSyncing()
        && !sceneInfo.isDriveLocked();
    Logger2.info(TAG, "[canShowDriveScene] result:" + result);
    return result;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

}
