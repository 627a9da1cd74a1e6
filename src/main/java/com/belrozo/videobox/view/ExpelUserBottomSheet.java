/*
 * Shows a bottom sheet for expelling a meeting participant or chat attendee and keeps it updated
 * while visible. The static entry points build an ExpelAndReportUserInfo and pass it as a
 * parcelable argument. They show the sheet under LOG_TAG only if shouldShow allows it. Between
 * onResume and onPause a weak-reference handler is registered for user status changes, and
 * selected status commands trigger the base sheet's onRoleChanged.
 */
package com.belrozo.videobox.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.report.ExpelAndReportUserInfo;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.ZmBaseExpelUserBottomSheet;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.util.HashSet;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ExpelUserBottomSheet extends ZmBaseExpelUserBottomSheet {
    private static final String LOG_TAG = "ExpelUserBottomSheet";
    /**
     * Shared command filter used for both registration and unregistration; it holds only
     * USER_STATUS_CHANGED.
     */
    private static final HashSet<ZmConfUICmdType> userStatusCmds = new HashSet<>();
    /**
     * Created on the first resume and reused after that, retargeted at this sheet each time.
     */
    private UserStatusHandler statusListener;

    static {
        userStatusCmds.add(ZmConfUICmdType.USER_STATUS_CHANGED);
    }

    private static void showExpelSheet(FragmentManager fragmentManager, ExpelAndReportUserInfo expelAndReportUserInfo) {
        // When shouldShow returns false no sheet is created.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, LOG_TAG, expelAndReportUserInfo)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("bottom_sheet_fragment_parameters", expelAndReportUserInfo);
            ExpelUserBottomSheet expelUserBottomSheet = new ExpelUserBottomSheet();
            expelUserBottomSheet.setArguments(bundle);
            // showNow commits the fragment transaction immediately, so the sheet is attached under
            // LOG_TAG once this returns.
            expelUserBottomSheet.showNow(fragmentManager, LOG_TAG);
        }
    }

    /**
     * Does nothing if the node id no longer maps to a user. Passes an empty jid and TYPE_PARTICIPANT.
     */
    public static void expelUserById(FragmentManager fragmentManager, long nodeId) {
        CmmUser userById = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(nodeId);
        if (userById != null) {
            showExpelSheet(fragmentManager, new ExpelAndReportUserInfo(userById.getScreenName(), "", nodeId, ExpelAndReportUserInfo.TYPE_PARTICIPANT));
        }
    }

    /**
     * A null item is ignored. Chat attendees pass their jid and TYPE_ATTENDEE.
     */
    public static void expelAttendee(FragmentManager fragmentManager, ConfChatAttendeeItem confChatAttendeeItem) {
        if (confChatAttendeeItem != null) {
            showExpelSheet(fragmentManager, new ExpelAndReportUserInfo(confChatAttendeeItem.name, confChatAttendeeItem.jid, confChatAttendeeItem.nodeID, ExpelAndReportUserInfo.TYPE_ATTENDEE));
        }
    }

    @Override
    public void onPause() {
        UserStatusHandler userStatusHandler = this.statusListener;
        if (userStatusHandler != null) {
            // Unregistered before super.onPause so no status callback reaches the sheet while it
            // is paused; the handler object is kept for the next resume.
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, userStatusHandler, userStatusCmds);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        UserStatusHandler userStatusHandler = this.statusListener;
        // Reuse keeps one handler per sheet; setTarget points an existing handler at this instance
        // again.
        if (userStatusHandler == null) {
            this.statusListener = new UserStatusHandler(this);
        } else {
            userStatusHandler.setTarget(this);
        }
        // Registered after super.onResume with the same session type and command set that onPause
        // uses to unregister.
        ConfHandlerRegistry.register(this, ZmUISessionType.Dialog, this.statusListener, userStatusCmds);
    }

    /**
     * Holds the sheet only through a reference that can be cleared, so a pending status callback
     * does not keep a dismissed sheet reachable.
     */
    private static class UserStatusHandler extends WeakRefUiHandler<ExpelUserBottomSheet> {
        public UserStatusHandler(ExpelUserBottomSheet expelUserBottomSheet) {
            super(expelUserBottomSheet);
        }

        @Override
        public boolean onUserStatusChanged(int instType, int cmd, long userId, int userAction) {
            // Only commands 1, 53 and 54 are handled; any other command returns false.
            if (cmd != 1 && cmd != 53 && cmd != 54) {
                return false;
            }
            // A missing or cleared reference means the sheet is gone, so the event is reported as
            // unhandled.
            if (this.mRef == null) {
                return false;
            }
            ExpelUserBottomSheet expelUserBottomSheet = this.mRef.get();
            if (expelUserBottomSheet == null) {
                return false;
            }
            expelUserBottomSheet.onRoleChanged();
            return true;
        }
    }
}
