/*
 * Gives out one shared group invitation callback bound to MessengerModule, typed as the base
 * ZoomGroupInvitationUI. Each getInstance call runs init() when initialized() is false, so setup
 * happens lazily on first use.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.ZoomGroupInvitationUI;

public class GroupInvitationSingleton extends ZoomGroupInvitationUI {

    private static GroupInvitationSingleton instance = null;

    protected GroupInvitationSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized ZoomGroupInvitationUI getInstance() {
        if (instance == null) {
            instance = new GroupInvitationSingleton();
        }
        if (!instance.initialized()) {
            instance.init();
        }
        return instance;
    }
}
