/*
 * Contract for testing a bitmap against a threshold, cancelling a scan, and receiving separate
 * sync and async results.
 */
package us.zoom.libtools.screencheck;

import android.graphics.Bitmap;

public interface ScreenCheck {

    void setThreshold(int threshold);

    void check(Bitmap bitmap, ScreenCheckCallback callback);

    void cancel();

    interface ScreenCheckCallback {
        void onSyncResult(boolean result);

        void onAsyncResult(boolean result);
    }
}
