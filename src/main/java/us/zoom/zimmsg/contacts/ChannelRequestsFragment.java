/*
 * A fragment that lists sent channel invitations. It is shown inline even though it extends
 * ZMDialogFragment. A messenger listener is registered while the view exists. On each resume the
 * fragment either starts a fetch and remembers its request id, or shows the pending list the
 * messenger already holds. Fetch replies are matched against that id. Removal replies drop entries
 * and close a waiting dialog found by tag, and status replies update entries in place.
 */
package us.zoom.zimmsg.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zimmsg.module.MessengerModule;

public class ChannelRequestsFragment extends ZMDialogFragment {

    /**
     * Used only as the tag for debug logging.
     */
    private static final String TAG = "ChannelRequestFragment";

    /**
     * Id of the latest fetch started in onResume. Fetch replies carrying any other id are ignored.
     */
    private String requestId;

    private MMChannelRequestsRecyclerView requestsView;

    private final IZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void OnFetchSentInvitationListForXMS(IMProtos.SentInvitationList list, String reqId, int result) {
            // A reply to an older fetch is dropped once a newer resume has replaced requestId.
            if (!StringUtils.isSameString(reqId, requestId)) {
                return;
            }

            if (requestsView == null) {
                return;
            }

            // Only result 0 replaces the list. Any other result leaves the current entries shown.
            if (result == 0) {
                Logger2.d(TAG, "OnFetchSentInvitationListForXMS: " + list);
                requestsView.setSentInvitations(list);
            }
        }

        @Override
        public void On_RemovedPendingContact(int responseCode, IMProtos.GroupPendingContactCallBackInfo info, String reqId) {
            // Invitations are removed by user jid or email only on response code 0 with a non-null
            // info.
            if (responseCode == 0 && requestsView != null) {
                if (info != null) {
                    List<IMProtos.SentInvitation> invitationListList = info.getInvitationListList();
                    if (invitationListList != null) {
                        for (IMProtos.SentInvitation sentInvitation : invitationListList) {
                            requestsView.removeInvitation(sentInvitation.getUserJidOrEmail());
                        }
                    }
                }
            }
            // The waiting dialog is dismissed whatever the response code, so a failed removal does
            // not leave it open.
            dismissWaitingDialog();
        }

        @Override
        public void On_UpdatedPendingContactStatus(int responseCode, IMProtos.GroupPendingContactCallBackInfo info) {
            // On success, each returned invitation is passed to updateInvitation so its entry
            // shows the new status.
            if (responseCode == 0 && info != null) {
                List<IMProtos.SentInvitation> invitationListList = info.getInvitationListList();
                if (invitationListList != null) {
                    for (IMProtos.SentInvitation sentInvitation : invitationListList) {
                        requestsView.updateInvitation(sentInvitation);
                    }
                }
            }
        }
    };

    private void dismissWaitingDialog() {
        // If the host is not a ZMActivity, including when getActivity returns null, no waiting
        // dialog is looked up or dismissed.
        if (!(getActivity() instanceof ZMActivity)) {
            return;
        }

        // The waiting dialog is found only by this tag string.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("ChannelRequestsFragmentWaitingDialog");
        // dismissAllowingStateLoss lets the dismissal go ahead even after the activity has saved
        // its state.
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Renders the fragment inline instead of in its own dialog window.
        setShowsDialog(false);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_channel_requests, container, false);

        requestsView = view.findViewById(R.id.channelRequestsRecyclerView);
        if (requestsView != null) {
            View emptyView = view.findViewById(R.id.panelNoItemMsg);
            requestsView.setEmptyView(emptyView);
        }

        // Paired with removeListener in onDestroyView, so callbacks are received only while a view
        // exists.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // Each resume either starts a fetch, whose reply arrives in
        // OnFetchSentInvitationListForXMS with the returned id, or shows the list the messenger
        // already holds.
        boolean isNeedFetch = zoomMessenger.isNeedFetchSentInvitationList("");
        if (isNeedFetch) {
            // Overwriting requestId on every resume means only the newest fetch's reply is
            // applied.
            requestId = zoomMessenger.fetchSentInvitationListForXMS("");
        } else {
            // The cached list is loaded only when the list view was found in the layout.
            if (requestsView != null) {
                IMProtos.SentInvitationList invitationList =  zoomMessenger.getChannelPendingList("");
                requestsView.setSentInvitations(invitationList);
            }
        }
    }
}
