/*
 * Supplies one lazily created, process-wide ThirdStorageFileHelper bound to the messenger module;
 * getInstance is synchronized so concurrent first calls build only one instance.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.util.ThirdStorageFileHelper;

public class HelperSingleton extends ThirdStorageFileHelper {
    private static HelperSingleton instance;

    protected HelperSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized HelperSingleton getInstance() {
        if (instance == null) {
            instance = new HelperSingleton();
        }

        return instance;
    }
}
