/*
 * Empty type passed to onVideoSceneChanged for both the new and the previous scene.
 */
package us.zoom.sdk;

public interface VideoScene {
}
