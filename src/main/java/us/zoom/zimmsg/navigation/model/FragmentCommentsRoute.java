/*
 * Opens comments for an anchored message from a fragment. On tablets it shows them in a dialog
 * through CommentsDialogRoute. Otherwise canShow returns false and the request is left to
 * MsgContextCommentsNav, with IMCommentsFragment as the fragment it creates.
 */
package us.zoom.zimmsg.navigation.model;

import androidx.fragment.app.Fragment;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.fragment.MsgContextCommentsNav;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public class FragmentCommentsRoute extends MsgContextCommentsNav {

    public FragmentCommentsRoute(Fragment fragment, MMContentMessageAnchorInfo anchorInfo, ThreadUnreadInfo threadUnreadInfo, int requestCode) {
        super(fragment, anchorInfo, threadUnreadInfo, requestCode);
    }

    @Override
    protected boolean canShow() {
        boolean isTablet = ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance());
        // Returning true means this hook handled the request. On a phone it returns false so the
        // base navigation goes on.
        if (isTablet) {
            // With no anchor there is nothing to build the dialog's arguments from, so the tablet
            // path returns false.
            if (this.anchorInfo == null) {
                return false;
            }
            // Uses the parent fragment manager, so the dialog is added beside the calling fragment
            // rather than in its child manager.
            new CommentsDialogRoute(fragment.getParentFragmentManager(), anchorInfo, unreadInfo, requestCode).handleNavigation();
            return true;
        }
        return false;
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    protected MMCommentsFragment createFragment() {
        return new IMCommentsFragment();
    }
}
