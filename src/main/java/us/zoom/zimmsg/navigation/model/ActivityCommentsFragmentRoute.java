/*
 * Connects the shared group-comments fragment navigation to this module. GroupChatCommentsNav
 * drives the navigation, and this class supplies only IMCommentsFragment as the fragment to show
 * and MessengerModule as the messenger instance.
 */
package us.zoom.zimmsg.navigation.model;

import android.content.Intent;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.fragment.GroupChatCommentsNav;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public class ActivityCommentsFragmentRoute extends GroupChatCommentsNav {
    public ActivityCommentsFragmentRoute(ZMActivity activity, String groupId, String threadId, long threadSvr, Intent extraReplyIntent, ThreadUnreadInfo unreadInfo) {
        super(activity, groupId, threadId, threadSvr, extraReplyIntent, unreadInfo);
    }

    @Override
    protected MMCommentsFragment createFragment() {
        // Each navigation gets a new fragment, so no comments view state carries over between
        // opens.
        return new IMCommentsFragment();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
