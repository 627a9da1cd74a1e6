/*
 * Keeps one lazily built TextCommandHelper tied to the messenger module; the synchronized
 * getInstance stops concurrent first calls from creating two, and unlike several other holders
 * here it runs no init step.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.util.TextCommandHelper;

public class TextCommandHelperSingleton extends TextCommandHelper {
    private static TextCommandHelperSingleton instance;

    protected TextCommandHelperSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized TextCommandHelperSingleton getInstance() {
        if (instance == null) {
            instance = new TextCommandHelperSingleton();
        }

        return instance;
    }

}
