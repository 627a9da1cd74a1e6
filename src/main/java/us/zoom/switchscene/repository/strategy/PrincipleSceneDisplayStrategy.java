/*
 * Per-scene visibility queries for the principle scenes, answered by every principle strategy.
 */
package us.zoom.switchscene.repository.strategy;

public interface PrincipleSceneDisplayStrategy extends BaseSceneDisplayStrategy {
  boolean canShowGalleryScene();
  boolean canShowSignLanguageScene();
  boolean canShowMainScene();
  boolean canShowDriveScene();
}
