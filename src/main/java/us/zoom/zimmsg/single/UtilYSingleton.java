/*
 * Provides one shared MessageSyncer bound to MessengerModule. Its private constructor makes the
 * synchronized getInstance the only way to create it.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.util.MessageSyncer;

public class UtilYSingleton  extends MessageSyncer {
    private static UtilYSingleton instance = null;

    private UtilYSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized UtilYSingleton getInstance() {
        if (instance == null) {
            instance = new UtilYSingleton();
        }
        return instance;
    }
}
