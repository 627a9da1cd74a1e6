/*
 * Shows contact requests as an embedded list hosted by SimpleActivity. Event bus handlers,
 * registered for the life of the view, open chats, log accept and reject telemetry and show buddy
 * info. An external buddy group callback, added on resume and removed on pause, applies invitation
 * changes to the list. Each resume either starts a pending-request fetch, whose id gates the
 * completion callback, or refreshes the list, and clears the system notification when requests are
 * unread.
 */
package us.zoom.zimmsg.teamchat.external;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.business.utils.NotificationUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMContactRequestRecyclerView;
import us.zoom.zimmsg.contacts.MMExternalRequestsFragment;
import us.zoom.zimmsg.event.BuddyMetaInfoEvent;
import us.zoom.zimmsg.event.ContactRequestEvent;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.ExternalBuddyGroupSingleton;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.eventbus.BuddyChatOpenEvent;
import us.zoom.zmsg.BuddyActionHelper;
import us.zoom.zmsg.list.FilterOption;
import us.zoom.zmsg.list.FilterSortListener;
import us.zoom.zmsg.list.MMListEmptyView;
import us.zoom.zmsg.list.SortOption;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;
import us.zoom.zmsg.util.telemetry.ContactRequestTelemetry;

public class ContactRequestsFragment extends ZMDialogFragment implements FilterSortListener<String> {

    public static final String TAG = "ContactRequestsFragment";
    /**
     * Id of the latest pending-request fetch started in fetchPendingRequests;
     * On_FetchPendingContactRequests refreshes only when the callback carries this id.
     */
    private String fetchRequestId;
    private MMContactRequestRecyclerView recyclerView;
    private MMListEmptyView emptyView;

    /**
     * Opens the fragment in SimpleActivity with empty arguments, so the dismiss route read in
     * onCreateView is null on this path.
     */
    public static void showFromActivity(ZMActivity zmActivity, int request_code) {

        Bundle args = new Bundle();
        SimpleActivity.show(zmActivity, ContactRequestsFragment.class.getName(), args, request_code, 3, false, 1);
    }

    /**
     * Routes dismiss through finishFragment, since setShowsDialog(false) leaves no dialog window
     * to close.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void notifyScrollToTheTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Only calls the list's vibrateForNotification; no data is reloaded here.
     */
    private void reloadRecyclerView() {
        if (recyclerView != null) {
            recyclerView.vibrateForNotification();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zm_contact_requests_v2, container, false);
        recyclerView = v.findViewById(R.id.systemNotificationListView);
        emptyView = v.findViewById(R.id.emptyView);
        if (emptyView != null) {
            emptyView.setContent(R.drawable.zm_ic_contact_request_empty, R.string.zm_mm_requests_empty_tips_title_966808, R.string.zm_mm_requests_empty_tips_description_966808, 0, null);
        }
        // Used without a null check, so the layout must contain the systemNotificationListView id.
        recyclerView.setEmptyView(emptyView);
        recyclerView.setParentFragment(this);
        // The dismiss route is read from the arguments under the key MMExternalRequestsFragment
        // provides; with no arguments it is null.
        recyclerView.setDismissRoute(getArguments() != null
                ? getArguments().getString(MMExternalRequestsFragment.Companion.getDismissRouteKey()) : null);
        // Registration here and unregistration in onDestroyView tie the Subscribe handlers to the
        // view's lifetime.
        EventBus.getInstance().register(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onMessageEvent(BuddyChatOpenEvent event) {
        // Only on tablets: this screen is closed first and the chat for the event's buddy is
        // opened through the host activity; on phones the event is ignored here.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            dismiss();
            BuddyActionHelper.openChat((ZMActivity) requireActivity(), event.getBuddyJid(), MessengerModule.getInstance());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removed on pause and added again on resume, so invitation callbacks reach the list only
        // while the fragment is resumed.
        ExternalBuddyGroupSingleton.getInstance().removeListener(externalBuddyGroupListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Built once and reused on later resumes, so onPause removes the same instance that
        // onResume added.
        if (externalBuddyGroupListener == null) {
            externalBuddyGroupListener = new ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback() {
                @Override
                public void On_ContactInvitaionDeleted(IMProtos.ContactInvitation invitation, int optResult) {
                    if (invitation == null) return;

                    // A toast confirms cancellation only when optResult is 1; the list is updated
                    // for any result.
                    if (optResult == 1) {
                        ZmToast.show(R.string.zm_contact_request_cancel_successfully_858508, Toast.LENGTH_LONG);
                    }

                    if (recyclerView != null) {
                        recyclerView.updateInvitation(invitation);
                    }

                }

                @Override
                public void On_FetchPendingContactRequests(String requestId, long optResult) {
                    Logger2.debug("NewContactRequest " + TAG, "On_FetchPendingContactRequests");
                    if (StringUtils.isSameString(requestId, fetchRequestId)) {
                        if (optResult == 0) {
                            if (recyclerView != null) {
                                recyclerView.refresh();
                            }
                        }
                    }
                }

                @Override
                public void On_PendingContactInvitationStatusChanged(IMProtos.ContactInvitation oldInvitation, IMProtos.ContactInvitation newInvitation) {
                    Logger2.debug("NewContactRequest " + TAG, "On_PendingContactInvitationStatusChanged");
                    // Returns early when both invitations are null, when there is no list, or when
                    // the messenger is unavailable.
                    if (oldInvitation == null && newInvitation == null) return;
                    if (recyclerView == null) return;

                    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                    if (zoomMessenger == null) {
                        return;
                    }

                    ZoomMessengerExternalBuddyGroup externalBuddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
                    if (externalBuddyGroup != null) {
                        // Unread requests are marked read only while the fragment is resumed.
                        if (externalBuddyGroup.isContactRequestUnread() && isResumed()) {
                            externalBuddyGroup.setAllContactRequestReaded();
                        }
                    }

                    // Chosen by which side is null: no old invitation adds the new one with false,
                    // no new one updates the old one, and both present adds the new one with true.
                    if (oldInvitation == null) {
                        recyclerView.addInvitation(newInvitation, false);
                    } else if (newInvitation == null) {
                        recyclerView.updateInvitation(oldInvitation);
                    } else {
                        recyclerView.addInvitation(newInvitation, true);
                    }

                }

                @Override
                public void On_ContactInvitationReceiveNewUnread() {
                    Logger2.debug("NewContactRequest " + TAG, "On_ContactInvitationReceiveNewUnread");
                    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                    if (zoomMessenger == null) {
                        return;
                    }
                    ZoomMessengerExternalBuddyGroup externalBuddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
                    if (externalBuddyGroup == null) return;
                    // Only when requests are still unread does the list get the vibration cue.
                    if (externalBuddyGroup.isContactRequestUnread()) {
                        reloadRecyclerView();
                    }
                }
            };
        }
        ExternalBuddyGroupSingleton.getInstance().addListener(externalBuddyGroupListener);

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) return;

        ZoomMessengerExternalBuddyGroup externalBuddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
        if (externalBuddyGroup == null) return;

        // Runs before the notification check; the method already returned if the messenger or its
        // external buddy group was missing.
        fetchPendingRequests(externalBuddyGroup);

        if (externalBuddyGroup.isContactRequestUnread()) {

            // Clears the contact-requests notification for that session, but only while requests
            // are unread.
            NotificationUtils.cancelNotification(1000000, zoomMessenger.getContactRequestsSessionID());
        }
    }

    public static void showFromFragment(ZMFragment fragment, int request_code) {

        Bundle args = new Bundle();
        SimpleActivity.show(fragment, ContactRequestsFragment.class.getName(), args, request_code, 3, false, 1);
    }

    /**
     * Created lazily in onResume and null until the first resume.
     */
    private ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback externalBuddyGroupListener;


    @Subscribe
    public void onContactRequestEvent(ContactRequestEvent event) {

        // The list handles the event first; then an accepted or rejected event logs telemetry, and
        // an event that is neither logs nothing.
        if (event == null) return;

        if (recyclerView != null) {
            recyclerView.handleEvent(event);
        }

        if (event.isAccepted()) {
            ContactRequestTelemetry.logAccepted(MessengerModule.getInstance());
        } else if (event.isRejected()) {
            ContactRequestTelemetry.logRejected(MessengerModule.getInstance());
        }
    }


    @Subscribe
    public void onContactRequestAction(BuddyMetaInfoEvent event) {
        // Opens the buddy info for the event's metadata from this fragment.
        BuddyMetaInfoHelper.showBuddyInfo(this, event.getBuddyMetaInfo(), false, 0, null);
    }



    /**
     * Starts a fetch and stores its id when the group reports one is needed; otherwise the cached
     * requests are shown by refreshing the list.
     */
    private void fetchPendingRequests(ZoomMessengerExternalBuddyGroup externalBuddyGroup) {
        if (externalBuddyGroup.isNeedFetchPendingContactRequests()) {
            fetchRequestId = externalBuddyGroup.fetchPendingContactRequests();
        } else {
            if (recyclerView != null) {
                recyclerView.refresh();
            }
        }
    }

    @Override
    public void onSortChanged(SortOption<String> sortOption) {

    }

    @Override
    public void onFilterChanged(FilterOption<String> filterOption) {

    }
}
