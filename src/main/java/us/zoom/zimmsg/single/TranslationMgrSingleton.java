/*
 * Keeps one shared TranslationMgrUI for the messenger module, created on first request inside the
 * synchronized getInstance.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.TranslationMgrUI;

public class TranslationMgrSingleton extends TranslationMgrUI {

    private static TranslationMgrSingleton instance;

    protected TranslationMgrSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized TranslationMgrSingleton getInstance() {
        if (instance == null) {
            instance = new TranslationMgrSingleton();
        }
        // Checked on every call, so an instance that reports it is not initialized gets init
        // before it is returned.
        if (!instance.isInitialized()) {
            instance.init();
        }

        return instance;
    }
}
