/*
 * Shows the members of one SMS session as a list, with a context menu of call, meeting, chat,
 * contact, VIP-group and block actions for each member. showMembers puts the session id and
 * contact list in a bundle and either pushes the fragment into a tablet container or opens it
 * through SimpleActivity; onCreateView reads the bundle back, orders the list and builds the
 * adapter. Tapping a row opens the forward detail screen or builds a menu from network, login,
 * buddy and feature checks, and onMenuItemSelected dispatches on each item's action code. Two
 * flows span several callbacks: waitingForVipAdd and phoneNumber carry a VIP add across the
 * contacts permission request, onStart and the contacts cache listener, and pendingNumber and
 * pendingName carry a call across the call permission request. Three listeners are registered in
 * onCreateView and removed in onDestroyView; feature-option events can close the screen, and
 * block-data events redraw it.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.buddy.model.ContactsCacheListener;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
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
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.PersonalContactSearchHelper;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.ContactMenuUtils;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.CmmBlockSessionServiceSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.CallNumberInfo;
import us.zoom.zphone.zpbx.ui.PBXBlockNumberDialogFragment;
import us.zoom.zphone.zpbx.ui.PBXBlockThreatCallDialogFragment;
import us.zoom.zphone.zpbx.ui.SipMenuItem;
import us.zoom.zphone.zpbx.ui.SipPanelItem;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;
import us.zoom.zphone.zpbx.ui.sms.util.SpamBlockHelper;
import us.zoom.zphone.zpbx.ui.util.PBXPermissionHelper;

/**
 * Dialog fragment whose argument bundle holds a session id and a serializable contact list; the
 * entry at index 0 of that list is kept out of sorting and is not clickable.
 */
public class PBXMessageSessionMembersFragment extends ZMDialogFragment {

    private static final String TAG = "PBXMessageSessionMembersFragment";

    /**
     * Bundle keys written by showMembers and read back in onCreateView.
     */
    private static final String ARG_SESSION_ID = "ARG_SESSION_ID";
    private static final String ARG_LIST = "ARG_LIST";


    /**
     * Read from the arguments in onCreateView; used to look up the session for the Jabber check in
     * showContextMenu and passed to the forward detail screen.
     */
    private String sessionId;
    private RecyclerView recyclerView;
    /**
     * Created only when the argument list is non-empty, so the feature-option listener checks it
     * for null before refreshing.
     */
    private PbxSmsMemberAdapter adapter;
    private ZMTipLayer tipLayer;
    /**
     * Cached by isNoMeetingLicenseUser on its first successful lookup.
     */
    private SignLoginApp signLoginApp;
    /**
     * Set by menu action 31 and cleared either by the contacts cache listener after it sends the
     * VIP request or by a denied contacts permission; while it is true, onStart refreshes the
     * contacts cache.
     */
    private boolean waitingForVipAdd;

    /**
     * Number saved by action 31 and read later by the contacts permission callback and the
     * contacts cache listener, after the menu that supplied it has closed.
     */
    private String phoneNumber;
    /**
     * Call target saved while call permissions are requested; the permission callback replays it
     * through dialNumber.
     */
    private String pendingNumber;
    private String pendingName;
    /**
     * Request codes that the permission callback uses to tell a call request from a contacts
     * request.
     */
    private static final int REQUEST_CALL_PERMISSION = 11;
    private static final int REQUEST_CONTACTS_PERMISSION = 12;

    /**
     * Returns without showing anything for a null fragment or an empty list. On a tablet where
     * shouldShow permits it and the caller's parent is a ZmContainerDialogFragment, the new
     * fragment is pushed into that container; in every other case, including a tablet whose parent
     * is some other fragment, control falls through to SimpleActivity.show.
     */
    public static void showMembers(Fragment fragment, String sessionId, ArrayList<PBXMessageContact> contactList) {
        if (fragment == null) {
            return;
        }
        if (CollectionUtils.isEmpty(contactList)) {
            return;
        }
        Bundle args = new Bundle();
        // The list is stored as Serializable, so PBXMessageContact instances must be serializable
        // for the bundle to survive.
        args.putSerializable(ARG_LIST, contactList);
        args.putString(ARG_SESSION_ID, sessionId);
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance()) && shouldShow(fragment.getParentFragmentManager(), TAG, args)) {
            PBXMessageSessionMembersFragment dialog = new PBXMessageSessionMembersFragment();
            dialog.setArguments(args);

            // The container check uses the caller's parent, not the caller itself.
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment instanceof ZmContainerDialogFragment) {
                ((ZmContainerDialogFragment) parentFragment).pushFragment(dialog);
                return;
            }
        }
        SimpleActivity.show(
                fragment,
                PBXMessageSessionMembersFragment.class.getName(),
                args,
                0,
                false,
                1
        );
    }

    @Override
    public void dismiss() {
        // Routes every dismiss call in this class (top bar back and cancel, feature-option
        // listeners) through finishFragment instead of the default dialog dismissal.
        finishFragment(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_pbx_sms_conversation_members, container, false);

        recyclerView = view.findViewById(R.id.rv_members);
        tipLayer = view.findViewById(R.id.tipLayer);
        // Must run after tipLayer is assigned, because setupTipLayerTouch returns without effect
        // when it is null.
        setupTipLayerTouch();

        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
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

        // With no arguments or an empty list, no layout manager or adapter is set and the title
        // keeps its default, but the listeners below are still registered.
        Bundle args = getArguments();
        if (args != null) {
            sessionId = args.getString(ARG_SESSION_ID);
            ArrayList<PBXMessageContact> contactList = (ArrayList<PBXMessageContact>) args.getSerializable(ARG_LIST);
            if (!CollectionUtils.isEmpty(contactList)) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                // the first entry stays on top, only the others are sorted
                PBXMessageContact myselfContact = contactList.get(0);
                // Removing the head before sorting and reinserting it afterwards keeps position 0
                // fixed whatever its contents.
                contactList.remove(0);

                // Contacts with buddy info (getItem non-null) sort before those without; within
                // each group, screen names are compared by a PRIMARY-strength collator for the
                // display locale, which ignores case and accent differences. For example, "anna"
                // and "Anna" compare equal, so the display phone numbers decide by plain string
                // order.
                Collections.sort(contactList, new Comparator<PBXMessageContact>() {
                    @Override
                    public int compare(PBXMessageContact o1, PBXMessageContact o2) {
                        if (o1.getItem() != null && o2.getItem() == null) {
                            return -1;
                        } else if (o1.getItem() == null && o2.getItem() != null) {
                            return 1;
                        }
                        Collator cmp = Collator.getInstance(LocaleRegionUtils.getDisplayLocale());
                        cmp.setStrength(Collator.PRIMARY);
                        int ret = cmp.compare(o1.getScreenName(), o2.getScreenName());
                        if (ret == 0) {
                            // Tie-break on the display phone number, so members who share a screen
                            // name still get a stable order.
                            ret = o1.getDisplayPhoneNumber().compareTo(o2.getDisplayPhoneNumber());
                        }
                        return ret;
                    }
                });
                // After this, adapter position 0 is the pinned entry, which onItemClick ignores.
                contactList.add(0, myselfContact);

                adapter = new PbxSmsMemberAdapter(getContext(), contactList, new RecyclerAdapterBase.OnRecyclerViewListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        // Position 0 is the pinned head entry, so taps on it produce neither a
                        // menu nor navigation.
                        if (pos == 0) {
                            return;
                        }
                        PBXMessageContact item = adapter.getItem(pos);
                        if (item == null) {
                            return;
                        }
                        // A row with a forward name opens the session's forward detail screen
                        // instead of the per-member menu.
                        if (!StringUtils.isEmptyOrNull(item.getForwardName())) {
                            PBXMessageSessionForwardDetailFragment.show(PBXMessageSessionMembersFragment.this, sessionId);
                            return;
                        }
                        showContextMenu(item);
                    }

                    @Override
                    public boolean onItemLongClick(View view, int pos) {
                        // Long clicks are not consumed, so they have no effect here.
                        return false;
                    }
                });
                recyclerView.setAdapter(adapter);

                if (topBar != null) {
                    // The count includes the pinned head entry; with four entries in the list, the
                    // plural resource gets the quantity 4.
                    topBar.setTitle(getResources().getQuantityString(R.plurals.zm_mm_lbl_group_members_count_519218, contactList.size(), contactList.size()));
                }
            }
        }

        // Each registration here is matched by a removal in onDestroyView, so listeners do not
        // outlive the view.
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        BuddyManager.getInstance().addListener(contactsCacheListener);
        CmmBlockSessionServiceSinkUI.getInstance().addListener(blockDataListener);

        return view;
    }

    @Override
    public void onDestroyView() {
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        BuddyManager.getInstance().removeListener(contactsCacheListener);
        CmmBlockSessionServiceSinkUI.getInstance().removeListener(blockDataListener);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to permissionHelper, which calls the Function2 callback defined
        // below with the request code and whether all permissions were granted.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the fragment is started again while a VIP add is pending, a cache refresh gives
        // onContactsCacheUpdated another chance to find the new contact.
        if (waitingForVipAdd) {
            BuddyManager.getInstance().refresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Does nothing unless a VIP add is pending. If the messenger or the VIP assistant group is
     * missing, it returns with the flag still set, so a later cache update can retry. Once both
     * exist, it looks up the saved number and, if a contact matches, sends one VipGroupItem of
     * type 34 with the contact's display name and phone numbers. It then clears the flag and
     * unregisters itself whether or not a contact was found.
     */
    private ContactsCacheListener contactsCacheListener = new ContactsCacheListener() {
        @Override
        public void onContactsCacheUpdated() {
            if (!waitingForVipAdd) {
                return;
            }
            Logger2.info(TAG, "onContactsCacheUpdated");
            ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
            if (messenger == null) {
                return;
            }
            ZoomBuddyGroup group = CmmSIPCallManager.getInstance().findVipAssistantGroup(messenger);
            if (group == null) {
                return;
            }
            ZmContact contact = BuddyManager.getInstance().getContactByPhoneNumber(phoneNumber);
            if (contact != null) {
                IMProtos.VipGroupItem.Builder itemBuilder = IMProtos.VipGroupItem.newBuilder().setFirstName(contact.displayName).putAllLabelPhones(CmmSIPCallManager.getInstance().getContactPhoneNumbers(contact)).setType(34);
                IMProtos.VipGroup group1 = IMProtos.VipGroup.newBuilder().setGroupId(group.getXmppGroupID()).addItems(itemBuilder.build()).build();
                messenger.requestVipGroupAddItems(group1);
            }
            waitingForVipAdd = false;
            // This is the same instance that onCreateView registered, so this call also stops
            // cache callbacks for the rest of the view's life.
            BuddyManager.getInstance().removeListener(contactsCacheListener);
        }
    };

    /**
     * Offers a menu of VIP groups for one buddy: getVipGroupsForBuddy when adding,
     * getVipBuddyGroups when removing. When the list is empty, or there is no fragment manager or
     * context, nothing is shown, although any open context menu has already been closed.
     */
    public void updateVipGroup(ZmBuddyMetaInfo buddyInfo, boolean isAdd) {
        dismissContextMenu();
        List<ZoomBuddyGroup> groupList;
        if (isAdd) {
            groupList = CmmSIPCallManager.getInstance().getVipGroupsForBuddy(buddyInfo);
        } else {
            groupList = CmmSIPCallManager.getInstance().getVipBuddyGroups(buddyInfo);
        }
        if (CollectionUtils.isEmpty(groupList)) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        ContextMenuAdapter menuAdapter = new ContextMenuAdapter(getContext()) {
            @Override
            protected String getItemText(Object localObj) {
                return ChatAppHelper.getItemText(MessengerModule.getInstance(), localObj);
            }
        };
        // One row is added per group, in list order, so a row's position is the index of its group
        // in groupList.
        for (ZoomBuddyGroup group : groupList) {
            String groupName = ZMPhoneSearchHelper.getInstance().getGroupDisplayName(group.getName(), "");
            // A null group display name becomes an empty string in the formatted label.
            menuAdapter.add(new SipMenuItem(getContext().getString(R.string.zm_mi_operate_someones_vip_contact_362284, groupName != null ? groupName : ""), 29));
        }

        SimpleContextMenuDialog contextMenuDialog = SimpleContextMenuDialog.builder(context).setAdapter(menuAdapter, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
                if (messenger == null) {
                    return;
                }
                if (buddyInfo == null) {
                    return;
                }
                IMProtos.VipGroupItem.Builder itemBuilder;
                // Only phone-contact buddies being added are sent as type-34 items with a name and
                // labelled phones (an empty map when extend info is absent); every other case
                // identifies the buddy by jid and screen name.
                if (buddyInfo.isFromPhoneContacts() && isAdd) {
                    Map<String, String> labelPhonesMap = new HashMap<>();
                    if (buddyInfo.getBuddyExtendInfo() != null) {
                        labelPhonesMap = buddyInfo.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface();
                    }
                    itemBuilder = IMProtos.VipGroupItem.newBuilder().setFirstName(buddyInfo.getScreenName()).putAllLabelPhones(labelPhonesMap).setType(34);
                } else {
                    itemBuilder = IMProtos.VipGroupItem.newBuilder().setJid(buddyInfo.getJid()).setFirstName(buddyInfo.getScreenName());
                }
                // The copied list has the same order as groupList, so the clicked position selects
                // the group that labelled that row.
                IMProtos.VipGroup.Builder groupBuilder = IMProtos.VipGroup.newBuilder().setGroupId(new ArrayList<>(groupList).get(position).getXmppGroupID()).addItems(itemBuilder.build());
                if (isAdd) {
                    messenger.requestVipGroupAddItems(groupBuilder.build());
                } else {
                    // A removal wraps the single group in a VipGroupList, while an add sends the
                    // VipGroup directly.
                    messenger.requestVipGroupRemoveItems(IMProtos.VipGroupList.newBuilder().addVipGroupList(groupBuilder.build()).build());
                }
            }
        }).build();
        contextMenuDialog.showDialog(fragmentManager);
        // Kept so that dismissContextMenu can close this dialog before another menu is opened.
        contextMenuRef = new WeakReference<>(contextMenuDialog);
    }

    /**
     * Builds the member's menu in a fixed order of sections: meeting, chat, call and star items
     * (network only), contact creation, copy number, profile, VIP items and block or unblock.
     * Nothing is shown when contact actions are disabled or the context is gone.
     */
    private void showContextMenu(@NonNull PBXMessageContact contact) {
        dismissContextMenu();

        if (CmmSIPCallManager.getInstance().isContactActionDisabled()) {
            return;
        }

        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        // A session with a Jabber session never gets the block item.
        boolean hasJabberSession = session != null && session.getJabberSession() != null;
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getContext());

        final ContextMenuAdapter menuAdapter = new ContextMenuAdapter(getContext()) {
            @Override
            protected String getItemText(Object localObj) {
                return ChatAppHelper.getItemText(MessengerModule.getInstance(), localObj);
            }
        };
        List<SipMenuItem> menuItemList = new ArrayList<>();

        // Login here means only that a messenger instance exists.
        boolean isLogin = MessengerModule.getInstance().hasZoomMessenger();
        ZmBuddyMetaInfo info = contact.getItem();
        boolean isBuddy = info != null;

        Context context = getContext();
        if (context == null) {
            return;
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);

        if (isNetworkAvailable) {
            if (isLogin && isBuddy && PbxUtils.canMeetWith(info)) {
                // Meeting status 0 with a meeting license offers actions 17 and 18; status 2
                // offers invite (21) unless a face-to-face meeting is running; any other status
                // adds no meeting item.
                int confStatus = AppConfigHolder.getInstance().getMeetingService().getCallStatus();
                boolean isNoMeetingLicenseUser = isNoMeetingLicenseUser();
                if (confStatus == 0 && !isNoMeetingLicenseUser) {
                    menuItemList.add(new SipMenuItem(getContext().getString(R.string.zm_sip_meet_with_video_284954), 17));
                    menuItemList.add(new SipMenuItem(getContext().getString(R.string.zm_sip_meet_without_video_284954), 18));
                } else if (confStatus == 2) {
                    if (iMainService == null || !iMainService.hasF2fMeetingNow()) {
                        menuItemList.add(new SipMenuItem(getContext().getString(R.string.zm_sip_invite_to_meeting_284954), 21));
                    }
                }
                // Chat (19) depends only on the outer login, buddy and canMeetWith checks, not on
                // the meeting status.
                menuItemList.add(new SipMenuItem(getContext().getString(R.string.zm_sip_chat_284954), 19));
            }
            // The call item needs only the network and a call that is not blocked, so numbers
            // without buddy info get it too.
            if (!PbxUtils.isCallBlocked()) {
                menuItemList.add(new SipMenuItem(context.getString(R.string.zm_sip_phone_call_284954), 20));
            }
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                if (isLogin && isBuddy && PbxUtils.canStarContact(info, zoomMessenger)) {
                    // This local shadows the sessionId field; the star state is keyed by the
                    // buddy's jid.
                    String sessionId = info.getJid();
                    // A starred buddy gets unstar (23) and any other gets star (22); both go to
                    // the same toggle handler.
                    if (zoomMessenger.isStarSession(sessionId)) {
                        menuItemList.add(new SipMenuItem(getContext().getString(R.string.zm_lbl_unstar_contact_312668), 23));
                    } else {
                        menuItemList.add(new SipMenuItem(getContext().getString(R.string.zm_lbl_star_contact_312668), 22));
                    }
                }
            }
        }

        boolean enableCreatePersonalContactFeature = false;
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        // The personal-contact feature needs option value 1 and contact creation enabled.
        if (zoomMessenger != null && zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts()) {
            enableCreatePersonalContactFeature = true;
        }
        boolean notSearchedLocaly = ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(contact.getPhoneNumber()) == null;
        // Because && binds tighter than ||, this reads (feature on and no personal contact has the
        // number) or the number is not in the local address book. For example, with the feature
        // off and the number absent locally, the result is true.
        boolean shouldShowAddContacts = (enableCreatePersonalContactFeature && !PersonalContactSearchHelper.INSTANCE.hasPersonalContactWithNumber(contact.getPhoneNumber()) || notSearchedLocaly);
        // Cloud contacts being enabled alone is enough to show both the create (8) and add (9)
        // items.
        if (shouldShowAddContacts || iMainService != null && iMainService.enableCloudContact()) {
            menuItemList.add(new SipMenuItem(getContext().getString(R.string.zm_mm_contact_menu_item_create_title_836058), 8));
            menuItemList.add(new SipMenuItem(getContext().getString(R.string.zm_mm_contact_menu_item_add_to_contact_859197), 9));
        }

        // Copy number is added unconditionally, so the menu always has at least one row.
        menuItemList.add(new SipMenuItem(getContext().getString(R.string.zm_sip_copy_number_85339), 5));
        if (isNetworkAvailable) {
            if (isLogin && isBuddy) {
                menuItemList.add(new SipMenuItem(getContext().getString(R.string.zm_sip_view_profile_94136), 6));
            }
        }

        // VIP items need a login and an active call; info can be null here for contacts without
        // buddy info and is passed to both lookups as it is.
        if (isLogin && CmmSIPCallManager.getInstance().hasActiveCall2()) {
            List<ZoomBuddyGroup> addGroupList = CmmSIPCallManager.getInstance().getVipGroupsForBuddy(info);
            List<ZoomBuddyGroup> removeGroupList = CmmSIPCallManager.getInstance().getVipBuddyGroups(info);

            if (!CollectionUtils.isEmpty(addGroupList)) {
                menuItemList.add(new SipMenuItem(getContext().getString(R.string.zm_mi_add_vip_contact_362284), 29));
            }
            if (!CollectionUtils.isEmpty(removeGroupList)) {
                menuItemList.add(new SipMenuItem(getContext().getString(R.string.zm_mi_remove_vip_contact_362284), 30));
            }
            // Action 31 covers a number that is in no VIP group either way and not in the local
            // address book; it adds the number as a phone contact first and sends the VIP request
            // later.
            if (CollectionUtils.isEmpty(addGroupList) && CollectionUtils.isEmpty(removeGroupList) && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(contact.getPhoneNumber()) == null && CmmSIPCallManager.getInstance().isDataServiceReady()) {
                menuItemList.add(new SipMenuItem(getContext().getString(R.string.zm_mi_add_vip_contact_362284), 31));
            }
        }

        int spamType = SpamBlockHelper.INSTANCE.getSpamType(contact.getPhoneNumber());
        // Spam types above 1 get unblock (4) regardless of network; all others can get block (3)
        // only with a network, no Jabber session and no policy hiding it.
        if (spamType > 1) {
            menuItemList.add(new SipMenuItem(getContext().getString(R.string.zm_sip_unblock_number_233217), 4));
        } else {
            if (isNetworkAvailable && !hasJabberSession && (iMainService == null || !iMainService.policyHideZoomPhoneBlockNumber())) {
                menuItemList.add(new SipMenuItem(getContext().getString(R.string.zm_sip_block_number_233217), 3));
            }
        }

        menuAdapter.addAll(menuItemList);

        // Buddies are titled by screen name and others by display phone number; an empty title
        // means no header view at all.
        String title = isBuddy ? contact.getItem().getScreenName() : contact.getDisplayPhoneNumber();
        View titleView = StringUtils.isEmptyOrNull(title) ? null : DialogUtils.createListDialogView(getContext(), null, title);
        SimpleContextMenuDialog contextMenuDialog = SimpleContextMenuDialog.builder(getContext())
                .setAdapter(menuAdapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Rows are the SipMenuItem objects added above, so the action code travels
                        // with the clicked row.
                        SipMenuItem menuItem = (SipMenuItem) menuAdapter.getItem(position);
                        if (menuItem != null) {
                            onMenuItemSelected(menuItem, contact);
                        }
                    }
                })
                .setExtraInfoView(titleView)
                .build();
        contextMenuDialog.showDialog(getFragmentManager());
        contextMenuRef = new WeakReference<>(contextMenuDialog);
    }

    /**
     * Dispatches on the menu action code. The buddy-dependent actions check getItem for null;
     * action 6 does not, but the menu offers it only when buddy info is present. Nothing happens
     * once the context is gone.
     */
    private void onMenuItemSelected(@NonNull SipMenuItem menuItem, @NonNull PBXMessageContact contact) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        switch (menuItem.getAction()) {
            case 8:
                showCreateContactOptions(contact.getPhoneNumber());
                break;
            case 9:
                showAddContactOptions(contact.getPhoneNumber());
                break;
            case 6:
                if (iMainService != null) {
                    iMainService.showAddrBookItemDetail(getActivity(), contact.getItem());
                }
                break;
            case 21:
                if (contact.getItem() != null) {
                    PbxUtils.inviteToMeeting(getContext(), contact.getItem().getJid());
                }
                break;
            case 17:
                if (contact.getItem() != null) {
                    // Action 17 passes 1 and records scenario location 23; action 18 passes 0 and
                    // records 24.
                    PbxUtils.startMeeting(getActivity(), contact.getItem().getJid(), 1);
                    if (iMainService != null) {
                        iMainService.setJoinMeetingScenarioLocation(23);
                    }
                }
                break;
            case 18:
                if (contact.getItem() != null) {
                    PbxUtils.startMeeting(getActivity(), contact.getItem().getJid(), 0);
                    if (iMainService != null) {
                        iMainService.setJoinMeetingScenarioLocation(24);
                    }
                }
                break;
            case 19:
                if (contact.getItem() != null) {
                    PbxUtils.startChat(getActivity(), contact.getItem());
                }
                break;
            case 20:
                dialNumber(contact.getPhoneNumber(), contact.getDisplayName());
                break;
            case 22:
            case 23:
                if (contact.getItem() != null) {
                    toggleStarContact(contact.getItem());
                }
                break;
            case 5:
                // The confirmation toast is shown before the number is copied to the clipboard.
                ZmToast.show(context.getString(R.string.zm_sip_copy_number_toast_85339), 0);
                ZmMimeTypeUtils.copyText(context, (CharSequence) contact.getPhoneNumber());
                break;
            case 3:
                blockCaller(contact);
                break;
            case 4:
                unblockContact(contact);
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
            case 31:
                // Starts the deferred VIP add: the number and flag are saved and the cache
                // listener attached before the permission check, so both the granted-permission
                // path and the direct path end in the listener sending the request.
                phoneNumber = contact.getPhoneNumber();
                waitingForVipAdd = true;
                BuddyManager.getInstance().addListener(contactsCacheListener);
                // Before Android M, permissions are granted at install time, so the runtime check
                // is skipped.
                if (ZmOsUtils.isAtLeastM()) {
                    if (checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        String[] permissionsEmail = {Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS};
                        // Both contacts permissions are requested together even if only one is
                        // missing; the flow resumes in the permission callback under
                        // REQUEST_CONTACTS_PERMISSION.
                        zm_requestPermissions(permissionsEmail, REQUEST_CONTACTS_PERMISSION);
                        return;
                    }
                }
                PbxUtils.addPhoneContact(getContext(), contact.getPhoneNumber(), false);
                break;
            default:
                break;
        }
    }

    /**
     * Calls a number unless it is empty, there is no activity, or interceptCall takes it over.
     * Missing call permissions save the number and name and request them; the permission callback
     * re-enters this method, so the interception and permission checks run again before
     * PbxUtils.callNumber.
     */
    private void dialNumber(String number, String name) {
        if (StringUtils.isEmptyOrNull(number)) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (CmmSIPCallManager.getInstance().interceptCall(activity, number)) {
            return;
        }
        String[] permissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
        if (permissions.length > 0) {
            pendingNumber = number;
            pendingName = name;
            zm_requestPermissions(permissions, REQUEST_CALL_PERMISSION);
            return;
        }
        PbxUtils.callNumber(number, name);
    }

    /**
     * Reads the current star state by jid and sets the opposite. Extra parameters are passed only
     * for AAD contacts with extend info, otherwise null; with no messenger, nothing changes.
     */
    private void toggleStarContact(ZmBuddyMetaInfo info) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            boolean isStar = zoomMessenger.isStarSession(info.getJid());

            Bundle params = null;
            if (info.isAADContact() && info.getBuddyExtendInfo() != null) {
                params = info.getBuddyExtendInfo().getAddAADContactToDBParams();
            }
            zoomMessenger.starSessionSetStarV2(info.getJid(), !isStar, params);
        }
    }

    /**
     * Requires the host activity to be a ZMActivity, passing a ClassCastException to ThrowUtils
     * otherwise, then opens the reason menu with the phone number and, when buddy info exists, its
     * screen name.
     */
    private void blockCaller(@NonNull PBXMessageContact contact) {
        if (contact == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(new ClassCastException("PBXMessageSessionMembersFragment-> onBlockCaller: " + getActivity()));
            return;
        }
        ZmBuddyMetaInfo info = contact.getItem();
        showBlockReasonMenu(new CallNumberInfo(contact.getPhoneNumber(), info == null ? null : info.getScreenName()));
    }

    /**
     * Builds block reasons tagged by view type: spam messages (0) under feature 34, threat (1)
     * under features 78 and 81 together, and other (2) under feature 81. Nothing is shown when the
     * context is not a ZMActivity.
     */
    private void showBlockReasonMenu(CallNumberInfo callNumberInfo) {
        if (!(getContext() instanceof ZMActivity)) {
            return;
        }
        ContextMenuAdapter menuAdapter = new ContextMenuAdapter(getContext()) {
            @Override
            protected String getItemText(Object localObj) {
                return ChatAppHelper.getItemText(MessengerModule.getInstance(), localObj);
            }
        };
        String spamMessage = getContext().getString(R.string.zm_sip_block_number_reason_spam_messages_136908);
        String other = getContext().getString(R.string.zm_sip_block_number_reason_other_125232);
        List<SipPanelItem> optionList = new ArrayList<>();
        if (PbxFeatureOptions.isPbxFeature34()) {
            SipPanelItem spamMessageItem = new SipPanelItem();
            spamMessageItem.setLabel(spamMessage);
            spamMessageItem.setViewType2(0);
            optionList.add(spamMessageItem);
        }

        if (PbxFeatureOptions.isPbxFeature78() && PbxFeatureOptions.isPbxFeature81()) {
            SipPanelItem threatCallItem = new SipPanelItem();
            String threatCall = getContext().getString(R.string.zm_sip_block_number_reason_threat_msg_359118);
            threatCallItem.setLabel(threatCall);
            threatCallItem.setViewType2(1);
            optionList.add(threatCallItem);
        }

        if (PbxFeatureOptions.isPbxFeature81()) {
            SipPanelItem otherItem = new SipPanelItem();
            otherItem.setLabel(other);
            otherItem.setViewType2(2);
            optionList.add(otherItem);
        }

        menuAdapter.addAll(optionList);
        // Taken from the activity rather than the fragment, so the menu and the threat dialog are
        // attached to the activity.
        FragmentManager fragmentManager = ((ZMActivity) getContext()).getSupportFragmentManager();
        SimpleContextMenuDialog dialog = SimpleContextMenuDialog.builder(getContext())
                .setAdapter(menuAdapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        SipPanelItem menuItem = (SipPanelItem) menuAdapter.getItem(position);
                        // Disabled rows are ignored.
                        if (menuItem != null && !menuItem.isDisabled()) {
                            // Types 0 and 2 both open the generic block dialog with the chosen
                            // item as the reason; type 1 opens the threat-call dialog instead.
                            switch (menuItem.getViewType2()) {
                                case 0:
                                case 2:
                                    if (getActivity() instanceof ZMActivity) {
                                        PBXBlockNumberDialogFragment.showBlockNumberDialogWithReason(
                                                (ZMActivity) getActivity(),
                                                callNumberInfo,
                                                menuItem
                                        );
                                    }
                                    break;
                                case 1:
                                    PBXBlockThreatCallDialogFragment
                                            .newInstance(callNumberInfo, menuItem)
                                            .show(fragmentManager, PBXBlockThreatCallDialogFragment.class.getName());
                                    break;
                            }
                        }
                    }
                })
                .build();

        dialog.showDialog(fragmentManager);

    }


    /**
     * Unblocking is delegated to SpamBlockHelper; if the block service then reports a change,
     * blockDataListener redraws the rows.
     */
    private void unblockContact(@NonNull PBXMessageContact contact) {
        if (contact == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        String callNumber = contact.getPhoneNumber();
        SpamBlockHelper.INSTANCE.unblockNumber(callNumber);
    }

    /**
     * Handles permission results by request code. A granted call request redials the saved target
     * and then clears it; a denied one leaves it until the next missing-permission request
     * overwrites it. A contacts result either continues the VIP add or abandons it.
     */
    private PBXPermissionHelper permissionHelper = new PBXPermissionHelper(this, new Function2<Integer, Boolean, Unit>() {
        @Override
        public Unit invoke(Integer requestCode, Boolean isAllGranted) {
            if (REQUEST_CALL_PERMISSION == requestCode && isAllGranted) {
                if (pendingNumber != null) {
                    dialNumber(pendingNumber, pendingName);
                }
                pendingNumber = null;
                pendingName = null;
            } else if (requestCode == REQUEST_CONTACTS_PERMISSION) {
                if (isAllGranted) {
                    // The refresh lets the cache listener see the contact that addPhoneContact
                    // adds for the saved number.
                    BuddyManager.getInstance().refresh();

                    PbxUtils.addPhoneContact(getContext(), phoneNumber, false);
                } else {
                    // Clearing the flag makes the still-registered cache listener and onStart
                    // ignore later updates.
                    waitingForVipAdd = false;
                }
            }
            return null;
        }
    });

    /**
     * Option codes passed to ContactMenuUtils, always added in the order personal, cloud, local.
     */
    private static final int ADD_CONTACT_OPTION_PERSONAL = 1001;
    private static final int ADD_CONTACT_OPTION_CLOUD = 1000;
    private static final int ADD_CONTACT_OPTION_LOCAL = 1002;


    /**
     * Returns without showing anything when there is no messenger. Personal requires option value
     * 1, creation enabled and no existing personal contact with the number; cloud requires the
     * cloud-contact service; local requires a non-null number missing from the local address book.
     * The list is handed over even when empty.
     */
    private void showAddContactOptions(String number) {
        List<Integer> optionList = new ArrayList<>();

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts() && !PersonalContactSearchHelper.INSTANCE.hasPersonalContactWithNumber(number)) {
            optionList.add(ADD_CONTACT_OPTION_PERSONAL);
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null && iMainService.enableCloudContact()) {
            optionList.add(ADD_CONTACT_OPTION_CLOUD);
        }
        if (number != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(number) == null) {
            optionList.add(ADD_CONTACT_OPTION_LOCAL);
        }
        ContactMenuUtils.showAddToContactMenu(getContext(), optionList, number);
    }

    /**
     * Same checks and order as showAddContactOptions; only the final menu call differs.
     */
    private void showCreateContactOptions(String number) {
        List<Integer> optionList = new ArrayList<>();

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts()
                && !PersonalContactSearchHelper.INSTANCE.hasPersonalContactWithNumber(number) ) {
            optionList.add(ADD_CONTACT_OPTION_PERSONAL);
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null && iMainService.enableCloudContact()) {
            optionList.add(ADD_CONTACT_OPTION_CLOUD);
        }
        if (number != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(number) == null) {
            optionList.add(ADD_CONTACT_OPTION_LOCAL);
        }
        ContactMenuUtils.showCreateContactMenu(getContext(), optionList, number);
    }

    /**
     * Weak, so a closed dialog is not kept alive by this field; set by showContextMenu and
     * updateVipGroup.
     */
    private WeakReference<SimpleContextMenuDialog> contextMenuRef;

    private void dismissContextMenu() {
        // The reference is cleared only after a live dialog is dismissed; a collected dialog
        // leaves a stale reference, which later calls skip.
        if (contextMenuRef != null && contextMenuRef.get() != null) {
            contextMenuRef.get().dismiss();
            contextMenuRef = null;
        }
    }

    private void setupTipLayerTouch() {
        View decorView = tipLayer;
        if (decorView != null) {
            // Every touch on the tip layer tries to dismiss all tips; the touch counts as consumed
            // only when dismissAllTips returns true.
            decorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return tipLayer.dismissAllTips();
                }
            });
        }
    }

    /**
     * Looks up the login app once and caches it; if the sign service is absent, the lookup is
     * retried on the next call, and the answer is false until a login app is found.
     */
    private boolean isNoMeetingLicenseUser() {
        if (signLoginApp == null) {
            IZmSignService iZmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (iZmSignService != null) {
                signLoginApp = iZmSignService.getLoginApp();
            }
        }
        return signLoginApp != null && signLoginApp.isNoMeetingLicenseUser();
    }

    /**
     * Closes the screen when a feature-option change makes it unusable, with the first matching
     * condition winning: bit 45 while SIP integration is on, bit 10 unless
     * isPbxFeature10NotSignedIn, or SMS notifications not allowed. Otherwise a change to bit 78 or
     * 81, the flags that gate the block reasons, redraws the rows.
     */
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {

        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            super.OnPBXFeatureOptionsChanged(options);
            // An empty option list skips every check, including the SMS notification check.
            if (CollectionUtils.isEmpty(options)) {
                return;
            }
            if (PbxFeatureOptions.hasFeatureBit(options, 45) && CmmSIPCallManager.getInstance().isSipIntegrationEnabled()) {
                dismiss();
            } else if (PbxFeatureOptions.hasFeatureBit(options, 10) && !PbxFeatureOptions.isPbxFeature10NotSignedIn()) {
                dismiss();
            } else if (!SmsUtils.isSmsNotificationAllowed()) {
                dismiss();
            } else if (PbxFeatureOptions.hasFeatureBit(options, 78) || PbxFeatureOptions.hasFeatureBit(options, 81)) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean isSuccess, List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(isSuccess, options);
            if (isSuccess) {
                if (PbxFeatureOptions.hasFeatureBit(options, 45) && CmmSIPCallManager.getInstance().isSipIntegrationEnabled()) {
                    dismiss();
                } else if (!SmsUtils.isSmsNotificationAllowed()) {
                    dismiss();
                }
            }
        }

        @Override
        public void onQueryPBXUserInfoDone(boolean isSuccess, PhoneProtos.CmmPBXWebResponseProto webResp) {
            super.onQueryPBXUserInfoDone(isSuccess, webResp);
            // After a successful user-info query, SIP integration alone closes the screen, without
            // any feature bit.
            if (isSuccess) {
                if (CmmSIPCallManager.getInstance().isSipIntegrationEnabled()) {
                    dismiss();
                } else if (!SmsUtils.isSmsNotificationAllowed()) {
                    dismiss();
                }
            }
        }

    };

    /**
     * Logs the key count when there are keys, then redraws every row for any change, even one with
     * an empty key list.
     */
    private CmmBlockSessionServiceSinkUI.BlockDataListenerAdapter blockDataListener = new CmmBlockSessionServiceSinkUI.BlockDataListenerAdapter() {

        @Override
        public void onBlockDataChanged(List<String> blockingKeys) {
            super.onBlockDataChanged(blockingKeys);
            if (!CollectionUtils.isEmpty(blockingKeys)) {
                Logger2.debug(TAG, "onBlockDataChange " + blockingKeys.size());
            }

            if (recyclerView != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    };
}
