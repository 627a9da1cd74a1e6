/*
 * Callback that receives the ShotBitmap produced as a shot's result.
 */
package us.zoom.libtools.screenshot.interfaces;

import us.zoom.libtools.screenshot.ShotBitmap;

public interface ShotResultListener {
    void onShotResult(ShotBitmap bitmap);
}
