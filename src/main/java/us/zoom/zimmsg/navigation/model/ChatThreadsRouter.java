/*
 * Routes a tablet into one thread of a one-to-one chat by posting two route bundles as fragment
 * results. The first opens MMThreadsDialogFragment for the buddy, and the second opens
 * MMCommentsDialogFragment for one thread. All state comes in through the constructor and is read
 * once by handleNavigation. Nothing is shown directly: the screens listening on the route keys do
 * the opening.
 */
package us.zoom.zimmsg.navigation.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.chats.tablet.MMCommentsDialogFragment;
import us.zoom.zimmsg.chats.tablet.MMThreadsDialogFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationHandler;

/**
 * 1:1 会话 threads 路由
 * 此类用于 tablet
 */
public class ChatThreadsRouter implements NavigationHandler {

    @Nullable
    private final FragmentManager navigate;

    @Nullable
    private final ZmBuddyMetaInfo buddyInfo;

    @Nullable
    private final String buddyId;
    @Nullable
    private final String threadId;

    @Nullable
    private final ThreadUnreadInfo threadUnreadInfo;


    public ChatThreadsRouter(@Nullable FragmentManager navigate, @Nullable ZmBuddyMetaInfo buddyInfo, @Nullable String buddyId, @Nullable String threadId, @Nullable ThreadUnreadInfo threadUnreadInfo) {
        this.navigate = navigate;
        this.buddyInfo = buddyInfo;
        this.buddyId = buddyId;
        this.threadId = threadId;
        this.threadUnreadInfo = threadUnreadInfo;
    }

    @Override
    public void handleNavigation() {
        // A buddy id and a thread id are both required. If either is empty or null, or no
        // FragmentManager was given, the call ends without posting any route.
        if (StringUtils.isEmptyOrNull(buddyId) || StringUtils.isEmptyOrNull(threadId)) {
            return;
        }
        if (navigate == null) {
            return;
        }

        // Builds the threads route: a non-group chat keyed by buddyId, marked returnable, with the
        // clear-all-stack flag set.
        Bundle args = new Bundle();
        args.putBoolean("isGroup", false);
        args.putBoolean("saveOpenTime", true);
        args.putSerializable("contact", buddyInfo);
        args.putString("buddyId", buddyId);
        args.putString("route_classname", MMThreadsDialogFragment.class.getName());
        args.putString("route_action", "fragment_route_open");
        args.putBoolean("fragment_route_args_returnable", true);
        args.putBoolean("fragment_route_args_clear_all_stack", true);

        // Builds the comments route for threadId. It leaves out the clear-all-stack flag that the
        // threads route sets, and adds ThreadUnreadInfo only when one was given.
        Bundle argsComment = new Bundle();
        argsComment.putBoolean("isGroup", false);
        argsComment.putSerializable("contact", buddyInfo);
        argsComment.putString("threadId", threadId);
        argsComment.putString("buddyId", buddyId);
        if (threadUnreadInfo != null) {
            argsComment.putSerializable("ThreadUnreadInfo", threadUnreadInfo);
        }
        argsComment.putString("route_classname", MMCommentsDialogFragment.class.getName());
        argsComment.putString("route_action", "fragment_route_open");
        argsComment.putBoolean("fragment_route_args_returnable", true);

        // 先路由到 threads，再路由到 comments
        navigate.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", args);
        // Both keys receive the same pair in the same order. A fragment result that has not been
        // consumed is replaced by the next result set under the same key. So the threads bundle
        // reaches a key's listener ahead of the comments bundle only if that listener is already
        // active.
        navigate.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", argsComment);

        navigate.setFragmentResult("tablet_chats_fragment_route", args);
        navigate.setFragmentResult("tablet_chats_fragment_route", argsComment);
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
