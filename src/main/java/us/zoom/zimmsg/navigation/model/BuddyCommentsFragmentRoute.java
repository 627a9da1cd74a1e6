/*
 * Shows one-to-one comments as an IMCommentsFragment inside an existing ZMActivity.
 * OneToOneCommentsNav runs the navigation; this class supplies only the fragment and
 * MessengerModule, and every constructor argument is passed straight to the base.
 */
package us.zoom.zimmsg.navigation.model;

import android.content.Intent;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.fragment.OneToOneCommentsNav;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public class BuddyCommentsFragmentRoute extends OneToOneCommentsNav {
    public BuddyCommentsFragmentRoute(ZMActivity activity, ZmBuddyMetaInfo metaInfo, String threadId, String messageId, long threadSvr, Intent extraReplyIntent, ThreadUnreadInfo threadUnreadInfo) {
        super(activity, metaInfo, threadId, messageId, threadSvr, extraReplyIntent, threadUnreadInfo);
    }

    @Override
    protected MMCommentsFragment createFragment() {
        // Each navigation creates a new fragment rather than reusing one.
        return new IMCommentsFragment();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
