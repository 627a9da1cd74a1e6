/*
 * PT-side app bundle that creates a chat, an OnZoom and a phone app per instance and forwards
 * every feature-mask change to all three, each of which turns itself on or off by its own flag
 * bit.
 */
package us.zoom.zapp.internal.app.pt;

import us.zoom.zapp.internal.app.base.FeatureToggleable;
import us.zoom.zapp.internal.jni.ZmChatApp;
import us.zoom.zapp.internal.jni.ZmOnZoomApp;
import us.zoom.zapp.internal.jni.ZmPhoneApp;

public class PtZappApp implements FeatureToggleable {

    private static final String TAG = "ZmZappInternalPtApp";

    private final ZmChatApp chatApp;
    private final ZmOnZoomApp onZoomApp;
    private final ZmPhoneApp phoneApp;

    {
        chatApp = new ZmChatApp();
        onZoomApp = new ZmOnZoomApp();
        phoneApp = new ZmPhoneApp();
    }

    public ZmChatApp getChatApp() {
        return chatApp;
    }

    public ZmOnZoomApp getOnZoomApp() {
        return onZoomApp;
    }

    public ZmPhoneApp getPhoneApp() {
        return phoneApp;
    }

    @Override
    public void onFeaturesChanged(int features) {
        // The same mask reaches each app, so for example mask 12 enables the chat app (bit 4) and
        // the OnZoom app (bit 8) together.
        chatApp.onFeaturesChanged(features);
        onZoomApp.onFeaturesChanged(features);
        phoneApp.onFeaturesChanged(features);

    }
}
