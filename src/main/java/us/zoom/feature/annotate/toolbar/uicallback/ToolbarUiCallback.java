/*
 * Defines what the toolbar asks of its host view: mapping positions, applying text data for given
 * feed types, and reading the bounds, viewport and menu info.
 */
package us.zoom.feature.annotate.toolbar.uicallback;

import android.graphics.Rect;

import com.belrozo.annotate.protos.AnnotationProtos;

public interface ToolbarUiCallback {

    final record ViewportInfo(int left, int top, float offsetX, float offsetY, float zoomFactor, boolean presenter) {}

    int mapPosition(int position);

    void applyTextData(short[] feedTypes, AnnotationProtos.AnnoTextDataInfo textData);

    Rect getBounds();

    ViewportInfo getViewport();

    AnnotationProtos.AnnoTextMenuInfo getMenuInfo();
}
