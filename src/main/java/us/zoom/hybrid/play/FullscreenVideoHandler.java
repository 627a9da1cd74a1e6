/*
 * Contract for showing a web page's custom video view fullscreen over an activity and leaving that
 * mode.
 */
package us.zoom.hybrid.play;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;

public interface FullscreenVideoHandler {
    View getVideoView();

    void enterFullscreen(Activity activity, View view, WebChromeClient.CustomViewCallback customViewCallback);

    void exitFullscreen(Activity activity);
}
