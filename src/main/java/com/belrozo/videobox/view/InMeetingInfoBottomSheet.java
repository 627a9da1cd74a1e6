/*
 * A bottom sheet that builds its message handler once its view exists. It registers that handler
 * for two inner message types on each resume and unregisters it on each pause, with the same type
 * set both times. The handler refreshes the matching row only while the sheet is still alive and
 * resumed. Each of the three actions opens a sibling sheet first and then dismisses this sheet by
 * its tag. A long click copies the invite link through the activity's invite view model.
 */
package com.belrozo.videobox.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.WeakRefMessageHandler;
import com.belrozo.videobox.conference.model.message.ConfInnerMessage;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmBaseInMeetingInfoBottomSheet;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.ConfInviteViewModel;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.lang.ref.Reference;
import java.util.HashSet;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

/**
 * Meeting-info sheet of this package's sheet family: its mesh badge, encryption and verification
 * actions open the sibling sheets here, which return to it. Refreshes its mesh badge and
 * unencrypted rows on the matching inner messages while resumed.
 */
public class InMeetingInfoBottomSheet extends ZmBaseInMeetingInfoBottomSheet {
    public static final String TAG = "InMeetingInfoBottomSheet";

    /**
     * Shared by every instance and filled once by the static block; passing this same set to
     * register and unregister keeps the two calls symmetric.
     */
    private static final HashSet<ZmConfInnerMsgType> messageTypes = new HashSet<>();

    /**
     * Null until onViewCreated runs, which is why resume and pause check it before touching the
     * registry.
     */
    private InfoHandler handler;

    static {
        messageTypes.add(ZmConfInnerMsgType.MESH_BADGE_CHANGED);
        messageTypes.add(ZmConfInnerMsgType.UNENCRYPTED_CHANGE);
    }

    public static boolean dismiss(FragmentManager fm) {
        return ZMBaseBottomSheetFragment.dismiss(fm, TAG);
    }

    public static void show(FragmentManager fm) {
        // shouldShow is keyed on TAG, so a sheet already shown is not stacked again; showNow
        // commits at once, so a later dismiss by TAG can find it.
        if (ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
            new InMeetingInfoBottomSheet().showNow(fm, TAG);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new InfoHandler(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler != null) {
            ConfHandlerRegistry.register(this, ZmUISessionType.Dialog, handler, messageTypes);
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
    protected void showMeshBadgeSheet() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // This calls the static dismiss(FragmentManager) overload, which removes the sheet by
            // TAG; the sibling is shown first, on the same activity's fragment manager.
            InMeetingMeshBadgeBottomSheet.show(activity.getSupportFragmentManager());
            dismiss(activity.getSupportFragmentManager());
        }
    }

    @Override
    protected void showEncryptionExceptions() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            InMeetingUnencryptedConnectionsBottomSheet.show(activity.getSupportFragmentManager());
            dismiss(activity.getSupportFragmentManager());
        }
    }

    @Override
    protected void startE2EVerification() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            InMeetingVerifyCodeSheet.show(activity.getSupportFragmentManager());
            dismiss(activity.getSupportFragmentManager());
        }
    }

    /** Copies the invite link; true when it was copied. */
    @Override
    protected boolean handleLongClick(boolean isTouch) {
        // The invite view model is looked up for the current activity under its class name as key.
        ConfInviteViewModel model = (ConfInviteViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), ConfInviteViewModel.class.getName());
        if (model != null) {
            model.copyInviteLinkAndShowTip(isTouch);
            return true;
        }
        // With no view model the null-pointer helper is called; when that call returns, the long
        // click is reported as unhandled.
        ThrowUtils.throwNullPointer("copyInviteLinkAndShowTip");
        return false;
    }

    private static class InfoHandler extends WeakRefMessageHandler<InMeetingInfoBottomSheet> {
        InfoHandler(InMeetingInfoBottomSheet sheet) {
            super(sheet);
        }

        @Override
        public <T> boolean handleMessage(ConfInnerMessage<T> msg) {
            // A missing or cleared reference, or a sheet that is not resumed, leaves the message
            // unhandled instead of refreshing a hidden or destroyed sheet.
            Reference<InMeetingInfoBottomSheet> ref = this.target;
            if (ref == null) {
                return false;
            }
            InMeetingInfoBottomSheet sheet = ref.get();
            if (sheet == null || !sheet.isResumed()) {
                return false;
            }
            // Only the two registered types are acted on; any other type returns false.
            if (msg.getType() == ZmConfInnerMsgType.MESH_BADGE_CHANGED) {
                sheet.refreshLowVersionClientInfo2();
                return true;
            }
            if (msg.getType() == ZmConfInnerMsgType.UNENCRYPTED_CHANGE) {
                sheet.refreshUnencryptedInfo();
                return true;
            }
            return false;
        }
    }
}
