/*
 * Per-scene visibility queries for the regular scenes, one per scene kind, answered by each
 * regular strategy and combined by ChainedSceneDisplayStrategy.
 */
package us.zoom.switchscene.repository.strategy;

public interface SceneDisplayStrategy extends BaseSceneDisplayStrategy {
  boolean canShowImmersiveShareScene();
  boolean canShowSplitScene();
  boolean canShowFloatingScene();
  boolean canShowSingleVideoScene();
  boolean canShowNormalImmersiveScene();
  boolean canShowGalleryLayoutScene();
  boolean canShowSharingScene();
  boolean canShowProctoringModeScene();
  boolean canShowScreenSharingScene();
  boolean canShowShareViewerScene();
  boolean canShowOverlayScene();
  boolean canShowViewOnlyScene();
  boolean canShowPreviewScene();
}
