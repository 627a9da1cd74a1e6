package com.belrozo.videobox.fragment;

import us.zoom.uicommon.model.MenuItem2;

/** The address book tab page: the contact list, with its context menu items. */
public class IMAddrBookListFragment extends IMContactFragment {

    /** A context menu entry of a custom contact group; the action is what the menu handler switches on. */
    public static class CustomGroupMenuItem extends MenuItem2 {
        public CustomGroupMenuItem(String label, int action) {
            super(action, label);
        }
    }

    /** A context menu entry of a contact; the action is what the menu handler switches on. */
    public static class BuddyMenuItem extends MenuItem2 {
        public BuddyMenuItem(String label, int action) {
            super(action, label);
        }

        public BuddyMenuItem(String label, int action, int textColor) {
            super(action, label, textColor);
        }
    }
}
