package us.zoom.libtools.screenshot.interfaces;

import us.zoom.libtools.screenshot.ShotResult;

/**
 * Receives the outcome of a shot started through ShotController.startShot.
 */
public interface ShotResultListener {
    void onShotResult(ShotResult result);
}
