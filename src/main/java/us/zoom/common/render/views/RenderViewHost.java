package us.zoom.common.render.views;

import android.opengl.GLSurfaceView;

import androidx.annotation.NonNull;

/**
 * Holder of the GL surface a renderer draws on; events queued here run on that surface's GL thread.
 */
public interface RenderViewHost {
    @NonNull
    GLSurfaceView getGLView();

    void queueEvent(@NonNull Runnable event);
}
