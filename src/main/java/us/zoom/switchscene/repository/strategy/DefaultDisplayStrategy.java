/*
 * Allows every regular scene and reports itself enabled, so as a chain link it never blocks
 * anything.
 */
package us.zoom.switchscene.repository.strategy;

/**
 * Each query returns true, which makes this a neutral starting or filler link in a
 * ChainedSceneDisplayStrategy.
 */
public class DefaultDisplayStrategy implements SceneDisplayStrategy {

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
    return true;
  }

  @Override
  public boolean canShowNormalImmersiveScene() {
    return true;
  }

  @Override
  public boolean canShowGalleryLayoutScene() {
    return true;
  }

  @Override
  public boolean canShowSharingScene() {
    return true;
  }

  @Override
  public boolean canShowProctoringModeScene() {
    return true;
  }

  @Override
  public boolean canShowScreenSharingScene() {
    return true;
  }

  @Override
  public boolean canShowShareViewerScene() {
    return true;
  }

  @Override
  public boolean canShowOverlayScene() {
    return true;
  }

  @Override
  public boolean canShowViewOnlyScene() {
    return true;
  }

  @Override
  public boolean canShowPreviewScene() {
    return true;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }
}
