/*
 * Shows the pinned-messages dialog on tablets, for either a group or a one-to-one session. The
 * constructor stores the inputs. handleNavigation builds the arguments for
 * PinHistoryDialogFragment and shows it immediately, provided the FragmentManager allows a dialog
 * tagged with its class name.
 */
package us.zoom.zimmsg.navigation.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.chats.tablet.PinHistoryDialogFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationHandler;

/**
 * Pin History ( Pin Messages )  dialog 路由
 * 此类用于 tablet
 */
public class PinHistoryDialogRouter implements NavigationHandler {
    private final boolean isGroup;
    @Nullable
    private final ZmBuddyMetaInfo buddyInfo;
    @Nullable
    private final String sessionId;
    @Nullable
    private final FragmentManager fragmentManager;
    private final int requestCode;

    public PinHistoryDialogRouter(@Nullable FragmentManager navigate,@Nullable String sessionId, boolean isGroup, @Nullable ZmBuddyMetaInfo buddyInfo, int requestCode) {
        this.fragmentManager = navigate;
        this.sessionId = sessionId;
        this.isGroup = isGroup;
        this.buddyInfo = buddyInfo;
        this.requestCode = requestCode;
    }

    @Override
    public void handleNavigation() {
        if (ZMDialogFragment.shouldShow(fragmentManager, PinHistoryDialogFragment.class.getName(), null)) {
            PinHistoryDialogFragment f = new PinHistoryDialogFragment();

            Bundle arguments = new Bundle();
            // sessionID is set for both kinds of session, and the branch below repeats the same id
            // under a key that depends on the kind. For example, a one-to-one session "abc" gets
            // sessionID "abc", buddyId "abc" and isGroup false. A group "abc" gets sessionID
            // "abc", groupId "abc" and isGroup true.
            arguments.putString("sessionID", sessionId);

            if (isGroup){
                arguments.putString("groupId", sessionId);
                arguments.putBoolean("isGroup", true);
            } else {
                // The contact entry is skipped when no buddy info was given, so a one-to-one
                // dialog can open with only the id.
                if (buddyInfo != null) {
                    arguments.putSerializable("contact", buddyInfo);
                }
                arguments.putString("buddyId", sessionId);
                arguments.putBoolean("isGroup", false);
            }
            arguments.putInt("fragment_result_request_code", requestCode);

            f.setArguments(arguments);
            f.showNow(fragmentManager, PinHistoryDialogFragment.class.getName());
        }
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

}
