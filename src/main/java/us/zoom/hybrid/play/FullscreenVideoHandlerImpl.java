/*
 * Shows a WebView's custom video view fullscreen by adding it over the activity's decor view, and
 * undoes this on exit. enterFullscreen saves the activity's requested orientation and system UI
 * visibility, then switches to sensor orientation and immersive fullscreen. exitFullscreen
 * restores both from the saved values, removes the view and tells the web side through the stored
 * callback that the view is hidden. Only one view is shown at a time, tracked by customView, so
 * calls are expected to alternate between enter and exit.
 */
package us.zoom.hybrid.play;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

public final class FullscreenVideoHandlerImpl implements FullscreenVideoHandler {
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private int originalOrientation;
    private int originalUiVisibility;

    @Override
    public View getVideoView() {
        return null;
    }

    @Override
    public void enterFullscreen(Activity activity, View videoView, WebChromeClient.CustomViewCallback customViewCallback) {
        // if we a already playing video dont continue
        if (this.customView != null) {
            // A second view that arrives while one is shown is dismissed at once through its own
            // callback, and the current view is kept.
            customViewCallback.onCustomViewHidden();
            return;
        }

        View decor = activity.getWindow().getDecorView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        customView = videoView;
        // The view is attached only when the decor is a FrameLayout; the saved state and flags
        // below are applied either way.
        if ( decor instanceof FrameLayout) {
            ((FrameLayout) decor).addView(customView, layoutParams);
        }
        originalOrientation = activity.getRequestedOrientation();
        // Saved before setFullscreenFlags runs, because that method reads this value both to build
        // the new flags and to restore them on exit.
        originalUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        setFullscreenFlags(activity, true);
        this.customViewCallback = customViewCallback;;
    }

    @Override
    public void exitFullscreen(Activity activity) {
        // Nothing to undo when no view is shown, so a second exit does nothing.
        if ( customView == null) return;
        activity.setRequestedOrientation(originalOrientation);
        setFullscreenFlags(activity,false);
        View decor = activity.getWindow().getDecorView();
        if (decor instanceof  FrameLayout) {
            ((FrameLayout)decor).removeView(customView);
        }

        // Clearing this lets the next enterFullscreen show a new view.
        customView = null;

        if ( customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
    }

    private void setFullscreenFlags(Activity activity, boolean fullscreen) {
        // Flags change only when the saved visibility had neither FULLSCREEN nor HIDE_NAVIGATION
        // set; otherwise both enter and exit leave the window as it is.
        if ((originalUiVisibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 &&
                (originalUiVisibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            int newUiVisibility = 0;
            if (fullscreen) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // With a saved value of 0 the result is IMMERSIVE_STICKY | FULLSCREEN | IMMERSIVE
                // | HIDE_NAVIGATION; with IMMERSIVE_STICKY alone it is FULLSCREEN | IMMERSIVE |
                // HIDE_NAVIGATION.
                newUiVisibility =
                        (originalUiVisibility & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == 0
                                ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                                : View.SYSTEM_UI_FLAG_FULLSCREEN;
                if ((originalUiVisibility & View.SYSTEM_UI_FLAG_IMMERSIVE)
                        == 0) {
                    newUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE;
                }
                if ((originalUiVisibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                    newUiVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Exit restores the system UI visibility saved on enter.
                newUiVisibility = originalUiVisibility;
            }
            activity
                    .getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(newUiVisibility);
        }
    }

}
