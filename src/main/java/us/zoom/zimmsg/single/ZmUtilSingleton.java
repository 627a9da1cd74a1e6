/*
 * Lazily creates one shared UtilSingletonBase bound to MessengerModule. The synchronized
 * getInstance builds it on the first call and returns that same object afterwards.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.util.UtilSingletonBase;

public class ZmUtilSingleton extends UtilSingletonBase {
    private static ZmUtilSingleton instance = null;

    protected ZmUtilSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized ZmUtilSingleton getInstance() {
        if (instance == null) {
            instance = new ZmUtilSingleton();
        }
        return instance;
    }
}
