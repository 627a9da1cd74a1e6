/*
 * Gives out one shared AppBridgeUIHandler bound to MessengerModule, created on the first
 * getInstance call under the class lock. Every call also runs init() when initialized() reports
 * false.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.AppBridgeUIHandler;

public class AppBridgeUISingleton extends AppBridgeUIHandler {
    private static AppBridgeUISingleton instance = null;

    public AppBridgeUISingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized AppBridgeUISingleton getInstance() {
        if (instance == null) {
            instance = new AppBridgeUISingleton();
        }
        // This is checked on every call, not only at creation, so a handler that later reports
        // itself uninitialized is set up again before it is returned.
        if (!instance.initialized()) {
            instance.init();
        }
        return instance;
    }
}
