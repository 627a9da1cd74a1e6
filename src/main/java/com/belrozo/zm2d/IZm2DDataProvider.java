package com.belrozo.zm2d;

import android.graphics.Rect;

/**
 * Supplies screen, presenter and layer state for 2D rendering; runWithLock runs a callback while
 * holding the provider's data lock.
 */
public interface IZm2DDataProvider {

    /**
     * get the screen rect.
     */
    Rect getScreenRect();


    /**
     * call runnable while holding the data lock
     *
     * @param runnable the runnable to be run
     */
    void runWithLock(Runnable runnable);

    /**
     * check if the screen is rotated.
     */
    boolean isRotateScreen();

    boolean isPresenter();

    /**
     * check if any canvas is destroyed.
     */
    boolean isAnyCanvasDestory();

    /**
     * notify that the content has been updated.
     */
    void onContentUpdated();

    /**
     * use file image
     */
    boolean isFileBitmapVisible();


    /**
     * Answered separately for each layer type passed in.
     */
    boolean isRenderOpaque(Zm2DLayerType allScreenLayerType);

    /**
     * set the transform matrix values for the rendered bitmap.
     */
    void setTransform(float m0, float m1, float m2, float m3, float m4, float m5);
}
