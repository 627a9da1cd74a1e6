/*
 * Launches comments for a contact given as ZmBuddyMetaInfo in MMCommentActivity. It names
 * IMCommentsFragment as the route class and MessengerModule as the messenger, and
 * ContactCommentsNavInfo performs the launch.
 */
package us.zoom.zimmsg.navigation.model;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import us.zoom.zimmsg.MMCommentActivity;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.activity.ContactCommentsNavInfo;

public class MetaInfoCommentsActivityRoute extends ContactCommentsNavInfo {
    /**
     * Takes a request code but no reply intent, unlike the group and buddy activity routes.
     * openContactComments forwards its arguments in this same order.
     */
    public MetaInfoCommentsActivityRoute(Fragment fragment, ZmBuddyMetaInfo metaInfo, String threadId, String messageId, long threadSvr, ThreadUnreadInfo threadUnreadInfo, int requestCode) {
        super(fragment, metaInfo, threadId, messageId, threadSvr, threadUnreadInfo, requestCode);
    }

    @Override
    protected Intent createIntent(Activity activity) {
        return new Intent(activity, MMCommentActivity.class);
    }

    @Override
    protected String getRouteClassName() {
        return IMCommentsFragment.class.getName();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
