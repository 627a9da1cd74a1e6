package us.zoom.common.render.views;

/**
 * A GL view whose frames a scheduler requests (GLSurfaceView's requestRender in render-when-dirty mode).
 */
public interface GLRenderViewAlt {
    void requestRender();
}
