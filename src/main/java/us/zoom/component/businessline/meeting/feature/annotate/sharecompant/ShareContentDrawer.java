/*
 * Single-method contract for drawing share content onto a given canvas.
 */
package us.zoom.component.businessline.meeting.feature.annotate.sharecompant;

import android.graphics.Canvas;

public interface ShareContentDrawer {
    void drawShareContent(Canvas cvs);
}
