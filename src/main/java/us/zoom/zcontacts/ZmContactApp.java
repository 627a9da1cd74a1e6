/*
 * Singleton entry to the native contacts module; each helper getter wraps a new Java object around
 * whatever native handle is current at that call.
 */
package us.zoom.zcontacts;

import androidx.annotation.Nullable;

import us.zoom.zcontacts.ptapp.ABContactsHelper;
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelper;

/** Entry point of the native contacts module: its helpers and the invitation texts. */
public class ZmContactApp {
    private static final ZmContactApp instance = new ZmContactApp();

    public static ZmContactApp getInstance() {
        return instance;
    }

    @Nullable
    public ABContactsHelper getABContactsHelper() {
        // A handle of 0 means the native helper does not exist, so callers get null instead of a
        // wrapper that would only return neutral values.
        long h = getABContactsHelperImpl();
        return h == 0 ? null : new ABContactsHelper(h);
    }

    @Nullable
    public ContactsIntegrationServiceHelper getContactsIntegrationServiceHelper() {
        long h = getContactsIntegrationServiceHelperImpl();
        return h == 0 ? null : new ContactsIntegrationServiceHelper(h);
    }

    public native String getChatBotUrl();

    public native String getInviteSubject();

    public native boolean isPhoneContactsEnabled();

    public native void prepareInvitation();

    private native long getABContactsHelperImpl();

    private native long getContactsIntegrationServiceHelperImpl();
}
