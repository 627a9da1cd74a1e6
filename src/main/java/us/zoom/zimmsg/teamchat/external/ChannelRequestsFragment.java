/*
 * Shows the list of sent channel invitations inside its parent rather than as a dialog. On resume
 * it either asks the messenger to fetch the sent-invitation list, remembering the request id, or
 * fills the list from the cached pending list. A messenger listener, registered with the view and
 * removed with it, then applies fetch results, removals and status updates to the recycler view.
 * Removal callbacks also close the waiting dialog found by the tag name looked up here.
 */
package us.zoom.zimmsg.teamchat.external;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMChannelRequestsRecyclerView;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.list.FilterOption;
import us.zoom.zmsg.list.FilterSortListener;
import us.zoom.zmsg.list.MMListEmptyView;
import us.zoom.zmsg.list.SortOption;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ChannelRequestsFragment extends ZMDialogFragment implements FilterSortListener<String> {
    private static final String TAG = "ChannelRequestFragment";

    private MMChannelRequestsRecyclerView recyclerView;
    private MMListEmptyView emptyView;

    /**
     * Id of the latest sent-invitation fetch; callbacks whose id does not match it are ignored, so
     * results of other fetches never reach the list.
     */
    private String fetchRequestId;

    /**
     * Finds the waiting dialog by tag in the host activity's fragment manager and dismisses it
     * allowing state loss, so it can run from a callback even after state is saved.
     */
    private void dismissWaitingDialog() {
        if (getActivity() instanceof ZMActivity) {
            Fragment fragment = ((ZMActivity) getActivity()).getSupportFragmentManager().findFragmentByTag(
                    "ChannelRequestsFragmentWaitingDialog");
            if (fragment instanceof ZMDialogFragment) {
                ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }


    @Override
    public void notifyScrollToTheTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the view is built so this dialog fragment is embedded as a normal fragment
        // instead of shown in a dialog window.
        setShowsDialog(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zm_channel_requests_v2, container, false);
        emptyView = v.findViewById(R.id.emptyView);
        if (emptyView != null) {
            emptyView.setContent(R.drawable.zm_ic_contact_request_empty, R.string.zm_mm_invites_empty_tips_title_966808, R.string.zm_mm_invites_empty_tips_description_966808, 0, null);
        }
        recyclerView = v.findViewById(R.id.channelRequestsRecyclerView);
        if (recyclerView != null) {
            // Links the empty view, which carries the no-invites illustration and tips set above,
            // to the list.
            recyclerView.setEmptyView(emptyView);
        }
        // Paired with removal in onDestroyView, so callbacks stop touching views once the view is
        // gone.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(listener);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        String sessionId = "";

        // When a fetch is needed its result arrives later through OnFetchSentInvitationListForXMS;
        // otherwise the cached pending list is shown right away.
        if (zoomMessenger.isNeedFetchSentInvitationList(sessionId)) {
            fetchRequestId = zoomMessenger.fetchSentInvitationListForXMS(sessionId);
        } else {
            if (recyclerView != null) {
                recyclerView.setSentInvitations(zoomMessenger.getChannelPendingList(sessionId));
            }
        }
    }

    private final IZoomMessengerUIListener listener = new SimpleZoomMessengerUIListener() {
        @Override
        public void OnFetchSentInvitationListForXMS(IMProtos.SentInvitationList sendingInvitationList, String requestId, int success) {
            if (StringUtils.isSameString(requestId, fetchRequestId)) {
                // Only a success value of 0 updates the list; any other value leaves the shown
                // invitations unchanged.
                if (recyclerView != null && success == 0) {
                    Logger2.info(TAG, "OnFetchSentInvitationListForXMS: " + sendingInvitationList);
                    recyclerView.setSentInvitations(sendingInvitationList);
                }
            }
        }

        @Override
        public void On_RemovedPendingContact(int success, IMProtos.GroupPendingContactCallBackInfo info, String requestId) {
            // On success each removed entry is dropped by its user JID or email; the waiting
            // dialog is dismissed whatever the outcome.
            if (success == 0) {
                if (recyclerView != null && info != null) {
                    List<IMProtos.SentInvitation> invites = info.getInvitationListList();
                    if (invites != null) {
                        for (IMProtos.SentInvitation s : invites) {
                            recyclerView.removeInvitation(s.getUserJidOrEmail());
                        }
                    }
                }
            }
            dismissWaitingDialog();
        }

        @Override
        public void On_UpdatedPendingContactStatus(int success, IMProtos.GroupPendingContactCallBackInfo info) {
            if (success == 0) {
                if (info != null) {
                    List<IMProtos.SentInvitation> invites = info.getInvitationListList();
                    if (invites != null) {
                        for (IMProtos.SentInvitation s : invites) {
                            // Each reported invitation is updated in place in the list.
                            recyclerView.updateInvitation(s);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onSortChanged(SortOption<String> sortOption) {

    }

    @Override
    public void onFilterChanged(FilterOption<String> filterOption) {

    }
}
