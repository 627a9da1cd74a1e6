/*
 * Shows the in-meeting sheet about unencrypted connections and refreshes its text while visible.
 * onViewCreated creates a handler, onResume registers it for UNENCRYPTED_CHANGE and onPause
 * unregisters it, so updates arrive only while the sheet is resumed. Each matching message makes
 * the weakly referenced sheet call refreshText. The back action reopens InMeetingInfoBottomSheet
 * before dismissing this sheet by TAG.
 */
package com.belrozo.videobox.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.WeakRefMessageHandler;
import com.belrozo.videobox.conference.model.message.ConfInnerMessage;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmBaseInMeetingUnencryptedConnectionsBottomSheet;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.lang.ref.Reference;
import java.util.HashSet;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class InMeetingUnencryptedConnectionsBottomSheet extends ZmBaseInMeetingUnencryptedConnectionsBottomSheet {

    /**
     * Used both by show to add the sheet and by dismiss and onBackClick to find it again.
     */
    public static final String TAG = "InMeetingUnencryptedConnectionsBottomSheet";

    /**
     * One static set for all instances, filled in the static block with a single type and given
     * unchanged to both register and unregister.
     */
    private static final HashSet<ZmConfInnerMsgType> messageTypes = new HashSet<>();

    /**
     * Stays null until onViewCreated, and onResume and onPause register or unregister only a
     * non-null handler.
     */
    private UnencryptedConnectionsHandler handler;

    public static boolean dismiss(FragmentManager fm) {
        return ZMBaseBottomSheetFragment.dismiss(fm, TAG);
    }

    public static void show(FragmentManager fm) {
        // No arguments are given to shouldShow; when it returns false nothing is shown.
        if (!ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
            return;
        }

        final InMeetingUnencryptedConnectionsBottomSheet inMeetingUnencryptedConnectionsBottomSheet =
                new InMeetingUnencryptedConnectionsBottomSheet();
        inMeetingUnencryptedConnectionsBottomSheet.showNow(fm, TAG);
    }

    @Override
    protected void onBackClick() {
        // Opens the info sheet first and then removes this one; a detached fragment does nothing.
        if (getActivity() != null) {
            InMeetingInfoBottomSheet.show(getActivity().getSupportFragmentManager());
            ZMBaseBottomSheetFragment.dismiss(getActivity().getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, handler, messageTypes);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler != null) {
            ConfHandlerRegistry.register(this, ZmUISessionType.Dialog, handler, messageTypes);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new UnencryptedConnectionsHandler(this);
    }

    static {
        messageTypes.add(ZmConfInnerMsgType.UNENCRYPTED_CHANGE);
    }

    /**
     * Keeps the sheet only through a weak reference so registration does not extend the sheet's
     * lifetime.
     */
    private static class UnencryptedConnectionsHandler extends
            WeakRefMessageHandler<InMeetingUnencryptedConnectionsBottomSheet> {

        public UnencryptedConnectionsHandler(InMeetingUnencryptedConnectionsBottomSheet inMeetingMeshBadgeBottomSheet) {
            super(inMeetingMeshBadgeBottomSheet);
        }

        @Override
        public <T> boolean handleMessage(ConfInnerMessage<T> msg) {
            // The message text fills the %s placeholder, while the reference is concatenated into
            // the format string itself.
            Logger2.log(InMeetingUnencryptedConnectionsBottomSheet.TAG, "handleInnerMsg msg=%s mRef=" + this.target, msg.toString());
            Reference<InMeetingUnencryptedConnectionsBottomSheet> ref = this.target;
            if (ref == null) {
                return false;
            }
            InMeetingUnencryptedConnectionsBottomSheet inMeetingMeshBadgeBottomSheet =
                    ref.get();
            // Not handled, returning false, when the sheet is gone or not resumed or the message
            // type is not UNENCRYPTED_CHANGE.
            if (inMeetingMeshBadgeBottomSheet == null || !inMeetingMeshBadgeBottomSheet.isResumed() || msg.getType() != ZmConfInnerMsgType.UNENCRYPTED_CHANGE) {
                return false;
            }
            inMeetingMeshBadgeBottomSheet.refreshText();
            return true;
        }
    }
}
