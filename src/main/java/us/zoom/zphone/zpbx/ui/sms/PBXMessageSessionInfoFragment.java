/*
 * Shows the details screen for one PBX SMS session. The session id comes from the arguments, and
 * loadSessionData turns the session proto into the contacts list, with self at index 0 and the
 * other contacts after it. When there are exactly two entries, the one-to-one panel is filled:
 * avatars, the peer's presence, and a row that blocks or unblocks the number. Otherwise a member
 * count is shown. Listeners added in onCreateView and onStart, and removed in onDestroyView and
 * onStop, reload that data or close the screen when feature options change. Contact menus turn
 * state into numeric action codes, and handleMenuAction carries out each code.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.AvatarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.buddy.model.ContactsCacheListener;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.business.interfaces.DataNetworkListenerAdapter;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.NotificationUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;
import us.zoom.zcontacts.ZmContactApp;
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelper;
import us.zoom.zimmsg.event.SearchEventConstants;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.search.IMSearchTabFragment;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.PersonalContactSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.ContactMenuUtils;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.server.CmmBlockSessionServiceSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.ui.CallNumberInfo;
import us.zoom.zphone.zpbx.ui.PBXBlockNumberDialogFragment;
import us.zoom.zphone.zpbx.ui.PBXBlockThreatCallDialogFragment;
import us.zoom.zphone.zpbx.ui.SipMenuItem;
import us.zoom.zphone.zpbx.ui.SipPanelItem;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;
import us.zoom.zphone.zpbx.ui.sms.util.SpamBlockHelper;
import us.zoom.zphone.zpbx.ui.util.PBXPermissionHelper;

/**
 * The fragment is its own click listener: onClick compares the clicked view with the stored view
 * fields. Being a ZMDialogFragment lets it run as a dialog on tablets, while on phones
 * showSessionInfo hosts it in SimpleActivity and dismiss finishes it with finishFragment.
 */
public class PBXMessageSessionInfoFragment extends ZMDialogFragment implements View.OnClickListener {

    /**
     * showSessionInfo stores the session id under this key, and onCreateView and
     * openSelfForwardDetail read it back from the arguments.
     */
    private static final String SESSION_ID_ARG_KEY = "ARG_SESSION_ID";

    /**
     * These codes go to zm_requestPermissions and come back through permissionHelper's callback,
     * which tells a call-permission result from a contacts-permission result only by this value.
     */
    private static final int REQUEST_CALL_PERMISSION = 11;
    private static final int REQUEST_CONTACTS_PERMISSION = 12;
    public static final String TAG = "PBXMessageSessionInfoFragment";
    /**
     * Set once in onCreateView from the arguments; loadSessionData, onSessionEvent and the
     * notification refresh do nothing while it is null or empty.
     */
    private String sessionId;
    /**
     * Holds the string returned by the last requestSessionOption call; sessionEventListener
     * refreshes the notification row only for request-done events whose phoneNumber equals it.
     */
    private String sessionTitle;
    private SmsSession sessionInfo;
    /**
     * Rebuilt in place by loadSessionData: index 0 is the self entry and the rest are the other
     * contacts, so a size of exactly 2 marks a one-to-one session, which getPeerContact depends
     * on.
     */
    private ArrayList<PBXMessageContact> contacts;

    /**
     * All view fields are bound in onCreateView; loadSessionData and refreshNotificationState
     * write to them, so those run only from onResume or from listeners registered after binding.
     */
    private View oneChatInfoPanel;
    private View selfInfoLayout;
    private TextView selfScreenNameText;
    private TextView selfNumberText;
    private AvatarView selfAvatarView;
    private View peerInfoLayout;
    private AvatarView peerAvatarView;
    private PresenceStateView peerPresenceView;
    private TextView peerScreenNameText;
    private TextView peerNumberText;
    private View membersPanel;
    private View membersCountLayout;
    private TextView membersCountText;

    private View optionSearchIn;
    private View optionShareImages;
    private View optionShareFiles;

    private ZMTipLayer tipLayer;

    private TextView notificationTitleText;
    private View receiveNotificationLayout;
    private ZMCheckedTextView receiveNotificationCheck;
    private ImageView notificationErrorImage;

    private View blockLayout;
    private TextView blockCallerText;

    /**
     * Set only by menu action 31, then read by the contacts-permission callback and
     * contactsCacheListener to add and look up that phone contact.
     */
    private String peerPhoneNumber;
    /**
     * Jid of the peer buddy, or empty when the peer has no buddy info; messengerListener ignores
     * presence changes for any other jid.
     */
    private String peerJid;

    /**
     * Weak references leave these dialogs collectable once gone; dismissMenus closes both, and
     * dataServiceListener redraws the block menu if it is still showing.
     */
    private WeakReference<SimpleContextMenuDialog> blockMenuDialog;

    private WeakReference<SimpleContextMenuDialog> contextMenuDialog;

    /**
     * Bound to the main looper so refreshRunnable touches the checkbox on the UI thread;
     * onDestroyView drops every pending callback.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    // Applies the notification toggle of this session after a short delay
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the checkbox when the runnable runs, not when it was tapped, so after several
            // quick taps only the final state is sent.
            sessionTitle = CmmSIPMessageManager.getInstance().requestSessionOption(sessionId, receiveNotificationCheck.isChecked());
        }
    };
    /**
     * Registered through mainService.addPTUIListener in onStart and removed in onStop, so it only
     * reacts while the screen is started.
     */
    private DataNetworkListener dataNetworkListener = new DataNetworkListenerAdapter() {
        @Override
        public void onDataNetworkStatusChanged(boolean isConnected) {
            super.onDataNetworkStatusChanged(isConnected);
            // Both branches just forward isConnected, so offline disables the checkbox and online
            // re-reads the notification state.
            if (!isConnected) {
                updateDataNetworkState(false);
            } else {
                updateDataNetworkState(true);
            }
        }
    };

    /**
     * A disabled checkbox makes toggleNotification ignore taps. On reconnect,
     * refreshNotificationState sets the enabled flag again from NetworkUtils and re-reads the
     * session's notification mode.
     */
    private void updateDataNetworkState(boolean isDataConnection) {
        receiveNotificationCheck.setEnabled(isDataConnection);
        if (isDataConnection) {
            refreshNotificationState();
        }
    }

    /**
     * Added in onCreateView and removed in onDestroyView; it closes the screen or adjusts options
     * when PBX feature options change or user info arrives.
     */
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptionBitList) {
            super.OnPBXFeatureOptionsChanged(featureOptionBitList);

            // A null or empty list carries no bits, so nothing is checked and the screen stays as
            // it is.
            if (featureOptionBitList == null || featureOptionBitList.size() == 0) {
                return;
            }
            // When the list carries bit 45 the screen closes at once and no later bit is looked
            // at.
            if (PbxFeatureOptions.hasFeatureBit(featureOptionBitList, 45)) {
                dismiss();
                return;
            }
            // Checked only after bit 45 is absent and only when the list is non-empty; if SMS
            // notifications are no longer allowed, the screen closes.
            if (!SmsUtils.isSmsNotificationAllowed()) {
                dismiss();
                return;
            }
            // Closes only when bit 10 is present and isPbxFeature10NotSignedIn returns false; bit
            // 10 alone does not dismiss.
            if (PbxFeatureOptions.hasFeatureBit(featureOptionBitList, 10)
                    && !PbxFeatureOptions.isPbxFeature10NotSignedIn()
                    ) {
                dismiss();
                return;
            }

            // This branch only hides the search option; onCreateView is the only place that makes
            // it visible.
            if (PbxFeatureOptions.hasFeatureBit(featureOptionBitList, 79)
                    && !PbxFeatureOptions.isPbxFeature79()) {
                optionSearchIn.setVisibility(View.GONE);
            }
            // Bits 78 and 81 decide which reason items showBlockReasonMenu builds; here a showing
            // block menu only has its existing items redrawn through notifyDataSetChanged, without
            // rebuilding the list.
            if (PbxFeatureOptions.hasFeatureBit(featureOptionBitList, 78) ||
                    PbxFeatureOptions.hasFeatureBit(featureOptionBitList, 81)) {

                SimpleContextMenuDialog dialog = blockMenuDialog == null ? null : blockMenuDialog.get();
                if (dialog != null && dialog.getDialog() != null
                        && dialog.getDialog().isShowing()
                        && dialog.getAdapter() != null) {
                    dialog.getAdapter().notifyDataSetChanged();
                }
            }
        }

        // Acts only when the update request succeeded, and closes if the returned bits contain 45
        // or SMS notifications are not allowed.
        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean isOK, List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptionBitList) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(isOK, featureOptionBitList);
            if (isOK) {
                if (PbxFeatureOptions.hasFeatureBit(featureOptionBitList, 45)) {
                    dismiss();
                } else if (!SmsUtils.isSmsNotificationAllowed()) {
                    dismiss();
                }
            }
        }

        // After a successful user-info query, enabled SIP integration or disallowed SMS
        // notifications closes the screen.
        @Override
        public void onQueryPBXUserInfoDone(boolean isOK, PhoneProtos.CmmPBXWebResponseProto webRequestResponseProto) {
            super.onQueryPBXUserInfoDone(isOK, webRequestResponseProto);
            if (isOK) {
                if (CmmSIPCallManager.getInstance().isSipIntegrationEnabled()) {
                    dismiss();
                } else if (!SmsUtils.isSmsNotificationAllowed()) {
                    dismiss();
                }
            }
        }
    };

    /**
     * Added to the messenger UI listener manager in onCreateView and removed in onDestroyView.
     */
    private SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_BuddyPresenceChanged(String jid) {
            super.Indicate_BuddyPresenceChanged(jid);

            // Presence events arrive for every buddy, so only the peer's jid passes; for a peer
            // with no buddy info, peerJid is empty and a non-empty jid never matches.
            if (!TextUtils.equals(jid, peerJid)) {
                return;
            }

            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
            if (buddy == null) {
                return;
            }

            // Converting to meta info lets updatePresenceState apply the same hide rules it uses
            // when loadSessionData first shows the peer.
            ZmBuddyMetaInfo buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());

            updatePresenceState(buddyMetaInfo);

        }
    };

    /**
     * PBXPermissionHelper calls this with the request code and whether the permissions were
     * granted, after onRequestPermissionsResult forwards the result.
     */
    private PBXPermissionHelper permissionHelper = new PBXPermissionHelper(this, new Function2<Integer, Boolean, Unit>() {
        @Override
        public Unit invoke(Integer requestCode, Boolean granted) {
            // A granted call permission retries the call saved by placeCall, then clears both
            // pending values so a later grant does not dial again.
            if (requestCode == REQUEST_CALL_PERMISSION && granted) {
                if (pendingSessionId != null) {
                    placeCall(pendingSessionId, pendingDisplayName);
                }
                pendingSessionId = null;
                pendingDisplayName = null;
            } else if (requestCode == REQUEST_CONTACTS_PERMISSION) {
                if (granted) {
                    BuddyManager.getInstance().refresh();
                    PbxUtils.addPhoneContact(getContext(), peerPhoneNumber, false);
                } else {
                    waitingForContactsUpdate = false;
                }
            }
            return null;
        }
    });

    /**
     * Hold the two arguments of a placeCall that is waiting for permission; through action 20 the
     * first one is the contact's phone number.
     */
    private String pendingSessionId;
    private String pendingDisplayName;

    /**
     * Added in onStart and removed in onStop, so notification request results are missed while
     * stopped; onResume then refreshes the state anyway.
     */
    private IPBXMessageEventSinkUI.PBXMessageEventAdapter sessionEventListener = new IPBXMessageEventSinkUI.PBXMessageEventAdapter() {
        @Override
        public void onRequestDone(int errorCode, String phoneNumber, String sessionId, int sessionType) {
            // Only events whose phone number equals the value last returned by
            // requestSessionOption refresh the row. Before any toggle, sessionTitle is null.
            if (!StringUtils.isSameString(phoneNumber, sessionTitle)) {
                return;
            }
            refreshNotificationState();
        }
    };

    /**
     * Set by menu action 31. While true, onResume forces a BuddyManager refresh and
     * contactsCacheListener goes on to the VIP add.
     */
    private boolean waitingForContactsUpdate;

    /**
     * When phone search resolves new numbers, the whole session is reloaded so newly found names
     * and numbers appear; a null or empty set changes nothing.
     */
    private final ZMPhoneSearchHelper.NumberUpdateListener searchListener = new ZMPhoneSearchHelper.NumberUpdateListener() {
        @Override
        public void onNumbersUpdated(Set<String> numbers) {
            if (CollectionUtils.isEmpty(numbers)) {
                return;
            }

            loadSessionData();
        }
    };
    /**
     * Added in onStart, and again by menu action 31, and removed in onStop; it finishes the
     * add-to-VIP flow after the new phone contact lands in the cache.
     */
    private ContactsCacheListener contactsCacheListener = new ContactsCacheListener() {
        @Override
        public void onContactsCacheUpdated() {
            // Every cache update reaches this listener, so it returns unless an action-31 add is
            // pending.
            if (!waitingForContactsUpdate) {
                return;
            }
            Logger2.error(TAG, "onContactsCacheUpdated");

            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            // Without a VIP assistant group it returns with waitingForContactsUpdate still true,
            // so a later cache update tries again.
            ZoomBuddyGroup vipAssistantGroup = CmmSIPCallManager.getInstance().findVipAssistantGroup(zoomMessenger);
            if (vipAssistantGroup == null) {
                return;
            }

            // Finds the phone contact just saved under peerPhoneNumber and builds an item with its
            // display name, its labelled phones and type 34, the same type updateVipGroup uses for
            // phone contacts.
            ZmContact contact = BuddyManager.getInstance().getContactByPhoneNumber(peerPhoneNumber);
            if (contact != null) {

                IMProtos.VipGroupItem.Builder builder = IMProtos.VipGroupItem.newBuilder()
                        .setFirstName(contact.displayName)
                        .putAllLabelPhones(CmmSIPCallManager.getInstance().getContactPhoneNumbers(contact))
                        .setType(34);

                // The single item is wrapped in a VipGroup addressed by the assistant group's XMPP
                // group id.
                zoomMessenger.requestVipGroupAddItems(
                        IMProtos.VipGroup.newBuilder()
                                .setGroupId(vipAssistantGroup.getXmppGroupID())
                                .addItems(builder.build())
                                .build()
                );

            }

            // Once the group exists, the wait ends even if no contact was found, and the listener
            // removes itself from BuddyManager; it hears updates again only after onStart or
            // action 31 adds it back.
            waitingForContactsUpdate = false;
            BuddyManager.getInstance().removeListener(this);
        }
    };

    /**
     * Any change in block data reloads the session, so the block row label and the spam label
     * beside the peer update; the list itself is only logged.
     */
    private CmmBlockSessionServiceSinkUI.BlockDataListenerAdapter blockListener = new CmmBlockSessionServiceSinkUI.BlockDataListenerAdapter() {
        @Override
        public void onBlockDataChanged(List<String> list) {
            super.onBlockDataChanged(list);

            if (!CollectionUtils.isEmpty(list)) {
                Logger2.info(TAG, "onBlockDataChange " + list.size());
            }

            loadSessionData();
        }
    };

    /**
     * Null callers and empty ids are ignored. On a tablet, a ZMDialogFragment caller that has a
     * container gets a new instance that shares that container, shown as its child. Other tablet
     * callers get a ZmContainerDialogFragment, and phones get a SimpleActivity page.
     */
    public static void showSessionInfo(Fragment from, String sessionId) {
        if (from == null || StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(SESSION_ID_ARG_KEY, sessionId);
        if (ZmDeviceUtils.isTabletNew(from.getActivity())) {
            if (from instanceof ZMDialogFragment) {
                ZMDialogFragment dialogFragment = (ZMDialogFragment) from;
                if (dialogFragment.getContainerFragment() != null) {
                    PBXMessageSessionInfoFragment fragment = new PBXMessageSessionInfoFragment();
                    fragment.setContainer(dialogFragment.getContainerFragment());
                    fragment.setArguments(args);
                    // showNow commits the transaction at once instead of queueing it, and the
                    // return skips the generic container dialog below.
                    fragment.showNow(from.getChildFragmentManager(), TAG);
                    return;
                }
            }
            ZmContainerDialogFragment.showDialog(from.getChildFragmentManager(), PBXMessageSessionInfoFragment.class.getName(), args);
        } else {
            SimpleActivity.show(from, PBXMessageSessionInfoFragment.class.getName(), args,
                    0, false, 1);
        }
    }

    /**
     * Used by menu action 4 and by the block row when the number is already blocked; it only asks
     * SpamBlockHelper to unblock the contact's number, and needs the fragment to have an activity.
     */
    private void dialContact(PBXMessageContact contact) {
        if (contact == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        SpamBlockHelper.INSTANCE.unblockNumber(contact.getPhoneNumber());
    }

    /**
     * Open menus are closed first. On a login conflict nothing new is shown. Items are then
     * appended in a fixed order, and each SipMenuItem pairs a label with the action code
     * handleMenuAction switches on.
     */
    private void showContactMenu(final PBXMessageContact contact){
        dismissMenus();
        if (CmmSIPCallManager.getInstance().isLoginConflict()){
            return;
        }
        // isConnect gates the meeting, chat, call, star, profile and block items; the contact,
        // copy, VIP and unblock items can still appear offline.
        boolean isConnect = NetworkUtils.isNetworkAvailable(getContext());
        final ContextMenuAdapter menuAdapter = new ContextMenuAdapter(getContext()) {
            @Override
            protected String getItemText(Object item) {
                return ChatAppHelper.getItemText(MessengerModule.getInstance(), item);
            }
        };
        ArrayList<SipMenuItem> menuItemsList = new ArrayList<>();
        boolean isZoomMessengerReady = MessengerModule.getInstance().hasZoomMessenger();
        ZmBuddyMetaInfo item = contact.getItem();
        final boolean isZoomContact = item != null;

        Context context = getContext();
        if (context == null) {
            return;
        }
        if (isConnect) {
            if (isZoomMessengerReady && isZoomContact) {
                // With callStatus 0 and a meeting license, the with-video and without-video items
                // (17, 18) are added. With callStatus 2 and no face-to-face meeting, the invite
                // item (21) is added instead. The chat item (19) is added whenever canMeetWith
                // passes.
                if (PbxUtils.canMeetWith(item)) {
                    int callStatus = AppConfigHolder.getInstance().getMeetingService().getCallStatus();
                    boolean isNoMeetingLicenseUser = false;
                    IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
                    if (signService != null) {
                        SignLoginApp signLoginApp = signService.getLoginApp();
                        if (signLoginApp != null) {
                            isNoMeetingLicenseUser = signLoginApp.isNoMeetingLicenseUser();
                        }
                    }
                    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                    if (callStatus == 0 && !isNoMeetingLicenseUser) {
                        menuItemsList.add(new SipMenuItem(getContext().getString(R.string.zm_sip_meet_with_video_284954), 17));
                        menuItemsList.add(new SipMenuItem(getContext().getString(R.string.zm_sip_meet_without_video_284954), 18));
                    } else if (callStatus == 2  && !(mainService != null && mainService.hasF2fMeetingNow())) {
                        menuItemsList.add(new SipMenuItem(getContext().getString(R.string.zm_sip_invite_to_meeting_284954), 21));
                    }
                    menuItemsList.add(new SipMenuItem(getContext().getString(R.string.zm_sip_chat_284954), 19));
                }
            }
            // The phone call item (20) appears when online unless PbxUtils reports calls as
            // blocked, even for a contact with no buddy info.
            if (!PbxUtils.isCallBlocked()) {
                menuItemsList.add(new SipMenuItem(context.getString(R.string.zm_sip_phone_call_284954), 20));
            }
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null && isZoomMessengerReady) {
                if (isZoomContact) {
                    // The current star state picks one label: starred contacts get unstar (23) and
                    // others get star (22); handleMenuAction sends both to toggleStarContact.
                    if (PbxUtils.canStarContact(item, zoomMessenger)) {
                        if (zoomMessenger.isStarSession(item.getJid())) {
                            menuItemsList.add(new SipMenuItem(getContext().getString(R.string.zm_lbl_unstar_contact_312668), 23));
                        } else {
                            menuItemsList.add(new SipMenuItem(getContext().getString(R.string.zm_lbl_star_contact_312668), 22));
                        }
                    }
                }
            }
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        boolean showCreatePersonalContacts = false;
        // The personal-contact path counts only when the personal contacts option is 1, creation
        // is enabled and no personal contact already has this number.
        if(zoomMessenger != null && zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts()){
            showCreatePersonalContacts = !PersonalContactSearchHelper.INSTANCE.hasPersonalContactWithNumber(contact.getPhoneNumber());
        }
        boolean showNotInPhoneBook = ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(contact.getPhoneNumber()) == null;
        // Create (8) and add-to (9) are added together whenever any one of the three conditions
        // holds; each later lists only the contact options that apply.
        if(showCreatePersonalContacts  || showNotInPhoneBook
                || (mainService != null && mainService.enableCloudContact())){
            menuItemsList.add(new SipMenuItem(getContext().getString(R.string.zm_mm_contact_menu_item_create_title_836058), 8));
            menuItemsList.add(new SipMenuItem(getContext().getString(R.string.zm_mm_contact_menu_item_add_to_contact_859197), 9));
        }
        // Copy number (5) is the only item added unconditionally.
        menuItemsList.add(new SipMenuItem(getContext().getString(R.string.zm_sip_copy_number_85339), 5));

        if (isConnect && isZoomMessengerReady && isZoomContact) {
            menuItemsList.add(new SipMenuItem(getContext().getString(R.string.zm_sip_view_profile_94136), 6));
        }
        // VIP items need a ready messenger and an active call. For example, groups the peer can
        // join plus no group holding it gives only item 29. No groups either way, with the number
        // absent from the phone book and the phone tab on, gives item 31, which saves the number
        // as a contact before adding it as a VIP.
        if (isZoomMessengerReady && CmmSIPCallManager.getInstance().hasActiveCall2()) {

            List<ZoomBuddyGroup> allVipGroup = CmmSIPCallManager.getInstance().getVipGroupsForBuddy(item);
            List<ZoomBuddyGroup> groupsContainingPeer = CmmSIPCallManager.getInstance().getVipBuddyGroups(item);

            if (!CollectionUtils.isEmpty(allVipGroup)) {
                menuItemsList.add(new SipMenuItem(getContext().getString(R.string.zm_mi_add_vip_contact_362284), 29));
            }

            if (!CollectionUtils.isEmpty(groupsContainingPeer)) {
                menuItemsList.add(new SipMenuItem(getContext().getString(R.string.zm_mi_remove_vip_contact_362284), 30));
            }

            if (CollectionUtils.isEmpty(allVipGroup) && CollectionUtils.isEmpty(groupsContainingPeer)) {
                if (ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(contact.getPhoneNumber()) == null
                        && CmmSIPCallManager.getInstance().isEnablePhoneTab()) {
                    menuItemsList.add(new SipMenuItem(getContext().getString(R.string.zm_mi_add_vip_contact_362284), 31));
                }
            }
        }


        // A spam type above 1 counts as blocked here, as in loadSessionData and onClick, so the
        // menu offers unblock (4) instead of block (3).
        int spamType = SpamBlockHelper.INSTANCE.getSpamType(contact.getPhoneNumber());
        if (spamType > 1) {
            //unblock number
            menuItemsList.add(new SipMenuItem(getContext().getString(R.string.zm_sip_unblock_number_233217), 4));
        } else {
            // Block is offered only when online and when the main service does not set the
            // hide-block policy; with no main service it is offered.
            if (isConnect && (mainService == null || !mainService.policyHideZoomPhoneBlockNumber())) {
                menuItemsList.add(new SipMenuItem(getContext().getString(R.string.zm_sip_block_number_233217), 3));
            }
        }

        menuAdapter.addAll(menuItemsList);

        // The header shows the buddy's screen name, or else the formatted number; when that text
        // is empty the dialog has no header view.
        String subTitle = isZoomContact ? contact.getItem().getScreenName() : contact.getDisplayPhoneNumber();
        View customView = null;
        if (!StringUtils.isEmptyOrNull(subTitle)) {
            customView = DialogUtils.createListDialogView(getContext(), null, subTitle);
        }
        SimpleContextMenuDialog menuDialog = SimpleContextMenuDialog.builder(getContext())
                .setAdapter(menuAdapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        SipMenuItem menuItem = (SipMenuItem) menuAdapter.getItem(position);
                        if (menuItem != null) {
                            handleMenuAction(menuItem, contact);
                        }
                    }
                })
                .setExtraInfoView(customView)
                .build();
        // The weak reference lets dismissMenus close this dialog before another menu or the VIP
        // picker opens.
        menuDialog.showDialog(getFragmentManager());
        contextMenuDialog = new WeakReference<>(menuDialog);
    }

    /**
     * Gathers option codes in order: 1001 for personal contacts (same conditions as in
     * showContactMenu), 1000 when cloud contacts are enabled, and 1002 when the number is not in
     * the phone book; without a messenger no menu opens.
     */
    private void showAddContactOptions(String phoneNumber) {
        List<Integer> options = new ArrayList<>();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if(zoomMessenger == null){
            return;
        }
        if(zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts()
                && !PersonalContactSearchHelper.INSTANCE.hasPersonalContactWithNumber(phoneNumber)) {
            options.add(1001);
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if(mainService != null && mainService.enableCloudContact()) {
            options.add(1000);
        }
        if (phoneNumber != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(phoneNumber) == null) {
            options.add(1002);
        }

        ContactMenuUtils.showAddToContactMenu(getContext(), options, phoneNumber);

    }


    /**
     * With system notifications on, the checkbox is shown, enabled only while the network is up,
     * and checked when the session's notification mode is 0. With them off, the checkbox is hidden
     * and an error icon shown, and tapping the row opens settings instead.
     */
    private void refreshNotificationState() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        boolean isNotificationEnabled = NotificationUtils.areNotificationsEnabled2(activity);
        if (isNotificationEnabled) {
            receiveNotificationLayout.setContentDescription(getString(R.string.zm_sip_sms_receive_notification_224489));
            notificationTitleText.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            receiveNotificationCheck.setVisibility(View.VISIBLE);
            notificationErrorImage.setVisibility(View.GONE);

            receiveNotificationCheck.setEnabled(NetworkUtils.isNetworkAvailable(activity));

            // Sessions that the manager cannot return keep whatever check state the box already
            // had.
            if (!StringUtils.isEmptyOrNull(sessionId)) {
                IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
                if (session != null) {
                    receiveNotificationCheck.setChecked(session.getNotificationMode() == 0);
                }
            }
        } else {
            receiveNotificationLayout.setContentDescription(getString(R.string.zm_sip_sms_receive_notification_off_desc_287637));
            notificationTitleText.setTextColor(getResources().getColor(R.color.zm_v2_txt_action));
            receiveNotificationCheck.setVisibility(View.GONE);
            notificationErrorImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the same option codes under the same conditions as showAddContactOptions, but opens
     * the create-contact menu; menu action 8 uses it.
     */
    private void showEditContactOptions(String phoneNumber) {
        List<Integer> options = new ArrayList<>();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if(zoomMessenger == null){
            return;
        }
        if(zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts()
                && !PersonalContactSearchHelper.INSTANCE.hasPersonalContactWithNumber(phoneNumber)) {
            options.add(1001);
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if(mainService != null && mainService.enableCloudContact()) {
            options.add(1000);
        }
        if (phoneNumber != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(phoneNumber) == null) {
            options.add(1002);
        }

        ContactMenuUtils.showCreateContactMenu(getContext(), options, phoneNumber);

    }

    /**
     * Each reference is nulled only after its dialog is dismissed. A reference whose dialog was
     * already collected stays set but is skipped, because get() returns null.
     */
    private void dismissMenus() {
        if (contextMenuDialog != null && contextMenuDialog.get() != null) {
            contextMenuDialog.get().dismiss();
            contextMenuDialog = null;
        }
        if (blockMenuDialog != null && blockMenuDialog.get() != null) {
            blockMenuDialog.get().dismiss();
            blockMenuDialog = null;
        }

    }

    /**
     * Only the last value but one depends on type: "without_video" maps to 572 and anything else
     * to 573. Actions 17 and 18 pass "with_video" and "without_video", giving 573 and 572.
     */
    private void trackCallEvent(String type) {
        CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
        sipCallManager.trackInteractionEvent(sipCallManager.getCurrentCallId(),
                128, 0,
                40,
                255,
                "without_video".equals(type) ?
                        572 :
                        573,
                197);

    }


    /**
     * After a call, meeting or chat starts, tablets close this screen while phones leave it open
     * under the new screen.
     */
    private void dismissIfTablet() {
        if (ZmDeviceUtils.isTabletNew(getActivity())) {
            dismiss();
        }
    }

    /**
     * A peer exists only for exactly two contacts, the second being the peer; group sessions and
     * empty lists give null, so peer actions do nothing.
     */
    private PBXMessageContact getPeerContact() {
        if (contacts == null || contacts.size() != 2) {
            return null;
        }
        return contacts.get(1);
    }

    /**
     * Touches on the tip layer are consumed or passed on according to handleTouch.
     */
    private void setupTipLayerTouch() {
        if (tipLayer == null) {
            return;
        }
        tipLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return tipLayer.handleTouch();
            }
        });
    }

    /**
     * With system notifications off, the tap opens notification settings. Otherwise a enabled
     * checkbox flips at once and the server request is deferred; a disabled one (offline) ignores
     * the tap.
     */
    private void toggleNotification() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        boolean isNotificationEnabled = NotificationUtils.areNotificationsEnabled2(activity);
        if (isNotificationEnabled) {
            if (receiveNotificationCheck.isEnabled()) {
                receiveNotificationCheck.setChecked(!receiveNotificationCheck.isChecked());
                scheduleNotificationRefresh();
            }
        } else {
            NotificationUtils.openNotificationSettings(activity);
        }
    }

    /**
     * Opens the session contents screen on tab 0; openImagesTab passes 1 for the same screen.
     */
    private void openFilesTab() {
        PBXSessionContentsFragment.show(this, sessionId, 0, 0);
    }

    private void openImagesTab() {
        PBXSessionContentsFragment.show(this, sessionId, 1, 0);
    }

    /**
     * Phones close this screen before opening search; tablets keep it. The search is hosted by the
     * container dialog when there is one, and the "pbx_session#" prefix plus the id limits results
     * to this session.
     */
    private void openSearch() {
        if (!ZmDeviceUtils.isTabletNew(getContext())) {
            dismiss();
        }
        ZoomLogEventTracking.eventTrackSMSInSessionSearch();
        IMSearchTabFragment.show(getParentFragment() instanceof ZmContainerDialogFragment ? getParentFragment() : this,
                0, "pbx_session#" + sessionId, 5, null);
    }

    private void openPeerContact() {
        PBXMessageContact peerContact = getPeerContact();
        if (peerContact == null) {
            return;
        }
        showContactMenu(peerContact);
    }

    /**
     * Takes the id from the arguments rather than from the field; it is reachable only after
     * loadSessionData made the self row clickable for a forwarded session.
     */
    private void openSelfForwardDetail() {
        if (getArguments() == null) {
            return;
        }
        PBXMessageSessionForwardDetailFragment.show(this, getArguments().getString(SESSION_ID_ARG_KEY));
    }

    /**
     * Removing any pending run before posting makes repeated taps within 300 ms send a single
     * request. For example, taps at 0 and 200 ms lead to one request near 500 ms with the final
     * check state.
     */
    private void scheduleNotificationRefresh() {
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 300);
    }

    /**
     * isAdded is checked because listeners can call this after the fragment is detached. A session
     * with no proto still gets a fallback created from the id.
     */
    private void loadSessionData() {
        if(!isAdded()){
            return;
        }
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);

        if (session == null) {
            sessionInfo = SmsSession.create(sessionId);
        } else {
            sessionInfo = SmsSession.fromSession(session);
        }

        SmsSession smsSession = sessionInfo;
        if (smsSession == null) {
            return;
        }
        List<PhoneProtos.PBXMessageContact> otherContacts = smsSession.getOtherContacts();
        // Returns before contacts is cleared, so when no other contacts come back, the earlier
        // list and panels stay as they were.
        if (CollectionUtils.isEmpty(otherContacts)) {
            return;
        }
        PhoneProtos.PBXMessageContact selfContact = sessionInfo.getSelfContact();
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        // Clearing first means a missing self contact leaves the list empty, so getPeerContact
        // returns null and peer actions do nothing.
        contacts.clear();
        if (selfContact == null) {
            return;
        }
        PBXMessageContact me = new PBXMessageContact(selfContact.getPhoneNumber(),
                getString(R.string.zm_title_direct_number_31439), null);
        me.setSelf(true);
        me.setDisplayName(selfContact.getDisplayName());

        PhoneProtos.PBXExtension forward = sessionInfo.getForward();
        // A forwarded session hides the block row and records the forward name. The engaged
        // extension shows as "you" when its jid matches self, otherwise by its name. Only then is
        // the self row made clickable, opening forward detail.
        if (forward != null) {
            blockLayout.setVisibility(View.GONE);
            me.setForwardName(forward.getName());
            PhoneProtos.PBXSessionEngaged engaged = sessionInfo.getEngaged();
            if (engaged != null) {
                PhoneProtos.PBXExtension extension = engaged.getExtension();
                if (extension != null) {
                    if (StringUtils.isSameString(extension.getJid(), selfContact.getJid())) {
                        me.setEngagedName(getResources().getString(R.string.zm_sip_history_you_82852));
                    } else {
                        me.setEngagedName(extension.getName());
                    }
                }
            }
            selfInfoLayout.setOnClickListener(this);
        }
        contacts.add(me);

        for (PhoneProtos.PBXMessageContact contact : otherContacts) {
            if (contact == null) {
                continue;
            }
            // Contacts without buddy info fall back to the first cloud-contact feed entry for
            // their number, so integration contacts still get a name and avatar.
            PBXMessageContact obj = PBXMessageContact.fromProto(contact, SmsUtils.isSupportedNumberType(contact.getNumberType()));
            if (obj.getItem() == null) {
                ContactsIntegrationServiceHelper contactsHelper = ZmContactApp.getInstance().getContactsIntegrationServiceHelper();
                if (contactsHelper != null) {
                    IMProtos.CmmIntegrationContactFeedList infoList = contactsHelper.getContactFeeds(contact.getPhoneNumber());
                    if (infoList != null && infoList.getInfosList() != null && infoList.getInfosCount() > 0) {
                        ZmBuddyMetaInfo buddy = ZmBuddyMetaInfo.fromCloudContactInfo(infoList.getInfosList().get(0),
                                MessengerModule.getInstance());
                        if (buddy != null) {
                            obj.setItem(buddy);
                        }
                    }
                }
            }
            contacts.add(obj);
        }
        // A list holding only self has no peer and no group, so the panels keep their inflated
        // state.
        if (contacts == null || contacts.size() <= 1) {
            return;
        }
        // Exactly two entries fill the one-to-one panel; it also needs the cloud PBX module with a
        // block service, since the peer's block type comes from there.
        if (contacts.size() == 2) {
            IPBXModule pbxModule = CmmSIPModuleManager.getInstance().getCloudPbxModule();
            if (pbxModule == null || pbxModule.getSipBlockService() == null) {
                return;
            }
            PBXMessageContact me2 = contacts.get(0);
            PBXMessageContact peer = contacts.get(1);
            if (me2 == null || peer == null) {
                return;
            }
            ZmBuddyMetaInfo meBuddy = me2.getItem();
            // numberWithType is null when self has neither buddy info nor a display name.
            // Otherwise it is "type: number", or just the number when the type is empty. For
            // example, type "Work" and number "555 0100" give "Work: 555 0100".
            String numberWithType = (meBuddy != null
                    || !StringUtils.isEmptyOrNull(me2.getDisplayName()))
                    ? (StringUtils.isEmptyOrNull(me2.getNumberType())
                    ? me2.getDisplayPhoneNumber() :
                    me2.getNumberType() + ": " + me2.getDisplayPhoneNumber()) : null;
            String forwardName = me2.getForwardName();
            // Three self variants, in order of priority: a forwarded session shows the group
            // avatar with the forward name, no buddy shows an empty avatar with the raw screen
            // name, and a buddy shows its avatar with its name.
            if (!StringUtils.isEmptyOrNull(forwardName)){
                AvatarView.AvatarInfo avatar = new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_ic_avatar_group, null);
                selfAvatarView.show(avatar);
                selfScreenNameText.setText(getString(R.string.zm_pbx_you_100064, forwardName));
                selfNumberText.setText(numberWithType);
            }else if (meBuddy == null) {
                selfAvatarView.showEmpty(0, true);
                selfScreenNameText.setText(me2.getScreenName());
                selfNumberText.setVisibility(StringUtils.isEmptyOrNull(me2.getDisplayName()) ? View.GONE : View.VISIBLE);
                selfNumberText.setText(numberWithType);
            } else {
                AvatarView.AvatarInfo avatar = ChatAppHelper.getAvatarInfo(meBuddy);
                selfAvatarView.show(avatar);
                selfScreenNameText.setText(getString(R.string.zm_pbx_you_100064, meBuddy.getScreenName()));
                selfNumberText.setText(numberWithType);
            }

            ZmBuddyMetaInfo peerBuddy = peer.getItem();
            // The peer's block type here comes from the module's block service, while the menu and
            // block row read SpamBlockHelper; both treat values above 1 as blocked.
            int spamType = pbxModule.getSipBlockService().getBlockType(peer.getPhoneNumber());
            if (peerBuddy == null) {
                peerAvatarView.showEmpty(0, true);
                String name = peer.getDisplayPhoneNumber();
                // A blocked peer with no buddy info shows its number with the spam label in
                // parentheses right after it, and the number line is hidden.
                if (spamType > 1) {
                    name += "(" + SpamBlockHelper.INSTANCE.getSpamLabel(spamType, getContext()) + ")";
                }
                peerScreenNameText.setText(name);
                peerNumberText.setVisibility(View.GONE);
                // Clearing peerJid stops messengerListener from matching presence events to a peer
                // with no buddy info.
                peerJid = "";
            } else {
                AvatarView.AvatarInfo avatar = ChatAppHelper.getAvatarInfo(peerBuddy);
                peerAvatarView.show(avatar);
                peerScreenNameText.setText(peerBuddy.getScreenName());

                numberWithType = (StringUtils.isEmptyOrNull(peer.getNumberType())
                        ? peer.getDisplayPhoneNumber() :
                        peer.getNumberType() + ": " + peer.getDisplayPhoneNumber());
                if (spamType > 1) {
                    numberWithType += "(" + SpamBlockHelper.INSTANCE.getSpamLabel(spamType, getContext()) + ")";
                }
                peerNumberText.setText(numberWithType);

                peerNumberText.setVisibility(View.VISIBLE);
                peerJid = peerBuddy.getJid();
            }
            // Called even for a null peer buddy so that the presence view is hidden in that case.
            updatePresenceState(peerBuddy);

            membersPanel.setVisibility(View.GONE);
            // The block row's text follows the same above-1 rule, so it offers unblock for a
            // blocked peer and block otherwise.
            if (blockCallerText != null) {
                if (spamType > 1) {
                    blockCallerText.setText(R.string.zm_sip_unblock_number_233217);
                } else {
                    blockCallerText.setText(R.string.zm_sip_block_number_233217);
                }
            }


        } else {
            // Group sessions show a pluralised member count that includes self, and hide the
            // one-to-one panel and the block row.
            membersCountText.setText(getResources().getQuantityString(R.plurals.zm_mm_lbl_group_members_count_519218, contacts.size(), contacts.size()));
            oneChatInfoPanel.setVisibility(View.GONE);
            membersPanel.setVisibility(View.VISIBLE);
            blockLayout.setVisibility(View.GONE);
        }
    }

    /**
     * interceptCall may take over the call and stop it. Missing permissions save both arguments
     * and request them, and the callback dials later. Otherwise the number is dialled and tablets
     * close this screen.
     */
    private void placeCall(String contactJid, String number) {
        if (StringUtils.isEmptyOrNull(contactJid)) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (CmmSIPCallManager.getInstance().interceptCall(activity, contactJid)) {
            return;
        }

        final String[] needPermissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
        if (needPermissions.length > 0) {
            pendingSessionId = contactJid;
            pendingDisplayName = number;
            zm_requestPermissions(needPermissions, REQUEST_CALL_PERMISSION);
        } else {
            PbxUtils.callNumber(contactJid, number);
            dismissIfTablet();
        }
    }

    /**
     * On tablets a ZmContainerDialogFragment parent is dismissed, so the whole container closes
     * rather than just this child. Phones finish the page hosted by SimpleActivity.
     */
    @Override
    public void dismiss() {
        if (ZmDeviceUtils.isTabletNew(getActivity())) {
            Fragment parent = getParentFragment();
            if (parent instanceof ZmContainerDialogFragment) {
                ((ZmContainerDialogFragment) parent).dismiss();
            } else {
                super.dismiss();
            }
        } else {
            finishFragment(true);
        }
    }

    /**
     * Views are matched by identity with the bound fields. The self row only reaches here after
     * loadSessionData registered it for a forwarded session.
     */
    @Override
    public void onClick(View v) {
        if (v == selfInfoLayout) {
            openSelfForwardDetail();
        } else if (v == peerInfoLayout) {
            openPeerContact();
        } else if (v == membersCountLayout) {
            PBXMessageSessionMembersFragment.showMembers(this, sessionId, contacts);
        } else if (v == optionSearchIn) {
            openSearch();
        } else if (v == optionShareImages) {
            openImagesTab();
        } else if (v == optionShareFiles) {
            openFilesTab();
        } else if (v == blockLayout) {
            PBXMessageContact peerContact = getPeerContact();
            if (peerContact == null) {
                return;
            }
            // The row toggles by the current block type: above 1 it unblocks through dialContact,
            // otherwise it opens the block reason menu.
            int spamType = SpamBlockHelper.INSTANCE.getSpamType(peerContact.getPhoneNumber());
            if (spamType > 1) {
                dialContact(peerContact);
            } else {
                blockCaller(peerContact);
            }
        } else if (v == receiveNotificationLayout) {
            toggleNotification();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_pbx_sms_conversation_info, container, false);

        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            // The app's tablet check decides the top bar's navigation action, and both back and
            // cancel go through the overridden dismiss.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                topBar.setNavigationAction(2);
            }

            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismiss();
                }

                @Override
                public void onCancel() {
                    dismiss();
                }
            });
        }

        oneChatInfoPanel = view.findViewById(R.id.one_chat_info_panel);

        selfInfoLayout = view.findViewById(R.id.self_info_layout);
        selfScreenNameText = view.findViewById(R.id.txtSelfScreenName);
        selfNumberText = view.findViewById(R.id.txtSelfNumber);
        selfAvatarView = view.findViewById(R.id.selfAvatarView);
        peerInfoLayout = view.findViewById(R.id.peer_info_layout);
        peerAvatarView = view.findViewById(R.id.peerAvatarView);
        peerPresenceView = view.findViewById(R.id.peerPresenceStateView);
        peerScreenNameText = view.findViewById(R.id.txtPeerScreenName);
        peerNumberText = view.findViewById(R.id.txtPeerNumber);

        membersPanel = view.findViewById(R.id.panelMembers);
        membersCountLayout = view.findViewById(R.id.members_count_layout);
        membersCountText = view.findViewById(R.id.members_count_tv);

        optionSearchIn = view.findViewById(R.id.optionSearchIn);

        optionShareImages = view.findViewById(R.id.optionShareImages);
        optionShareFiles = view.findViewById(R.id.optionShareFiles);

        notificationTitleText = view.findViewById(R.id.notificationTitleText);
        receiveNotificationLayout = view.findViewById(R.id.receiveNotificationLayout);
        receiveNotificationCheck = view.findViewById(R.id.chkReceiveNotification);
        notificationErrorImage = view.findViewById(R.id.notificationErrorImageView);
        blockLayout = view.findViewById(R.id.block_layout);
        blockCallerText = view.findViewById(R.id.block_caller_tv);

        tipLayer = view.findViewById(R.id.tipLayer);
        setupTipLayerTouch();

        // The starting visibility of search follows isPbxFeature79; dataServiceListener can later
        // only hide it.
        optionSearchIn.setVisibility(PbxFeatureOptions.isPbxFeature79() ? View.VISIBLE : View.GONE);

        // The self row is left out here on purpose in the click wiring, since loadSessionData
        // registers it only for forwarded sessions.
        peerInfoLayout.setOnClickListener(this);
        membersCountLayout.setOnClickListener(this);
        optionSearchIn.setOnClickListener(this);
        optionShareImages.setOnClickListener(this);
        optionShareFiles.setOnClickListener(this);
        blockLayout.setOnClickListener(this);
        receiveNotificationLayout.setOnClickListener(this);


        // sessionId is set after the views are bound, so the local-session check below can hide
        // the notification row before anything loads.
        Bundle args = getArguments();
        if (args != null) {
            sessionId = args.getString(SESSION_ID_ARG_KEY);
        }
        // Local sessions never show the notification row, though refreshNotificationState still
        // updates its hidden views.
        if (!StringUtils.isEmptyOrNull(sessionId) && CmmSIPMessageManager.getInstance().isLocalSession(sessionId)) {
            receiveNotificationLayout.setVisibility(View.GONE);
        }

        // These four registrations are undone one for one in onDestroyView; EventBus delivery
        // reaches onSessionEvent.
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
        CmmBlockSessionServiceSinkUI.getInstance().addListener(blockListener);
        EventBus.getInstance().register(this);

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        // When the main service sets the hide-block policy, the row stays hidden for good, since
        // loadSessionData never makes it visible again.
        if (mainService != null && mainService.policyHideZoomPhoneBlockNumber()) {
            blockLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
        CmmBlockSessionServiceSinkUI.getInstance().removeListener(blockListener);
        EventBus.getInstance().unregister(this);
        // Clearing the handler keeps a pending refreshRunnable from reading the checkbox after the
        // view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to the helper is what triggers the callback that resumes a waiting call or
        // contact add.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        BuddyManager buddyManager = BuddyManager.getInstance();
        // A pending action-31 add forces a refresh on return, for example from the contacts
        // editor, so the new contact reaches contactsCacheListener.
        if (buddyManager.needsRefresh() || waitingForContactsUpdate) {
            buddyManager.refresh();
        }

        // Reloading on every resume picks up block, forward and contact changes made on other
        // screens, and then the notification state is re-read.
        loadSessionData();
        refreshNotificationState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registrations made here are removed one for one in onStop, so these listeners are active
        // only while the screen is visible.
        CmmSIPMessageManager.getInstance().addMessageEventListener(sessionEventListener);
        ZMPhoneSearchHelper.getInstance().addListener(searchListener);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addPTUIListener(dataNetworkListener);
        }

        BuddyManager.getInstance().addListener(contactsCacheListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        CmmSIPMessageManager.getInstance().removeMessageEventListener(sessionEventListener);
        ZMPhoneSearchHelper.getInstance().removeListener(searchListener);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removePTUIListener(dataNetworkListener);
        }
        BuddyManager.getInstance().removeListener(contactsCacheListener);
    }

    /**
     * Adding lists the VIP groups the buddy can join, and removing lists the groups that hold it;
     * an empty list opens nothing. Each label names one group, and the click handler picks the
     * group by position.
     */
    public void updateVipGroup(ZmBuddyMetaInfo buddy, final boolean isAdd) {
        dismissMenus();
        List<ZoomBuddyGroup> candidateVipGroups;
        CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
        if (isAdd) {
            candidateVipGroups = sipCallManager.getVipGroupsForBuddy(buddy);
        } else {
            candidateVipGroups = sipCallManager.getVipBuddyGroups(buddy);
        }
        if (CollectionUtils.isEmpty(candidateVipGroups)) {
            return;
        }
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        final ContextMenuAdapter menuAdapter = new ContextMenuAdapter(getContext()) {
            @Override
            protected String getItemText(Object item) {
                return ChatAppHelper.getItemText(MessengerModule.getInstance(), item);
            }
        };

        for (ZoomBuddyGroup item : candidateVipGroups) {
            String vipGroupName = item.getName();
            String displayVipGroupName = ZMPhoneSearchHelper.getInstance().getGroupDisplayName(vipGroupName, "");
            String menuItemLabel = getContext().getString(R.string.zm_mi_operate_someones_vip_contact_362284, displayVipGroupName == null ? "" : displayVipGroupName);
            menuAdapter.add(new SipMenuItem(menuItemLabel, 29));
        }

        final List<ZoomBuddyGroup> vipGroups = candidateVipGroups;
        SimpleContextMenuDialog menuDialog = SimpleContextMenuDialog.builder(context)
                .setAdapter(menuAdapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                        if (zoomMessenger == null) {
                            return;
                        }

                        if (buddy == null) {
                            return;
                        }

                        IMProtos.VipGroupItem.Builder vipItem;
                        // A phone contact being added is sent by its labelled phones with type 34,
                        // or an empty map when there is no extended info. Other cases, including
                        // every removal, go by jid.
                        if (buddy.isFromPhoneContacts() && isAdd) {
                            Map<String, String> phones = buddy.getBuddyExtendInfo() != null ? buddy.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface() : new HashMap<>();
                            vipItem = IMProtos.VipGroupItem.newBuilder()
                                    .setFirstName(buddy.getScreenName())
                                    .putAllLabelPhones(phones)
                                    .setType(34);
                        } else {
                            vipItem = IMProtos.VipGroupItem.newBuilder()
                                    .setJid(buddy.getJid())
                                    .setFirstName(buddy.getScreenName());
                        }
                        IMProtos.VipGroup.Builder builder = IMProtos.VipGroup.newBuilder()
                                .setGroupId(new ArrayList<>(vipGroups).get(position).getXmppGroupID())
                                .addItems(vipItem.build());
                        if (isAdd) {

                            zoomMessenger.requestVipGroupAddItems(builder.build());
                        } else {
                            // Removal wraps the single group in a VipGroupList, while adding sends
                            // the VipGroup directly.
                            zoomMessenger.requestVipGroupRemoveItems(IMProtos.VipGroupList.newBuilder().addVipGroupList(builder.build()).build());
                        }
                    }
                })
                .build();

        menuDialog.showDialog(manager);
        contextMenuDialog = new WeakReference<>(menuDialog);


    }

    /**
     * Any SearchEventConstants event closes this screen once it is added and has a session id; the
     * event's content is not read.
     */
    @Subscribe
    public void onSessionEvent(SearchEventConstants subMessage) {
        if(!isAdded()){
            return;
        }
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        dismiss();
    }

    /**
     * Carries out the action code chosen in showContactMenu. Codes that need buddy info do nothing
     * without it. Without a context, nothing runs.
     */
    private void handleMenuAction(SipMenuItem menuItem, PBXMessageContact contact) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        switch (menuItem.getAction()) {
            case 17:
                // 17 and 18 differ only in the video flag passed to startMeeting (1 or 0), the
                // tracking type and the scenario location (23 or 24).
                if (contact.getItem() != null) {
                    PbxUtils.startMeeting(getActivity(), contact.getItem().getJid(), 1);
                    dismissIfTablet();
                    trackCallEvent("with_video");
                    if (mainService != null) {
                        mainService.setJoinMeetingScenarioLocation(23);
                    }
                }
                break;
            case 18:
                if (contact.getItem() != null) {
                    PbxUtils.startMeeting(getActivity(), contact.getItem().getJid(), 0);
                    dismissIfTablet();
                    trackCallEvent("without_video");
                    if (mainService != null) {
                        mainService.setJoinMeetingScenarioLocation(24);
                    }
                }
                break;
            case 19:
                if (contact.getItem() != null) {
                    PbxUtils.startChat(getActivity(), contact.getItem());
                    dismissIfTablet();
                    CmmSIPCallManager sipm = CmmSIPCallManager.getInstance();
                    sipm.trackInteractionEvent(null, 141,
                            0, 40,
                            212,
                            422,
                            196);
                }
                break;
            case 20:
                // Dials by phone number with the screen name as the second argument; placeCall may
                // defer this until permission is granted.
                placeCall(contact.getPhoneNumber(), contact.getScreenName());
                CmmSIPCallManager sipm = CmmSIPCallManager.getInstance();
                sipm.trackPhoneInteractEvent(3,
                        2, 18,
                        6,
                        6, "more_info");
                break;
            case 8:
                showEditContactOptions(contact.getPhoneNumber());
                break;
            case 9:
                showAddContactOptions(contact.getPhoneNumber());
                break;
            case 31:
                // Records the number and sets the wait flag before any permission prompt, so the
                // callback and contactsCacheListener can finish the VIP add once the contact is
                // saved.
                peerPhoneNumber = contact.getPhoneNumber();
                waitingForContactsUpdate = true;
                BuddyManager.getInstance().addListener(contactsCacheListener);

                // Runtime contact permissions are checked only from Android M on; earlier versions
                // go straight to the add flow.
                if (ZmOsUtils.isAtLeastM() && (
                        checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED
                                || checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)) {
                    zm_requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS_PERMISSION);
                } else {
                    PbxUtils.addPhoneContact(getContext(), contact.getPhoneNumber(), false);
                }
                break;
            case 29:
                if (contact.getItem() != null) {
                    updateVipGroup(contact.getItem(), true);
                }
                break;
            case 30:
                if (contact.getItem() != null) {
                    updateVipGroup(contact.getItem(), false);
                }
                break;
            case 5:
                String number = contact.getPhoneNumber();
                // The toast appears before the number is copied to the clipboard, and the
                // interaction is then tracked.
                ZmToast.show(context.getString(R.string.zm_sip_copy_number_toast_85339), 0);
                ZmMimeTypeUtils.copyText(context, (CharSequence) number);
                sipm = CmmSIPCallManager.getInstance();
                sipm.trackInteractionEvent(null, 143,
                        49, 40,
                        212,
                        429,
                        196);
                break;
            case 22:
            case 23:
                if (contact.getItem() != null) {
                    toggleStarContact(contact.getItem());
                }
                break;
            case 6:
                if (mainService != null) {
                    mainService.showAddrBookItemDetail(getActivity(), contact.getItem());
                }
                break;
            case 3:
                blockCaller(contact);
                break;
            case 4:
                dialContact(contact);
                break;
            case 21:
                if (contact.getItem() != null) {
                    PbxUtils.inviteToMeeting(getContext(), contact.getItem().getJid());
                    dismissIfTablet();
                }
                break;
        }
    }


    /**
     * Skipped when not added. A null buddy, or a personal, shared-directory, AAD or VC-disabled
     * VIP contact, hides the view. Others reset the view before setting the new state, so nothing
     * from the previous state remains.
     */
    private void updatePresenceState(ZmBuddyMetaInfo metaInfo) {
        if (!isAdded()) {
            return;
        }
        if (metaInfo == null) {
            peerPresenceView.setVisibility(View.GONE);
            return;
        }

        if (metaInfo.isPersonalContact() || metaInfo.isSharedGlobalDirectory() || metaInfo.isAADContact()
                || metaInfo.isVIPContactVCDisabled()) {
            peerPresenceView.setVisibility(View.GONE);
        } else {
            peerPresenceView.setVisibility(View.VISIBLE);
            peerPresenceView.reset();
            peerPresenceView.setState(metaInfo);
        }
    }

    /**
     * The host must be a ZMActivity; otherwise a ClassCastException is passed to rethrowRuntime,
     * and the return runs if that call does not throw. The buddy's screen name, or null, goes with
     * the number.
     */
    private void blockCaller(PBXMessageContact contract) {
        if (contract == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.rethrowRuntime(new ClassCastException("PBXMessageSessionInfoFragment-> onBlockCaller: " + getActivity()));
            return;
        }

        ZmBuddyMetaInfo item = contract.getItem();
        CallNumberInfo callInfo = new CallNumberInfo(contract.getPhoneNumber(),
                item == null ? null : item.getScreenName());
        showBlockReasonMenu(callInfo);
    }

    /**
     * Reason items depend on feature flags: spam (type 0) when feature 34 is on, threat (type 1)
     * when 78 and 81 are both on, and other (type 2) when 81 is on. For example, 34 and 81 on with
     * 78 off gives spam and other.
     */
    private void showBlockReasonMenu(final CallNumberInfo callInfo) {
        if (!(getContext() instanceof ZMActivity)) {
            return;
        }
        final ContextMenuAdapter menuAdapter = new ContextMenuAdapter(getContext()) {
            @Override
            protected String getItemText(Object item) {
                return ChatAppHelper.getItemText(MessengerModule.getInstance(), item);
            }
        };

        String spamMessageReason = getContext().getString(R.string.zm_sip_block_number_reason_spam_messages_136908);
        String otherReason = getContext().getString(R.string.zm_sip_block_number_reason_other_125232);
        ArrayList<SipPanelItem> panelItems = new ArrayList<>();
        if (PbxFeatureOptions.isPbxFeature34()) {
            SipPanelItem item = new SipPanelItem();
            item.setLabel(spamMessageReason);
            item.setViewType2(0);
            panelItems.add(item);
        }

        if (PbxFeatureOptions.isPbxFeature78() && PbxFeatureOptions.isPbxFeature81()) {
            SipPanelItem item = new SipPanelItem();
            item.setLabel(getContext().getString(R.string.zm_sip_block_number_reason_threat_msg_359118));
            item.setViewType2(1);
            panelItems.add(item);
        }

        if (PbxFeatureOptions.isPbxFeature81()) {
            SipPanelItem item = new SipPanelItem();
            item.setLabel(otherReason);
            item.setViewType2(2);
            panelItems.add(item);
        }

        menuAdapter.addAll(panelItems);
        final FragmentManager fragmentManager = ((ZMActivity) getContext()).getSupportFragmentManager();
        SimpleContextMenuDialog menuDialog = SimpleContextMenuDialog.builder(getContext())
                .setAdapter(menuAdapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        SipPanelItem item = (SipPanelItem) menuAdapter.getItem(position);
                        // Disabled items and out-of-range positions do nothing, without any reason
                        // check.
                        if (item == null || item.isDisabled()) {
                            return;
                        }

                        // Types 0 and 2 open the block-number dialog with the chosen reason; type
                        // 1 opens the threat dialog on the activity's support fragment manager.
                        switch (item.getViewType2()) {
                            case 0:
                            case 2:
                                if (getActivity() instanceof ZMActivity) {
                                    PBXBlockNumberDialogFragment.showBlockNumberDialogWithReason((ZMActivity) getActivity(), callInfo, item);
                                }
                                break;
                            case 1:
                                PBXBlockThreatCallDialogFragment.newInstance(callInfo, item).show(fragmentManager, PBXBlockThreatCallDialogFragment.class.getName());
                                break;
                            default:
                                break;
                        }
                        checkBlockReason(item);
                    }
                })
                .build();

        menuDialog.showDialog(fragmentManager);
        blockMenuDialog = new WeakReference<>(menuDialog);
    }


    /**
     * AAD contacts send their add-to-database parameters along. The tracking value is 13 when the
     * contact is not yet starred and 14 when it is. The star is then set to the opposite of the
     * state read again at that moment.
     */
    private void toggleStarContact(ZmBuddyMetaInfo metaInfo) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        Bundle extendInfo = null;
        if (metaInfo.isAADContact() && metaInfo.getBuddyExtendInfo() != null) {
            extendInfo = metaInfo.getBuddyExtendInfo().getAddAADContactToDBParams();
        }
        CmmSIPCallManager sipCallManager;
        if (!zoomMessenger.isStarSession(metaInfo.getJid())) {
            sipCallManager = CmmSIPCallManager.getInstance();

            sipCallManager.trackPhoneInteractEvent(10, 2,
                    18,
                    13, 6);
        } else {
            sipCallManager = CmmSIPCallManager.getInstance();
            sipCallManager.trackPhoneInteractEvent(10, 2,
                    18,
                    14, 6);
        }
        zoomMessenger.starSessionSetStarV2(metaInfo.getJid(), !zoomMessenger.isStarSession(metaInfo.getJid()), extendInfo);


    }

    private void checkBlockReason(SipPanelItem item) {
        String reason = item.getLabel();
        int viewType = item.getViewType2();
        String spamMessageReason = getContext().getString(R.string.zm_sip_block_number_reason_spam_messages_136908);
        if (viewType == 0) {
            if (spamMessageReason.equals(reason)) {

            }
        }
    }
}
