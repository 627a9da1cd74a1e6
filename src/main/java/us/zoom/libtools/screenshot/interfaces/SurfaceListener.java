/*
 * Callback receiving a Surface along with its new width and height.
 */
package us.zoom.libtools.screenshot.interfaces;

import android.view.Surface;

public interface SurfaceListener {
    void onSurfaceChanged(Surface surface, int width, int height);
}
