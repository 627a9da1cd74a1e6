package us.zoom.libtools.model;

import android.app.Activity;

/**
 * Told when the app's UI comes to the foreground or goes to the background.
 */
public interface UIStateListener {
    void onUIMoveToForeground(Activity activity);

    void onUIMoveToBackground();
}
