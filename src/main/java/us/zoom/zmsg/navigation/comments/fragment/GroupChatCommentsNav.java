/*
 * Opens the comments view of one group-chat thread. The constructor captures the group, the thread
 * and the optional unread state. handleNavigation checks them, gets the fragment from the
 * subclass's createFragment, packs the values into the fragment's arguments and adds it over the
 * activity's content. Subclasses choose only the fragment class: the captured fields are private
 * and have no getters, so the bundle is the only way the values reach the fragment.
 */
package us.zoom.zmsg.navigation.comments.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.navigation.NavigationHandler;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public abstract class GroupChatCommentsNav implements NavigationHandler {
    private final ZMActivity activity;

    private final String groupId;

    private final String threadId;

    private final long threadSvr;

    private final Intent sendIntent;

    private final ThreadUnreadInfo unreadInfo;

    public GroupChatCommentsNav(@NonNull ZMActivity activity, @NonNull String groupId,
                                @Nullable String threadId, long threadSvr, @Nullable Intent sendIntent,
                                @Nullable ThreadUnreadInfo unreadInfo) {
        this.activity = activity;
        this.groupId = groupId;
        this.threadId = threadId;
        this.threadSvr = threadSvr;
        this.sendIntent = sendIntent;
        this.unreadInfo = unreadInfo;
    }

    // #ZMNavigation#
    @Override
    public void handleNavigation() {
        // Fields marked @NonNull are still checked, and a null activity or group id makes the call
        // a no-op.
        if (activity == null || groupId == null) {
            return;
        }
        // The thread needs either an id or a nonzero server value. With threadId null and
        // threadSvr 0 nothing is shown, while threadId null with threadSvr 5 still goes ahead.
        if (threadId == null && threadSvr == 0) {
            return;
        }

        MMCommentsFragment fragment = createFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putString("threadId", threadId);
        args.putBoolean("isGroup", true);
        // sendIntent is stored even when null, whereas the unread info below is left out of the
        // bundle entirely when absent.
        args.putParcelable("sendIntent", sendIntent);
        args.putLong("threadSvr", threadSvr);
        if (unreadInfo != null) {
            args.putSerializable("ThreadUnreadInfo", unreadInfo);
        }
        fragment.setArguments(args);
        FragmentOperator fragmentOperator = new FragmentOperator(activity.getSupportFragmentManager());
        fragmentOperator.execute(transaction -> {
            transaction.setReorderingAllowed(true);
            // The tag is the runtime class name of whatever createFragment returned, so the
            // subclass's fragment class decides the tag.
            transaction.addToContainerWithTag(android.R.id.content, fragment, fragment.getClass().getName());
        });
    }

    protected abstract MMCommentsFragment createFragment();

    @Override
    public String toString() {
        return "ZmCommentsNavGroupChatInfo{" +
                "activity=" + activity +
                ", groupId='" + groupId + '\'' +
                ", threadId='" + threadId + '\'' +
                ", threadSvr=" + threadSvr +
                ", sendIntent=" + sendIntent +
                ", info=" + unreadInfo +
                '}';
    }
}
