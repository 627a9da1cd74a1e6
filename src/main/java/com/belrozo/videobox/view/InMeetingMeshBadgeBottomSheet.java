/*
 * Shows the in-meeting mesh badge sheet and keeps it current while it is visible. A handler is
 * created in onViewCreated, registered for MESH_BADGE_CHANGED in onResume and unregistered in
 * onPause, so messages reach it only between those two calls. The handler holds the sheet through
 * a weak reference and calls refreshMeshBadgeState on each matching message. Going back reopens
 * InMeetingInfoBottomSheet and then removes this sheet by TAG26.
 */
package com.belrozo.videobox.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.WeakRefMessageHandler;
import com.belrozo.videobox.conference.model.message.ConfInnerMessage;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmBaseInMeetingMeshBadgeBottomSheet;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.lang.ref.Reference;
import java.util.HashSet;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class InMeetingMeshBadgeBottomSheet extends ZmBaseInMeetingMeshBadgeBottomSheet {
    public static final String TAG26 = "InMeetingMeshBadgeBottomSheet";

    /**
     * Static and shared by every instance; the static block fills it once with one type, and the
     * same set is passed to register and unregister so both calls cover the same types.
     */
    private static final HashSet<ZmConfInnerMsgType> messageTypes = new HashSet<>();

    /**
     * Null until onViewCreated runs, and the null checks in onPause and onResume skip registration
     * while it is unset.
     */
    private MeshBadgeHandler handler;

    public static boolean dismiss(FragmentManager fm) {
        return ZMBaseBottomSheetFragment.dismiss(fm, TAG26);
    }

    public static void show(FragmentManager fm) {
        // No arguments are passed, so the check can depend only on the manager and TAG26.
        if (!ZMBaseBottomSheetFragment.shouldShow(fm, TAG26, null)) {
            return;
        }

        final InMeetingMeshBadgeBottomSheet inMeetingMeshBadgeBottomSheet =
                new InMeetingMeshBadgeBottomSheet();
        inMeetingMeshBadgeBottomSheet.showNow(fm, TAG26);
    }

    @Override
    protected void goBack() {
        // The info sheet is shown before this one is dismissed, and nothing happens when the
        // fragment has no activity.
        if (getActivity() != null) {
            InMeetingInfoBottomSheet.show(getActivity().getSupportFragmentManager());
            ZMBaseBottomSheetFragment.dismiss(getActivity().getSupportFragmentManager(), TAG26);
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
        handler = new MeshBadgeHandler(this);
    }


    static {
        messageTypes.add(ZmConfInnerMsgType.MESH_BADGE_CHANGED);
    }

    /**
     * Static nested class with a weak reference, so a handler left registered does not keep the
     * sheet in memory.
     */
    private static class MeshBadgeHandler extends WeakRefMessageHandler<InMeetingMeshBadgeBottomSheet> {
        public MeshBadgeHandler(InMeetingMeshBadgeBottomSheet inMeetingMeshBadgeBottomSheet) {
            super(inMeetingMeshBadgeBottomSheet);
        }

        @Override
        public <T> boolean handleMessage(ConfInnerMessage<T> msg) {
            Logger2.log(InMeetingMeshBadgeBottomSheet.TAG26, "handleInnerMsg msg=%s mRef=" + this.target, msg.toString());
            Reference<InMeetingMeshBadgeBottomSheet> ref = this.target;
            if (ref == null) {
                return false;
            }
            InMeetingMeshBadgeBottomSheet inMeetingMeshBadgeBottomSheet =
                    ref.get();
            // Returns false, meaning not handled, when the sheet has been collected or is not
            // resumed, or when the message is of any other type.
            if (inMeetingMeshBadgeBottomSheet == null || !inMeetingMeshBadgeBottomSheet.isResumed() || msg.getType() != ZmConfInnerMsgType.MESH_BADGE_CHANGED) {
                return false;
            }
            inMeetingMeshBadgeBottomSheet.refreshMeshBadgeState();
            return true;
        }
    }
}
