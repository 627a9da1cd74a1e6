/*
 * Lazily creates one shared ZMBuddySyncInstance bound to MessengerModule. getInstance is
 * synchronized, so concurrent first calls create only one object.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;

public class BuddySyncSingleton extends ZMBuddySyncInstance {
    private static BuddySyncSingleton instance = null;

    protected BuddySyncSingleton() {
        super(MessengerModule.getInstance());
    }

    /**
     * There is no init step, unlike the callback singletons in this package.
     */
    public static synchronized BuddySyncSingleton getInstance() {
        if (instance == null) {
            instance = new BuddySyncSingleton();
        }
        return instance;
    }
}
