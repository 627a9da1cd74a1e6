/*
 * Shows a message's comments as an MMCommentsDialogFragment in a given FragmentManager, and is
 * used by FragmentCommentsRoute on tablets. The arguments are built from the anchor message, the
 * unread info and request code are added, and the dialog is shown at once.
 */
package us.zoom.zimmsg.navigation.model;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.chats.tablet.MMCommentsDialogFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.navigation.NavigationHandler;

public class CommentsDialogRoute implements NavigationHandler {
    private final FragmentManager fragmentManager;
    private final MMContentMessageAnchorInfo anchorInfo;
    private final ThreadUnreadInfo threadUnreadInfo;
    private final int requestCode;

    public CommentsDialogRoute(FragmentManager fragmentManager, MMContentMessageAnchorInfo anchorInfo, ThreadUnreadInfo threadUnreadInfo, int requestCode) {
        this.fragmentManager = fragmentManager;
        this.anchorInfo = anchorInfo;
        this.threadUnreadInfo = threadUnreadInfo;
        this.requestCode = requestCode;
    }

    @Override
    public void handleNavigation() {
        // The dialog's class name is the tag both for this check and for showNow below, so the
        // check looks for this same dialog in the manager.
        if (ZMDialogFragment.shouldShow(fragmentManager, MMCommentsDialogFragment.class.getName(), null)) {
            MMCommentsDialogFragment dialogFragment = new MMCommentsDialogFragment();
            Bundle bundle = ChatNavigationHelper.buildAnchorMsgArguments(MessengerModule.getInstance(), anchorInfo);
            // If no arguments can be built from the anchor, the dialog created above is dropped
            // without being shown.
            if (bundle == null) {
                return;
            }
            // The key is added only when unread info was given, so the dialog must handle its
            // absence.
            if (threadUnreadInfo != null) {
                bundle.putSerializable("ThreadUnreadInfo", threadUnreadInfo);
            }
            // The request code is always set, so the dialog can report back under the caller's
            // code.
            bundle.putInt("fragment_result_request_code", requestCode);
            dialogFragment.setArguments(bundle);
            // showNow commits synchronously, so the dialog is already in the manager when this
            // method returns.
            dialogFragment.showNow(fragmentManager, MMCommentsDialogFragment.class.getName());
        }
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
