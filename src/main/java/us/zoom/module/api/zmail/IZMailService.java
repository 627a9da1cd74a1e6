/*
 * Mail entry points for other modules. They cover the mail fragment and its class name, unread
 * counts, link handling, login and task checks, and sending and showing mail.
 */
package us.zoom.module.api.zmail;

import androidx.fragment.app.Fragment;
import us.zoom.android.navigation.ZmNavigationItem;
import us.zoom.android.navigation.ZmNavigationItemData;

/** Mail services, for the other modules. */
public interface IZMailService {
    void directShowZoomTasksFromLink(String arg0);
    Fragment getMailFragment();
    String getMailMainFragmentClass();
    String getMailMainUIPath();
    long getUnreadCount();
    int getUnreadCountShowType();
    boolean isLinkCanJumpToMailClient(String arg0);
    boolean isZmailLoggedIn();
    boolean isZoomTaskEnabled();
    void jumpToMailClient(String arg0);
    /**
     * FirstStatus declares no constants, so null is the only value arg1 can carry.
     */
    void onInitDeviceManagementFinished(boolean arg0, FirstStatus arg1);
    boolean showMailSendWindow(Object arg0);
    void showNewMailDetailFromMobile(String arg0, String arg1);
    void invoke(ZmNavigationItem item, ZmNavigationItemData itemData);
}
