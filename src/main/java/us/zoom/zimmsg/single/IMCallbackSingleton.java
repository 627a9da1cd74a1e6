/*
 * Gives out one shared IMCallbackUI bound to MessengerModule. getInstance creates it under the
 * class lock and calls init() whenever initialized() returns false, before returning it as the
 * base type.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;

public class IMCallbackSingleton extends IMCallbackUI {
    private static IMCallbackSingleton instance = null;

    protected IMCallbackSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized IMCallbackUI getInstance() {
        if (instance == null) {
            instance = new IMCallbackSingleton();
        }

        if (!instance.initialized()) {
            instance.init();
        }

        return instance;
    }
}
