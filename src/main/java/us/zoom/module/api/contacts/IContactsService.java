/*
 * Contact pickers and detail screens that other modules can open, plus reads of contact settings.
 */
package us.zoom.module.api.contacts;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.chats.session.SelectSessionRequestBuilder;

/** Contact services, for the other modules. */
public interface IContactsService {
    int getCloudContactType();
    boolean enableClientCode();
    String getSelectedItemsResultArg();
    void showAddrBookItemDetails(Fragment fragment, String arg1, int arg2);
    void showSelectContacts(Fragment fragment, Object arg1, Bundle bundle, Object arg3, int arg4);
    /**
     * The request builder is the one typed argument among the Objects, and this one opens from a
     * ZMDialogFragment rather than a Fragment.
     */
    void showSelectRecentSessionAndBuddy(ZMDialogFragment arg0, Object arg1, SelectSessionRequestBuilder arg2, int arg3, boolean arg4);
}
