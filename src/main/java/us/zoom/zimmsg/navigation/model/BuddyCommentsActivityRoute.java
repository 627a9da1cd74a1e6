/*
 * Launches one-to-one comments for a ZoomBuddy from a fragment in MMCommentActivity.
 * BuddyCommentsNavInfo builds and starts the intent, and this class supplies the activity class,
 * IMCommentsFragment's class name as the route class, and MessengerModule.
 */
package us.zoom.zimmsg.navigation.model;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import us.zoom.zimmsg.MMCommentActivity;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.navigation.comments.activity.BuddyCommentsNavInfo;

public class BuddyCommentsActivityRoute extends BuddyCommentsNavInfo {
    public BuddyCommentsActivityRoute(Fragment fragment, ZoomBuddy buddy, Intent extraReplyIntent, String msgId, long msgSvr, ThreadUnreadInfo unreadInfo, int requestCode) {
        super(fragment, buddy, extraReplyIntent, msgId, msgSvr, unreadInfo, requestCode);
    }

    @Override
    protected Intent createIntent(Activity activity) {
        return new Intent(activity, MMCommentActivity.class);
    }

    @Override
    protected String getRouteClassName() {
        // This hands over a class name rather than a fragment instance, so the base navigation can
        // carry it as plain data.
        return IMCommentsFragment.class.getName();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
