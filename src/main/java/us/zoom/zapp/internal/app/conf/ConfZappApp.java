/*
 * Conf-side app bundle that creates one sidecar app and one chat app per instance and forwards
 * each feature-mask change to both, so each enables or disables itself from its own bit.
 */
package us.zoom.zapp.internal.app.conf;

import us.zoom.zapp.internal.app.base.FeatureToggleable;
import us.zoom.zapp.internal.jni.ZmChatApp;
import us.zoom.zapp.internal.jni.ZmSideCarApp;

public class ConfZappApp implements FeatureToggleable {

    private static final String TAG = "ZmZappInternalConfApp";

    private final ZmSideCarApp sideCarApp;
    private final ZmChatApp chatApp;

    {
        sideCarApp = new ZmSideCarApp();
        chatApp = new ZmChatApp();
    }

    public ZmSideCarApp getSideCarApp() {
        return sideCarApp;
    }

    public ZmChatApp getChatApp() {
        return chatApp;
    }

    @Override
    public void onFeaturesChanged(int features) {
        sideCarApp.onFeaturesChanged(features);
        chatApp.onFeaturesChanged(features);
    }
}
