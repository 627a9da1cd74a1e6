/*
 * Shows the user's pending contact requests in a list and keeps that list in step with the
 * messenger's external buddy group. On each resume a buddy-group callback is registered. The
 * fragment then either starts a fetch of pending requests, keeping the returned id so that only
 * the matching completion refreshes the list, or refreshes the list at once. The callback is
 * removed on pause. Event-bus handlers, registered for the lifetime of the view, pass accept and
 * reject events to the list, open chats on tablets and show buddy info.
 */
package us.zoom.zimmsg.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.event.BuddyMetaInfoEvent;
import us.zoom.zimmsg.event.ContactRequestEvent;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.ExternalBuddyGroupSingleton;
import us.zoom.zmsg.BuddyActionHelper;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.eventbus.BuddyChatOpenEvent;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;
import us.zoom.zmsg.util.telemetry.ThreadInteractTelemetry;

public class ContactRequestsFragment extends ZMDialogFragment {
    public static final String TAG = "ContactRequestsFragment";
    /**
     * Argument key for whether the top bar is shown; onViewCreated reads it with a default of
     * false.
     */
    private static final String SHOW_TITLE_KEY = "showTitle";

    private MMContactRequestRecyclerView contactRequestList;
    private ZMPrismDefaultTopBar topBar;
    private ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback buddyGroupCallback;

    /**
     * Id returned by the most recent fetchPendingContactRequests call; it stays null until a fetch
     * has been started. A new fetch on a later resume overwrites it, so only the newest fetch's
     * completion callback refreshes the list.
     */
    private String pendingFetchId;

    /**
     * The arguments carry only the title flag, so the dismiss-route key read in onCreateView is
     * absent and the list gets a null route when the fragment is opened this way.
     */
    public static void show(ZMActivity context, boolean showTitle, int requestCode) {
        final Bundle args = new Bundle();
        args.putBoolean(SHOW_TITLE_KEY, showTitle);
        SimpleActivity.show(context, ContactRequestsFragment.class.getName(),
                args, requestCode, 3, false, 1);
    }

    @Override
    public void dismiss() {
        // Finishes the fragment instead of dismissing a dialog, so the top-bar back action and the
        // tablet chat-opening path both close the screen the same way.
        finishFragment(true);
    }

    /**
     * Does not reload the list; it only calls vibrateForNotification. It has no effect before the
     * view has been created.
     */
    private void refreshRequests() {
        if (contactRequestList == null) {
            return;
        }
        contactRequestList.vibrateForNotification();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the dialog fragment show its view inside the host activity rather than in a
        // separate dialog window.
        setShowsDialog(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_contact_requests, container, false);

        contactRequestList = view.findViewById(R.id.systemNotificationListView);
        topBar = view.findViewById(R.id.panelTitleBar);
        contactRequestList.setEmptyView(view.findViewById(R.id.panelNoItemMsg));
        contactRequestList.setParentFragment(this);

        String route = null;
        if (getArguments() != null) {
            route = getArguments().getString(
                    MMExternalRequestsFragment.Companion.getDismissRouteKey());
        }
        // The route is null when there are no arguments or the key is missing.
        contactRequestList.setDismissRoute(route);

        // Registration here is paired with the unregister in onDestroyView, so the @Subscribe
        // handlers below run only while the list view exists.
        EventBus.getInstance().register(this);

        return view;
    }


    @Override
    public void onDestroyView() {
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onMessageEvent(BuddyChatOpenEvent event) {
        // Only tablets react to this event. The fragment dismisses itself first and then opens the
        // chat. requireActivity throws if the fragment is no longer attached.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            dismiss();
            BuddyActionHelper.openChat((ZMActivity) requireActivity(), event.getBuddyJid(), MessengerModule.getInstance());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the same callback instance that onResume added, because that instance is created
        // only once and kept in the field.
        ExternalBuddyGroupSingleton.getInstance().removeListener(buddyGroupCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is created lazily on the first resume and reused afterwards, so repeated
        // resume and pause cycles add and remove one object.
        if (buddyGroupCallback == null) {
            buddyGroupCallback = new ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback() {

                @Override
                public void On_ContactInvitationReceiveNewUnread() {
                    Logger2.log("NewContactRequest ContactRequestsFragment", "On_ContactInvitationReceiveNewUnread");
                    ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
                    if (messenger == null) {
                        return;
                    }
                    ZoomMessengerExternalBuddyGroup group = messenger.getZoomMessengerExternalBuddyGroup();
                    if (group == null) {
                        return;
                    }
                    // The list is signalled only while the group still reports unread requests.
                    if (group.isContactRequestUnread()) {
                        refreshRequests();
                    }
                }

                @Override
                public void On_ContactInvitaionDeleted(IMProtos.ContactInvitation invitation, int result) {
                    if (invitation == null) {
                        return;
                    }
                    // Only a result of 1 shows the toast, but the list updates the invitation
                    // whatever the result is.
                    if (result == 1) {
                        ZmToast.show(R.string.zm_contact_request_cancel_successfully_858508, Toast.LENGTH_LONG);
                    }
                    if (contactRequestList != null) {
                        contactRequestList.updateInvitation(invitation);
                    }
                }


                @Override
                public void On_FetchPendingContactRequests(String outstandingSubscribeID, long result) {
                    Logger2.log("NewContactRequest ContactRequestsFragment", "On_FetchPendingContactRequests");
                    // Completions for any other fetch id are ignored, and a non-zero result for
                    // the matching id also leaves the list unchanged.
                    if (StringUtils.isSameString(outstandingSubscribeID, pendingFetchId)) {
                        if (result == 0) {
                            if (contactRequestList != null) {
                                contactRequestList.refresh();
                            }
                        }
                    }
                }

                @Override
                public void On_PendingContactInvitationStatusChanged(IMProtos.ContactInvitation invitationMgr, IMProtos.ContactInvitation invitation) {
                    Logger2.log("NewContactRequest ContactRequestsFragment", "On_PendingContactInvitationStatusChanged");
                    // Nothing happens when both invitations are null, or when the list view has
                    // not been created yet.
                    if (invitationMgr == null && invitation == null) return;

                    if (contactRequestList == null) return;

                    ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
                    if (messenger == null) {
                        return;
                    }
                    ZoomMessengerExternalBuddyGroup group = messenger.getZoomMessengerExternalBuddyGroup();
                    // set messages as read only when the fragment is resumed.
                    if (group != null && group.isContactRequestUnread() && isResumed()) {
                        group.setAllContactRequestReaded();
                    }
                    // Chooses one of three cases. When only invitation is set, it is added with
                    // false. When only invitationMgr is set, the existing entry is updated. When
                    // both are set, invitation is added with true.
                    if (invitationMgr == null) {
                        contactRequestList.addInvitation(invitation, false);
                    } else if (invitation == null) {
                        contactRequestList.updateInvitation(invitationMgr);
                    } else {
                        contactRequestList.addInvitation(invitation, true);
                    }
                }
            };
        }
        // The listener is added before the messenger null checks, so it stays registered even when
        // no fetch can be started.
        ExternalBuddyGroupSingleton.getInstance().addListener(buddyGroupCallback);

        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null) {
            return;
        }
        ZoomMessengerExternalBuddyGroup group = messenger.getZoomMessengerExternalBuddyGroup();
        if (group == null) {
            return;
        }
        // The fetch, or the direct refresh, runs before the unread check, so the list is loaded on
        // every resume.
        fetchPendingRequests(group);

        if (group.isContactRequestUnread()) {
            // The contact-request notification is cancelled only while the group is flagged as
            // unread. The session id comes from the messenger.
            NotificationUtils.cancelNotification(1000000, messenger.getContactRequestsSessionID());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // Without arguments the top bar keeps its layout visibility, gets no title and has no back
        // listener.
        if (args != null) {
            boolean showTitle = args.getBoolean(SHOW_TITLE_KEY, false);
            if (topBar != null) {
                topBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);
                topBar.setTitle(getString(R.string.zm_lbl_contact_requests_14291));
                topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                    @Override
                    public void onBack() {
                        dismiss();
                    }
                });
            }
        }
    }

    /**
     * Same as the activity overload, but the screen is launched from a fragment.
     */
    public static void show(@NonNull ZMFragment context, boolean showTitle, int requestCode) {
        final Bundle args = new Bundle();
        args.putBoolean(SHOW_TITLE_KEY, showTitle);
        SimpleActivity.show(context, ContactRequestsFragment.class.getName(),
                args, requestCode, 3, false, 1);
    }

    @Subscribe
    public void onInvitationEvent(@Nullable ContactRequestEvent event) {
        // The list handles the event before any telemetry is sent. An event that is neither
        // accepted nor rejected sends no telemetry, and accepted is checked first.
        if (event == null) {
            return;
        }
        if (contactRequestList != null) {
            contactRequestList.handleEvent(event);
        }

        if (event.isAccepted()) {
            ThreadInteractTelemetry.sendSource94Loc49Event(MessengerModule.getInstance());
        } else if (event.isRejected()) {

            ThreadInteractTelemetry.sendSource94Loc62Event(MessengerModule.getInstance());
        }

    }

    @Subscribe
    public void onSessionEvent(BuddyMetaInfoEvent event) {
        // Shows buddy info for each BuddyMetaInfoEvent received while the fragment is registered.
        BuddyMetaInfoHelper.showBuddyInfo(this, event.getBuddyMetaInfo(), false, 0, null);
    }

    private void fetchPendingRequests(@NonNull ZoomMessengerExternalBuddyGroup group) {
        // When the group needs a fetch, the list is refreshed later by
        // On_FetchPendingContactRequests once the stored id matches and the result is 0. Otherwise
        // the already-loaded data is shown at once.
        if (group.isNeedFetchPendingContactRequests()) {
            String id = group.fetchPendingContactRequests();
            pendingFetchId = id;
        } else {
            if (contactRequestList != null) {
                contactRequestList.refresh();
            }
        }
    }
}
