/*
 * Gives out one shared ZoomNormalMessageSinkUI bound to MessengerModule. getInstance creates it
 * under the class lock and calls init() whenever initialized() reports false, so setup happens
 * lazily on first access.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI;

public class NormalMessageSinkSingleton extends ZoomNormalMessageSinkUI {
    private static NormalMessageSinkSingleton instance = null;

    /**
     * The constructor is public, so direct construction skips both the shared instance and the
     * init step in getInstance.
     */
    public NormalMessageSinkSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized NormalMessageSinkSingleton getInstance() {
        if (instance == null) {
            instance = new NormalMessageSinkSingleton();
        }

        if (!instance.initialized()) {
            instance.init();
        }
        return instance;
    }
}
