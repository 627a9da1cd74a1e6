/*
 * Provides one shared SingleSessionBase bound to MessengerModule. Its private constructor leaves
 * the synchronized getInstance as the only way to create it, so only one instance exists.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.single.SingleSessionBase;

public class SingleSessionSingleton extends SingleSessionBase {
    private static SingleSessionSingleton instance = null;

    private SingleSessionSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized SingleSessionSingleton getInstance() {
        if (instance == null) {
            instance = new SingleSessionSingleton();
        }
        return instance;
    }
}
