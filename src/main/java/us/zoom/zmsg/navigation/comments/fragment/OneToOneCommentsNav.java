/*
 * Opens the comments view of one thread in a one-to-one chat, mirroring the group variant.
 * handleNavigation checks the buddy and thread ids, gets the fragment from the subclass's
 * createFragment, fills its arguments with the contact, the ids and the optional unread info, and
 * adds it over the activity's content. Unlike the group variant, every captured value is also
 * exposed through a getter, so subclasses and callers can read them.
 */
package us.zoom.zmsg.navigation.comments.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.NavigationHandler;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public abstract class OneToOneCommentsNav implements NavigationHandler {
    private final ZMActivity activity;
    /**
     * Sent to the fragment as a Serializable under "contact", separately from the buddyId string.
     */
    private final ZmBuddyMetaInfo contact;
    private final String buddyId;
    private final String threadId;
    private final long threadSvr;
    private final Intent sendIntent;
    private final ThreadUnreadInfo unreadInfo;

    public OneToOneCommentsNav(@NonNull ZMActivity activity, @NonNull ZmBuddyMetaInfo contact,
                               @NonNull String buddyId, @Nullable String threadId, long threadSvr,
                               @Nullable Intent sendIntent, @Nullable ThreadUnreadInfo unreadInfo) {
        this.activity = activity;
        this.contact = contact;
        this.buddyId = buddyId;
        this.threadId = threadId;
        this.threadSvr = threadSvr;
        this.sendIntent = sendIntent;
        this.unreadInfo = unreadInfo;
    }

    // #ZMNavigation#
    @Override
    public void handleNavigation() {
        // Only activity and buddyId are checked here, and contact goes into the bundle exactly as
        // given.
        if (activity == null || buddyId == null) {
            return;
        }

        // The thread rule is the same as in the group variant: it goes ahead when threadId is set
        // or threadSvr is nonzero, and returns when both are missing.
        if (threadId == null && threadSvr == 0) {
            return;
        }

        MMCommentsFragment fragment = createFragment();
        Bundle args = new Bundle();
        args.putSerializable("contact", contact);
        args.putString("buddyId", buddyId);
        args.putString("threadId", threadId);
        // isGroup false together with "buddyId" and "contact" marks a one-to-one thread, where the
        // group variant sends true with "groupId".
        args.putBoolean("isGroup", false);
        args.putParcelable("sendIntent", sendIntent);
        args.putLong("threadSvr", threadSvr);
        if (unreadInfo != null) {
            args.putSerializable("ThreadUnreadInfo", unreadInfo);
        }

        fragment.setArguments(args);
        // The operator is built on the activity's support FragmentManager, so the fragment goes
        // into this activity's own fragment stack.
        FragmentOperator fragmentOperator = new FragmentOperator(activity.getSupportFragmentManager());
        fragmentOperator.execute(transaction -> {
            transaction.setReorderingAllowed(true);
            transaction.addToContainerWithTag(android.R.id.content, fragment, fragment.getClass().getName());
        });
    }

    protected abstract MMCommentsFragment createFragment();

    /**
     * The getters return the constructor values unchanged, including a null threadId, sendIntent
     * or unreadInfo.
     */
    public ZMActivity getActivity() {
        return activity;
    }

    public String getBuddyId() {
        return buddyId;
    }

    public ZmBuddyMetaInfo getContact() {
        return contact;
    }

    public ThreadUnreadInfo getUnreadInfo() {
        return unreadInfo;
    }

    public Intent getSendIntent() {
        return sendIntent;
    }

    public String getThreadId() {
        return threadId;
    }

    public long getThreadSvr() {
        return threadSvr;
    }

    @Override
    public String toString() {
        return "ZmCommentsNavTwoChatInfo{" +
                "activity=" + activity +
                ", contact=" + contact +
                ", buddyId='" + buddyId + '\'' +
                ", threadId='" + threadId + '\'' +
                ", threadSvr=" + threadSvr +
                ", sendIntent=" + sendIntent +
                ", info=" + unreadInfo +
                '}';
    }
}
