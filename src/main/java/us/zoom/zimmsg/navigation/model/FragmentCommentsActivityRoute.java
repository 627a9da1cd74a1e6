/*
 * Launches group comments from a fragment in MMCommentActivity, with IMCommentsFragment's class
 * name as the route class and GroupCommentsNavInfo doing the navigation. It matches the buddy and
 * contact activity routes except that it also overrides shouldUseTabletRoute.
 */
package us.zoom.zimmsg.navigation.model;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.zimmsg.MMCommentActivity;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.activity.GroupCommentsNavInfo;

public class FragmentCommentsActivityRoute extends GroupCommentsNavInfo {

    public FragmentCommentsActivityRoute(Fragment fragment, String groupId, String threadId, long threadSvr, Intent extraReplyIntent, ThreadUnreadInfo unreadInfo, int requestCode) {
        super(fragment, groupId, threadId, threadSvr, extraReplyIntent, unreadInfo, requestCode);
    }

    @Override
    protected Intent createIntent(Activity activity) {
        return new Intent(activity, MMCommentActivity.class);
    }

    @Override
    protected boolean shouldUseTabletRoute() {
        // Asked of the application instance, so the answer depends on the device rather than on
        // the calling fragment or its window.
        return ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance());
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
