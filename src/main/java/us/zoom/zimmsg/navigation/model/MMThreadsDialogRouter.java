/*
 * Shows the threads dialog for an anchored message on a given FragmentManager. The constructor
 * only stores the inputs. handleNavigation turns the anchor into arguments, adds the request code
 * and the show-from-chat flag, and shows MMThreadsDialogFragment at once.
 */
package us.zoom.zimmsg.navigation.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.chats.tablet.MMThreadsDialogFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.navigation.NavigationHandler;

public class MMThreadsDialogRouter implements NavigationHandler {

    private final boolean showFromChat;

    private final int requestCode;

    @Nullable
    private final FragmentManager fragmentManager;
    @Nullable
    private final MMContentMessageAnchorInfo anchorInfo;

    public MMThreadsDialogRouter(@Nullable FragmentManager fragmentManager, @Nullable MMContentMessageAnchorInfo anchorInfo, boolean showFromChat, int requestCode) {
        this.fragmentManager = fragmentManager;
        this.anchorInfo = anchorInfo;
        this.showFromChat = showFromChat;
        this.requestCode = requestCode;
    }


    @Override
    public void handleNavigation() {
        MMThreadsDialogFragment f = new MMThreadsDialogFragment();
        // The arguments are built and the dialog is shown only when ZMDialogFragment.shouldShow
        // allows a dialog tagged with MMThreadsDialogFragment's class name. Otherwise the call
        // does nothing. The same happens if the anchor yields no arguments.
        if (ZMDialogFragment.shouldShow(fragmentManager, MMThreadsDialogFragment.class.getName(), null)) {
            Bundle args = ChatNavigationHelper.buildAnchorMsgArguments(MessengerModule.getInstance(), anchorInfo);
            if (args == null) {
                return;
            }
            args.putInt("fragment_result_request_code", requestCode);
            args.putBoolean("show_from_chat", showFromChat);
            f.setArguments(args);
            // showNow commits the transaction synchronously, so the dialog is attached when this
            // returns. Its tag matches the name checked above.
            f.showNow(fragmentManager, MMThreadsDialogFragment.class.getName());
        }
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
