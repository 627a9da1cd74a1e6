/*
 * Common root of both strategy interfaces, reporting whether a strategy takes part.
 */
package us.zoom.switchscene.repository.strategy;

public interface BaseSceneDisplayStrategy {
  boolean isEnabled();
}
