package us.zoom.libtools.screenshot.interfaces;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The {@code ShotWrapper} interface defines methods for capturing and drawing screenshots
 * on a canvas. It also provides methods to retrieve information about the wrapper,
 * such as its dimensions and associated context.
 */

public interface ShotWrapper {

    /**
     * Draws the screenshot onto the provided canvas.
     *
     * @param canvas The canvas to draw the screenshot on.
     */
    void drawShot(Canvas canvas);

    /**
     * Captures a screenshot of the wrapper.
     */
    void capture();

    /**
     * Sets the {@link ShotController} for this wrapper.
     *
     * @param shotCtrl The ShotController to be set.
     */
    void setShotInst(ShotController shotCtrl);

    /**
     * Retrieves the width of the wrapper.
     *
     * @return The width of the wrapper.
     */
    int getWrapperWidth();

    /**
     * Retrieves the height of the wrapper.
     *
     * @return The height of the wrapper.
     */
    int getWrapperHeight();

    /**
     * Retrieves the nullable context associated with the wrapper.
     *
     * @return The context of the wrapper.
     */
    Context getNullableContext();
}
