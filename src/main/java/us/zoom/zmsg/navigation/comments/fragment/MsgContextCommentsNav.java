package us.zoom.zmsg.navigation.comments.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.navigation.NavigationHandler;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

/**
 * Opens a thread's comments in a separate activity from a fragment, using arguments built from the
 * anchor message.
 */
public abstract class MsgContextCommentsNav implements NavigationHandler {
    protected final Fragment fragment;
    protected final MMContentMessageAnchorInfo anchorInfo;
    protected ThreadUnreadInfo unreadInfo;
    protected int requestCode;


    public MsgContextCommentsNav(@Nullable final Fragment fragment,
                                 @NonNull final MMContentMessageAnchorInfo item,
                                 @Nullable final ThreadUnreadInfo unreadInfo,
                                 final int requestCode) {
        this.fragment = fragment;
        this.anchorInfo = item;
        this.unreadInfo = unreadInfo;
        this.requestCode = requestCode;
    }

    // #ZMNavigation#
    @Override
    public void handleNavigation() {
        if (anchorInfo == null) {
            return;
        }

        if (canShow()) {
            return;
        }

        // The helper may return null; unread info is then not added, but the show call below still
        // runs with null arguments.
        Bundle arguments = ChatNavigationHelper.buildAnchorMsgArguments(getMessengerInst(), anchorInfo);
        if (unreadInfo != null && arguments != null) {
            // add unreadInfo
            arguments.putSerializable("ThreadUnreadInfo", unreadInfo);
        }

        DialogFragment fragment = createFragment();
        fragment.setArguments(arguments);
        // this.fragment is the calling fragment, not the local one created above, and may be null
        // per the constructor; requestCode goes with it.
        SimpleActivity.show(this.fragment, fragment.getClass().getName(), arguments, requestCode);
    }

    protected abstract MMCommentsFragment createFragment();

    protected abstract boolean canShow();

    @Override
    public String toString() {
        return "ZmCommentsNavMsgContextInfo{" +
                "fragment=" + fragment +
                ", item=" + anchorInfo +
                ", info=" + unreadInfo +
                ", requestCode=" + requestCode +
                '}';
    }
}
