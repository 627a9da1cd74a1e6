/*
 * Lazily creates one shared MessengerUtilBase bound to MessengerModule. The synchronized
 * getInstance builds it on the first call and returns that same object afterwards.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.util.MessengerUtilBase;

public class UtilVSingleton extends MessengerUtilBase {

    private static UtilVSingleton instance = null;

    protected UtilVSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized UtilVSingleton getInstance() {
        if (instance == null) {
            instance = new UtilVSingleton();
        }
        return instance;
    }
}
