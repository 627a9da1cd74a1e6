/*
 * Gives out one shared ZoomMessengerGroupUI bound to MessengerModule. The synchronized getInstance
 * creates it on first use and runs init() whenever initialized() is false, then returns it as the
 * base type.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerGroupUI;

public class MessengerGroupSingleton extends ZoomMessengerGroupUI {

    private static MessengerGroupSingleton instance = null;

    protected MessengerGroupSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized ZoomMessengerGroupUI getInstance() {
        if (instance == null) {
            instance = new MessengerGroupSingleton();
        }
        if (!instance.initialized()) {
            instance.init();
        }
        return instance;
    }
}
