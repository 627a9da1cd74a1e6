/*
 * Declares the surface-texture lifecycle callbacks found in SurfaceTextureListener, without the
 * update callback, plus provideBitmap for a bitmap to draw.
 */
package us.zoom.feature.annotate.core.view;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

public interface TextureDelegate {

    void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height);

    boolean onSurfaceTextureDestroyed(SurfaceTexture surface);

    void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height);

    Bitmap provideBitmap();
}
