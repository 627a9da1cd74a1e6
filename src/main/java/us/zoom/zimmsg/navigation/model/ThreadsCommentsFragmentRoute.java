/*
 * On tablet layouts, opens a group's thread list and then one thread's comments by posting route
 * bundles as fragment results rather than adding fragments itself. Each bundle names a dialog
 * fragment class and the open action. The same pair is posted under two result keys, one for the
 * search container and one for the chats container, so whichever container listens can act on it.
 */
package us.zoom.zimmsg.navigation.model;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.chats.tablet.MMCommentsDialogFragment;
import us.zoom.zimmsg.chats.tablet.MMThreadsDialogFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationHandler;

public class ThreadsCommentsFragmentRoute implements NavigationHandler {
    private final FragmentManager fragmentManager;
    private final String groupId;
    private final String threadId;
    private final ThreadUnreadInfo threadUnreadInfo;

    public ThreadsCommentsFragmentRoute(FragmentManager fragmentManager, String groupId, String threadId,  ThreadUnreadInfo threadUnreadInfo) {
        this.fragmentManager = fragmentManager;
        this.groupId = groupId;
        this.threadId = threadId;
        this.threadUnreadInfo = threadUnreadInfo;
    }

    @Override
    public void handleNavigation() {
        // Both ids are required; if either is empty or null, the method returns without posting
        // anything.
        if (StringUtils.isEmptyOrNull(groupId)) {
            return;
        }
        if (StringUtils.isEmptyOrNull(threadId)) {
            return;
        }
        // A null manager also leaves the call with nothing posted.
        if (fragmentManager != null) {
            // The first bundle opens MMThreadsDialogFragment for the group, marked returnable and
            // with saveOpenTime set.
            Bundle listBundle = new Bundle();
            listBundle.putBoolean("isGroup", true);
            listBundle.putBoolean("saveOpenTime", true);
            listBundle.putString("groupId", groupId);
            listBundle.putString("route_classname", MMThreadsDialogFragment.class.getName());
            listBundle.putString("route_action", "fragment_route_open");
            listBundle.putBoolean("fragment_route_args_returnable", true);
            // The second bundle opens MMCommentsDialogFragment on the thread. Unread info is added
            // only when it was given.
            Bundle commentsBundle =  new Bundle();
            commentsBundle.putBoolean("isGroup", true);
            commentsBundle.putString("groupId", groupId);
            commentsBundle.putString("threadId", threadId);
            if (threadUnreadInfo != null) {
                commentsBundle.putSerializable("ThreadUnreadInfo", threadUnreadInfo);
            }
            commentsBundle.putString("route_classname", MMCommentsDialogFragment.class.getName());
            commentsBundle.putString("route_action", "fragment_route_open");
            commentsBundle.putBoolean("fragment_route_args_returnable", true);
            // For each key the list bundle is set before the comments bundle. When a listener is
            // active it receives both in turn. Otherwise FragmentManager keeps only the last
            // result stored under a key, so the comments bundle replaces the list bundle.
            fragmentManager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", listBundle);
            fragmentManager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", commentsBundle);
            fragmentManager.setFragmentResult("tablet_chats_fragment_route", listBundle);
            fragmentManager.setFragmentResult("tablet_chats_fragment_route", commentsBundle);
        }
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
