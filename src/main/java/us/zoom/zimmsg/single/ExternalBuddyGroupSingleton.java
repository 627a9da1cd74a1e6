/*
 * Gives out one shared ZoomMessengerExternalBuddyGroupUI bound to MessengerModule. Each
 * getInstance call creates it if needed and then runs init() whenever isInitialized() reports
 * false.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;

public class ExternalBuddyGroupSingleton extends ZoomMessengerExternalBuddyGroupUI {
    private static ExternalBuddyGroupSingleton instance = null;

    public ExternalBuddyGroupSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized ExternalBuddyGroupSingleton getInstance() {
        if (instance == null) {
            instance = new ExternalBuddyGroupSingleton();
        }
        // The check runs on every call, so callers never need to call init() themselves.
        if (!instance.isInitialized()) {
            instance.init();
        }
        return instance;
    }
}
