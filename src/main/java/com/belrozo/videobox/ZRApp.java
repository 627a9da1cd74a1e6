package com.belrozo.videobox;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** App-wide switches of the signed-in user's features that the navigation bar reads. */
public class ZRApp {
    private static final ZRApp INSTANCE = new ZRApp();

    private ZRApp() {
    }

    public static ZRApp getInst() {
        return INSTANCE;
    }

    /** Whether the user's notes to self are on: the messenger's setting; off while there is no messenger. */
    public boolean isMyNotesOn() {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        return messenger != null && messenger.isEnableMyNotes();
    }
}
