/*
 * Receives a view's new and previous scroll offsets on each scroll change.
 */
package us.zoom.uicommon.interfaces;

import android.view.View;

public interface ScrollChangeListener {
    void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
