/*
 * Keeps one shared ZoomPublicRoomSearchUI for the messenger module, built on the first call to the
 * synchronized getInstance.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;

public class PublicRoomSearchSingleton extends ZoomPublicRoomSearchUI {

    private static PublicRoomSearchSingleton instance;

    protected PublicRoomSearchSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized PublicRoomSearchSingleton getInstance() {
        if (instance == null) {
            instance = new PublicRoomSearchSingleton();
        }
        // Checked on each call rather than only at creation, so an uninitialized instance is
        // always initialized before a caller gets it.
        if (!instance.initialized()) {
            instance.init();
        }

        return instance;
    }
}
