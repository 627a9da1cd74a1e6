/*
 * Lazily creates one shared DraftManager bound to MessengerModule. Creation happens under the
 * class lock in getInstance.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.draft.DraftManager;

public class DraftSingleton extends DraftManager {
    private static DraftSingleton instance = null;

    protected DraftSingleton() {
        super(MessengerModule.getInstance());
    }

    /**
     * The constructor is protected, so subclasses or same-package code can still create separate
     * instances.
     */
    public static synchronized DraftSingleton getInstance() {
        if (instance == null) {
            instance = new DraftSingleton();
        }
        return instance;
    }
}
