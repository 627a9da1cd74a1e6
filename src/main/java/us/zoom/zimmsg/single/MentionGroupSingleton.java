/*
 * Gives out one shared MentionGroupMgrUI bound to MessengerModule. The synchronized getInstance
 * creates it on first use and calls init() whenever isInitialized() reports false, so returned
 * objects have had init run.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI;

public class MentionGroupSingleton extends MentionGroupMgrUI {

    private static MentionGroupSingleton instance = null;

    protected MentionGroupSingleton() {
        super(MessengerModule.getInstance());
    }

    public static synchronized MentionGroupSingleton getInstance() {
        if (instance == null) {
            instance = new MentionGroupSingleton();
        }

        if (!instance.isInitialized()) {
            instance.init();
        }
        return instance;
    }
}
