/*
 * Bottom sheet for expelling a participant or a chat attendee. Two entry points turn a user id or
 * an attendee item into an ExpelAndReportUserInfo. showWithInfo passes that info to shouldShow and
 * stores it as a parcelable argument before calling showNow. While the sheet is shown, the user
 * commands keyed 1, 53 and 54 each call onRoleChanged. These subscriptions are made in
 * onCreateDialog and removed in onDestroyView.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.report.ExpelAndReportUserInfo;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewExpelUserBottomSheet extends ZmBaseExpelUserBottomSheet {

    private static final String TAG = "ZmNewExpelUserBottomSheet";

    /**
     * Holds the three role-command observers so that onDestroyView can remove them together.
     */
    private ConfLiveDataRegistry confLiveData = new ConfLiveDataRegistry();

    public static void showForUserId(@NonNull FragmentManager fragmentManager,
                                     long userId) {
        // The user is looked up in the current scene's participant list; an unknown id returns
        // without showing anything.
        CmmUser user = ZmPListMultiInstHelper.getInstance()
                .getSettingsByScene()
                .getUserById(userId);
        if (user == null) return;

        String screenName = user.getScreenName();

        // Participants have no jid, so an empty string is passed in its place, along with
        // TYPE_PARTICIPANT.
        showWithInfo(fragmentManager, new ExpelAndReportUserInfo(
                screenName, "",
                userId, ExpelAndReportUserInfo.TYPE_PARTICIPANT)
        );
    }

    private void subscribeHostCmds() {
        // Each of the three observers reports a null payload and skips it; for a non-null payload
        // only the fact of the command matters, not its contents.
        SparseArray<Observer> liveDataMap = new SparseArray<>();
        liveDataMap.put(
                1,
                new Observer<ConfCmdData>() {
                    public void onChanged(@Nullable ConfCmdData t) {
                        if (t == null) {
                            ThrowUtils.throwNullPointer("CMD_HOST_CHANGED");
                            return;
                        }
                        onRoleChanged();
                    }
                });
        liveDataMap.put(
                53,
                new Observer<ConfCmdData>() {
                    public void onChanged(@Nullable ConfCmdData t) {
                        if (t == null) {
                            ThrowUtils.throwNullPointer("CMD_USER_ASSIGNCOHOST");
                            return;
                        }
                        onRoleChanged();
                    }
                });
        liveDataMap.put(
                54,
                new Observer<ConfCmdData>() {
                    public void onChanged(@Nullable ConfCmdData t) {
                        if (t == null) {
                            ThrowUtils.throwNullPointer("CMD_USER_REVOKECOHOST");
                            return;
                        }
                        onRoleChanged();
                    }
                });
        confLiveData.addUserCmdObservers(
                getActivity(),
                UiUtils.getFragmentLifecycleOwner(this),
                liveDataMap
        );

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The subscription comes before super.onCreateDialog, so a role change during dialog
        // construction still reaches onRoleChanged.
        subscribeHostCmds();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The observers are removed before the base view teardown, so onRoleChanged is not called
        // on a sheet whose view is going away.
        confLiveData.removeAllObservers();
        super.onDestroyView();
    }

    public static void showForAttendee(@NonNull FragmentManager fragmentManager,
                                       @Nullable ConfChatAttendeeItem attendeeItem) {
        // A null attendee is a no-op; otherwise the name, jid and node id are copied into the info
        // with TYPE_ATTENDEE.
        if (attendeeItem == null) return;
        showWithInfo(fragmentManager, new ExpelAndReportUserInfo(
                attendeeItem.name, attendeeItem.jid,
                attendeeItem.nodeID, ExpelAndReportUserInfo.TYPE_ATTENDEE)
        );
    }

    private static void showWithInfo(@NonNull FragmentManager fragmentManager,
                                     @NonNull ExpelAndReportUserInfo info) {
        // The same info object is given to shouldShow, so the show decision can take the target
        // user into account.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, info)) {
            Bundle args = new Bundle();
            // The info is stored as a Parcelable under "bottom_sheet_fragment_parameters", so it
            // is restored with the fragment's arguments after recreation.
            args.putParcelable("bottom_sheet_fragment_parameters", info);
            ZmNewExpelUserBottomSheet bottomSheetFragment = new ZmNewExpelUserBottomSheet();
            bottomSheetFragment.setArguments(args);
            bottomSheetFragment.showNow(fragmentManager, TAG);
        }
    }
}
