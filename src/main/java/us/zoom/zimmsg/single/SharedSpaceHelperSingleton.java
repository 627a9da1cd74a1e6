/*
 * Keeps one shared SharedSpaceHelperUI for the messenger module, created lazily inside the
 * synchronized getInstance.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI;

public class SharedSpaceHelperSingleton extends SharedSpaceHelperUI {

    private static SharedSpaceHelperSingleton instance;

    protected SharedSpaceHelperSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized SharedSpaceHelperSingleton getInstance() {
        if (instance == null) {
            instance = new SharedSpaceHelperSingleton();
        }
        // Uses isInitialized and runs on every call, so an instance that is not initialized is set
        // up again before being handed out.
        if (!instance.isInitialized()) {
            instance.init();
        }

        return instance;
    }
}
