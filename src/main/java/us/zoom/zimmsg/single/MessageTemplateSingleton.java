/*
 * Keeps one shared ZoomMessageTemplateUI for the messenger module, created lazily under the class
 * lock of the synchronized getInstance.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI;

public class MessageTemplateSingleton extends ZoomMessageTemplateUI {

    private static MessageTemplateSingleton instance;

    protected MessageTemplateSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized MessageTemplateSingleton getInstance() {
        if (instance == null) {
            instance = new MessageTemplateSingleton();
        }
        // Runs on every call, so any instance that reports itself uninitialized is initialized
        // before it is returned.
        if (!instance.initialized()) {
            instance.init();
        }

        return instance;
    }
}
