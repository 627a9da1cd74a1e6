/*
 * Allows every principle scene and reports itself enabled, so as a chain link it never refuses.
 */
package us.zoom.switchscene.repository.strategy;

public class DefaultPrincipleDisplayStrategy implements PrincipleSceneDisplayStrategy {

  @Override
  public boolean canShowGalleryScene() {
    return true;
  }

  @Override
  public boolean canShowSignLanguageScene() {
    return true;
  }

  @Override
  public boolean canShowMainScene() {
    return true;
  }

  @Override
  public boolean canShowDriveScene() {
    return true;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }
}
