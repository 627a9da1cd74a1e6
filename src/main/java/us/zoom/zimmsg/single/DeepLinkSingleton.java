/*
 * Provides one shared DeepLinkRepositories bound to MessengerModule. The constructor is private,
 * so getInstance is the only way to create it, and its lock keeps it to one instance.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.deeplink.DeepLinkRepositories;

public class DeepLinkSingleton extends DeepLinkRepositories {
    private static DeepLinkSingleton instance = null;

    private DeepLinkSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized DeepLinkSingleton getInstance() {
        if (instance == null) {
            instance = new DeepLinkSingleton();
        }
        return instance;
    }
}
