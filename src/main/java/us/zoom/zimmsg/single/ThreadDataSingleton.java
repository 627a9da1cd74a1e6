/*
 * Keeps one ThreadDataUI for the messenger module, created lazily and initialized whenever it
 * reports itself uninitialized.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.ThreadDataUI;

public class ThreadDataSingleton extends ThreadDataUI {

    private static ThreadDataSingleton instance;

    protected ThreadDataSingleton() {
        super(MessengerModule.getInstance());
    }

    /**
     * Declared to return the base ThreadDataUI type, so callers see only that type's members.
     */
    public static synchronized ThreadDataUI getInstance() {
        if (instance == null) {
            instance = new ThreadDataSingleton();
        }
        if (!instance.initialized()) {
            instance.init();
        }

        return instance;
    }
}
