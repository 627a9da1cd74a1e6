/*
 * Shows a bottom sheet that lists a contact's phone numbers and acts on the tapped one according
 * to a request code stored in the fragment arguments. The static show methods pack the contact and
 * option flags into a Bundle. onViewCreated reads them back, builds the adapter, calls
 * populateMenu to refresh the contact from the messenger and build one row per number, and limits
 * the visible rows after the first layout. Row taps reach dialPhoneNumber and then callSipNumber,
 * which hands the number to a search screen, the dial keyboard or a parent SMS listener, or places
 * a call once permissions are granted. Labelled numbers go through handleLabelledNumber, which may
 * open SMS or the system dialer instead.
 */
package com.belrozo.videobox.view.mm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belrozo.videobox.AddrBookItemDetailsActivity;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.model.ZmBuddyExtendInfo;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.FragmentHost;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.uicommon.activity.PermissionRequestHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.dialog.CancelableDialog;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMSendMessageFragment;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.model.pbx.AdditionalNumber;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mm.ContactCloudSIP;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchFragment;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.PhoneSearchFragment;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpbx.ui.SipMenuItem;
import us.zoom.zphone.zpbx.ui.SipTextUtils;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;
import us.zoom.zphone.zpbx.ui.sms.SmsContactListener;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

/**
 * Bottom sheet fragment that handles its own backdrop and cancel-button clicks, and acts as an
 * EventTarget so it can take part in the activity's event tasks.
 */
public class PhoneLabelActionSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener,
        EventTarget {

    /**
     * Also used as the fragment tag in showPhoneLabelSheetWithOptions, and to find the sheet again
     * when a permission result arrives, so the two uses must stay equal.
     */
    private static final String TAG = "PhoneLabelActionSheetFragment";
    /**
     * Argument key for the request code. Its value picks the dialog title, whether rows show an
     * icon, and which branch callSipNumber takes; 0, the default, leads to a plain call.
     */
    public static final String ARG_REQUEST_CODE = "request_code";
    /**
     * Request code for messages: picks the message title, hides the extension row and row icons,
     * and sends the chosen number to the parent's SmsContactListener.
     */
    public static final int REQUEST_SEND_MESSAGE = 1001;
    /**
     * Request code for faxes: handled the same way as REQUEST_SEND_MESSAGE except for the title.
     */
    public static final int REQUEST_SEND_FAX = 1002;
    /**
     * Argument key for the serialized contact that the sheet lists numbers for.
     */
    private static final String ARG_ADDR_BOOK_ITEM = "addrBookItem";
    /**
     * Argument key for the flag that adds a View profile row to the sub menu.
     */
    private static final String ARG_SHOW_VIEW_PROFILE = "showViewProfile";
    // Whether need to jump to sms or dial phone number when selecting a phone label.
    private static final String ARG_JUMP_TO_SMS = "ARG_NEED_TO_JUMP_SMS";
    /**
     * Contact being shown. It is read from the arguments, then replaced in populateMenu by a fresh
     * copy from the messenger when one is found.
     */
    private ZmBuddyMetaInfo buddyInfo = null;
    private ZMRecyclerView menuList;
    private ZMRecyclerView subMenuList;
    private ConstraintLayout contentLayout;
    /**
     * Created in onViewCreated before populateMenu runs, because populateMenu writes its rows into
     * it.
     */
    private MenuAdapter menuAdapter;
    private View dialogView;
    private View cancelButton;
    /**
     * Created only when the messenger is available and a contact is set; otherwise the sub menu is
     * hidden.
     */
    private ContextMenuAdapter<SipMenuItem> subMenuAdapter;
    /**
     * Request code for the call permission request; handlePermissionResult resumes a pending call
     * only for this code.
     */
    private static final int REQUEST_PERMISSION_CALL = 11;
    /**
     * Number held while call permissions are being requested; handlePermissionResult dials it once
     * every permission is granted and then clears it.
     */
    private String pendingPhoneNumber = null;
    private FrameLayout extraInfoSlot;
    /**
     * When true, tapping a labelled number opens SMS instead of calling.
     */
    private boolean needJumpToSms = false;
    /**
     * Title view built by populateMenu and attached to extraInfoSlot in onViewCreated.
     */
    private View extraInfoView;

    /**
     * Shows the sheet with request code 0 and no View profile or SMS options, so a tapped number
     * leads to a plain call.
     */
    public static void showPhoneLabelSheet(@NonNull FragmentManager fragmentManager,
            ZmBuddyMetaInfo addrBookItem) {
        showPhoneLabelSheetWithCode(fragmentManager, addrBookItem, 0, false);
    }

    /**
     * Reads the SIP phone number from the current contact rather than from the tapped row. It does
     * nothing when there is no contact or its extended info is not a ZmBuddyExtendInfo.
     */
    private void dialBuddySipNumber() {
        if (null != buddyInfo) {
            IBuddyExtendInfo extendInfo = buddyInfo.getBuddyExtendInfo();
            if (!(extendInfo instanceof ZmBuddyExtendInfo)) {
                return;
            }
            final ZmBuddyExtendInfo buddyExtendInfo = (ZmBuddyExtendInfo) extendInfo;
            String pbxExtensionNumber = buddyExtendInfo.getSipPhoneNumber();
            dialPhoneNumber(pbxExtensionNumber);
        }
    }

    private void dialExtensionNumber(String extensionNumber) {
        dialPhoneNumber(extensionNumber);
    }

    /**
     * Passes the number and the contact to the parent fragment when it implements
     * SmsContactListener. An empty number leaves the sheet open; otherwise the sheet closes even
     * if the parent is not a listener.
     */
    private void sendMessageToContact(String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SmsContactListener) {
            PBXMessageContact pbxMessageContact = new PBXMessageContact(number, buddyInfo);
            ((SmsContactListener) parentFragment).onContactChanged(pbxMessageContact, true);
        }
        // Allows dismissal even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * Show {@link PBXSMSActivity}.
     *
     * @param toNumber send sms to this number.
     */
    private void showSmsActivity(String toNumber) {
        if (getActivity() == null) {
            return;
        }
        // A host that is not a ZMActivity is reported through ThrowUtils; the return covers the
        // case where that call comes back.
        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(new ClassCastException("PhoneLabelActionSheetFragment-> showSMSActivity: " + getActivity()));
            return;
        }
        // Opens the SMS screen with a mutable one-element list holding the number.
        PBXSMSActivity.showAsToNumbers((ZMActivity) getActivity(),
                new ArrayList<>(Collections.singletonList(toNumber)));
    }

    /**
     * Builds the rows in this order: the internal number, then either the extension and direct
     * numbers or a SIP internal fallback, then the labelled numbers. It replaces the adapter's
     * items and also builds the title view. It returns early without touching the adapter when
     * there is no contact or the extended info has the wrong type.
     */
    public void populateMenu() {

        if (buddyInfo == null) {
            return;
        }

        // Always get the latest buddy info from ZoomMessenger
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            // Looks up the current messenger record by the contact's JID; when none is found, the
            // contact from the arguments is used unchanged.
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyInfo.getJid());
            if (buddy != null) {
                // Keeps the argument copy so its web-search flag and contact can be copied onto
                // the fresh copy.
                ZmBuddyMetaInfo backUpBuddyInfo = buddyInfo;
                buddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
                if (buddyInfo == null) {
                    // Returns with the field set to null and the adapter unchanged when the
                    // conversion yields nothing.
                    return;
                }

                if (backUpBuddyInfo.isFromWebSearch()) {
                    buddyInfo.setIsFromWebSearch(true);
                }

                if (buddyInfo != null) {
                    buddyInfo.setContact(backUpBuddyInfo.getContact());
                }
            }
        }

        // Request code read again from the arguments; it is 0 when no arguments are set.
        int action = 0;
        Bundle args = getArguments();
        if (args != null) {
            action = getArguments().getInt(ARG_REQUEST_CODE, 0);
        }

        if (buddyInfo != null) {
            String screenName = buddyInfo.getScreenName();
            if (getContext() != null) {
                int title;
                // Picks the title by request code: for example 1001 gives the send-message title,
                // 110 the call-forward title, and 0 or any other value the call-me title. The
                // contact's screen name is formatted into it.
                if (action == REQUEST_SEND_MESSAGE) {
                    title = R.string.zm_sip_send_message_to_117773;
                } else if (action == REQUEST_SEND_FAX) {
                    title = R.string.zm_pbx_fax_new_fax_send_to_644913;
                } else if (action == 110) {
                    title = R.string.zm_pbx_call_forward_to_contacts_pick_dialog_title_356266;
                } else {
                    title = R.string.zm_lbl_auto_connect_audio_call_me_with_number_92027;
                }
                String titleText = getString(title, screenName);
                // Only built here; onViewCreated places it in extraInfoSlot after this method
                // returns.
                extraInfoView = DialogUtils.createListDialogView(getContext(), null,
                        titleText);
            }
        }

        List<MenuItemData> data = new ArrayList<>();

        // The title above is built before this check, so a contact with the wrong extended-info
        // type still gets a title but no rows.
        IBuddyExtendInfo extendInfo = buddyInfo.getBuddyExtendInfo();
        if (!(extendInfo instanceof ZmBuddyExtendInfo)) {
            return;
        }
        ZmBuddyExtendInfo buddyExtendInfo = (ZmBuddyExtendInfo) extendInfo;
        // Computed once and used to gate every calling row below.
        boolean hasCallableContact = hasCallableContact();
        // The internal-number row needs internal calls enabled and a callable contact. It is not
        // gated by the request code.
        if (CmmSIPCallManager.getInstance().isInternalNumberCallEnabled() && hasCallableContact) {
            String pbxExtensionNumber = buddyExtendInfo.getSipPhoneNumber();
            if (!StringUtils.isEmptyOrNull(pbxExtensionNumber)) {
                MenuItemData menuItemData1 = new MenuItemData();
                menuItemData1.label = getString(R.string.zm_lbl_internal_number_14480);
                menuItemData1.number = pbxExtensionNumber;
                menuItemData1.listener = new MenuItemData.OnItemClickListener() {
                    @Override
                    public void onItemClick(MenuItemData item) {
                        if (!StringUtils.isEmptyOrNull(item.number)) {
                            dialPhoneNumber(item.number);
                        }
                    }
                };
                data.add(menuItemData1);
            }

        }
        ContactCloudSIP cloudSIP = buddyExtendInfo.getICloudSIPCallNumber();
        // The cloud PBX branch and the SIP-only branch below exclude each other, so at most one of
        // them adds rows.
        if ((CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) && (cloudSIP != null)) {
            String sipNumber = buddyExtendInfo.getExtensionNumber();
            // Message and fax requests skip the extension row, keeping only the internal, direct
            // and labelled numbers.
            if (!(action == REQUEST_SEND_MESSAGE || action == REQUEST_SEND_FAX)
                    && !StringUtils.isEmptyOrNull(sipNumber) && hasCallableContact) {
                MenuItemData phoneLabelMenuItem = new MenuItemData();
                phoneLabelMenuItem.label = getString(R.string.zm_title_extension_35373);
                phoneLabelMenuItem.number = sipNumber;
                phoneLabelMenuItem.listener = new MenuItemData.OnItemClickListener() {
                    @Override
                    public void onItemClick(MenuItemData item) {
                        dialExtensionNumber(item.number);
                    }
                };
                data.add(phoneLabelMenuItem);
            }
            // Adds one row per direct number, all with the same label. The stored number is
            // normalized only when the row is tapped.
            List<String> formattedDirectNumber = cloudSIP.getFormattedDirectNumber();
            if (!CollectionUtils.isEmpty(formattedDirectNumber)) {
                for (String number : formattedDirectNumber) {
                    MenuItemData menuItemData1 = new MenuItemData();
                    menuItemData1.label = getString(R.string.zm_title_direct_number_31439);
                    menuItemData1.number = number;
                    menuItemData1.listener = new MenuItemData.OnItemClickListener() {
                        @Override
                        public void onItemClick(MenuItemData item) {
                            if (!StringUtils.isEmptyOrNull(item.number)) {
                                dialPhoneNumber(PbxUtils.normalizeNumber(item.number));
                            }
                        }
                    };
                    data.add(menuItemData1);
                }
            }
        } else if (CmmSIPCallManager.getInstance().isSipCallEnabled() && !CmmSIPCallManager.getInstance().isPbxCallAvailable()
                && hasCallableContact && buddyExtendInfo.isSIPAccount()) {
            MenuItemData menuItemData1 = new MenuItemData();
            menuItemData1.label = getString(R.string.zm_lbl_internal_number_14480);
            // The row shows this number, but the tap handler rereads it from the contact through
            // dialBuddySipNumber.
            menuItemData1.number = buddyExtendInfo.getSipPhoneNumber();
            menuItemData1.listener = new MenuItemData.OnItemClickListener() {
                @Override
                public void onItemClick(MenuItemData item) {
                    dialBuddySipNumber();
                }
            };
            data.add(menuItemData1);
        }

        // Labelled phone numbers.
        List<AdditionalNumber> labelledPhoneNumbers = buddyExtendInfo.getLabelledPhoneNumbers(false);
        if (!CollectionUtils.isEmpty(labelledPhoneNumbers)) {
            // If the first number has no label, unlabelled numbers are shown as web phone numbers,
            // otherwise as other phone numbers.
            final boolean firstAsWebPhoneNumber = StringUtils.isEmptyOrNull(labelledPhoneNumbers.get(0).getLabel());
            for (AdditionalNumber labelledNumber : labelledPhoneNumbers) {
                // Entries without a phone number get no row.
                if (StringUtils.isEmptyOrNull(labelledNumber.getPhoneNumber())) {
                    continue;
                }
                MenuItemData menuItemData = new MenuItemData();
                menuItemData.label = StringUtils.isEmptyOrNull(labelledNumber.getLabel()) ? getString(firstAsWebPhoneNumber ?
                        R.string.zm_lbl_web_phone_number_124795 : R.string.zm_lbl_others_phone_number_124795) :
                        labelledNumber.getLabel();
                menuItemData.number = labelledNumber.getPhoneNumber();
                menuItemData.listener = new MenuItemData.OnItemClickListener() {
                    @Override
                    public void onItemClick(MenuItemData item) {
                        handleLabelledNumber(item.number);
                    }
                };
                data.add(menuItemData);
            }
        }

        Logger2.info(TAG, "data.size", data.size() + "");
        // Called before onViewCreated attaches the adapter, so the list's first layout reads these
        // rows.
        menuAdapter.setItems(data);
    }

    @Override
    public void onClick(View v) {
        // Tapping the backdrop or the cancel button closes the sheet.
        if (v.getId() == R.id.dialog_view) {
            dismiss();
        } else if (v.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses a CancelableDialog so the bottom sheet behavior can be set up in the show listener.
        final CancelableDialog dialog = new CancelableDialog(requireContext(),
                R.style.ZMDialog_Material_Transparent);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface v) {
                try {
                    // Behavior setup runs once the dialog is shown. It sets state 3, skips the
                    // collapsed state and turns off dragging; any exception is only logged, so the
                    // sheet still appears.
                    ZMBaseBottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
                    behavior.setState(3);
                    behavior.setSkipCollapsed(true);
                    behavior.setDraggable(false);
                    behavior.addBottomSheetCallback(new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // Closes the dialog when the sheet reports state 5.
                            if (newState == 5) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                        }
                    });
                } catch (Exception e) {
                    Logger2.error(TAG, "onShow exception : %s", e.toString());
                }
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; all wiring happens in onViewCreated.
        View view = inflater.inflate(R.layout.zm_phone_label_action_sheet, container, false);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentActivity fragmentActivity = getActivity();
        // With a ZMActivity host, the result is posted as an event task instead of handled here.
        // When the task runs, it looks up the sheet by TAG in that activity and calls
        // handlePermissionResult on the instance registered at that time, which need not be this
        // object.
        if (fragmentActivity instanceof ZMActivity) {
            ((ZMActivity) fragmentActivity).getNonNullEventTaskManagerOrThrowException()
                    .post("PhoneLabelFragmentPermissionResult",
                            new EventTask("PhoneLabelFragmentPermissionResult") {
                                @Override
                                public void run(@NonNull EventTarget target) {
                                    if (target instanceof ZMActivity) {
                                        Fragment tmpFragment =
                                                ((ZMActivity) target).getSupportFragmentManager()
                                                        .findFragmentByTag(TAG);
                                        if (tmpFragment instanceof PhoneLabelActionSheetFragment) {
                                            ((PhoneLabelActionSheetFragment) tmpFragment)
                                                    .handlePermissionResult(
                                                            requestCode,
                                                            permissions,
                                                            grantResults
                                                    );
                                        }
                                    } else {
                                        // A target that is not a ZMActivity is reported through
                                        // ThrowUtils.
                                        ThrowUtils.throwNullPointer("PhoneLabelActionSheetFragment: onRequestPermissionsResult");
                                    }
                                }
                            }
                    );
        } else {
            // Any other host handles the result right away on this instance.
            handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int requestCode = 0;
        boolean needShowViewProfile = false;
        Bundle args = getArguments();
        if (args != null) {
            // The contact is null when the argument is missing; populateMenu then returns at once
            // and the sub menu is hidden.
            buddyInfo = (ZmBuddyMetaInfo) args.getSerializable(ARG_ADDR_BOOK_ITEM);
            requestCode = args.getInt(ARG_REQUEST_CODE);
            needShowViewProfile = args.getBoolean(ARG_SHOW_VIEW_PROFILE);
            needJumpToSms = args.getBoolean(ARG_JUMP_TO_SMS);
        }

        // The adapter gets the request code so it can decide whether rows show an icon.
        menuAdapter = new MenuAdapter(getActivity(), requestCode);
        menuList = view.findViewById(R.id.menu_list);
        subMenuList = view.findViewById(R.id.sub_menu_list);
        contentLayout = view.findViewById(R.id.content_layout);

        // On large screens the width is capped at half the largest screen dimension, for example
        // 2400 px gives 1200 px.
        if (getContext() != null && UiUtils.isLargeScreen(getContext())) {
            int maxScreenWidth = UiUtils.getMaxScreenDimension(getContext());
            // On large screens the sheet takes at most half of the screen width.
            int actionSheetWidth = maxScreenWidth / 2;
            contentLayout.setMaxWidth(actionSheetWidth);
        }

        populateMenu();
        menuList.setLayoutManager(new LinearLayoutManager(getContext()));
        menuList.setAdapter(menuAdapter);

        // The sub menu needs both the messenger and a contact; otherwise it is hidden.
        if (ZmPTApp.getInstance().getCommonApp().hasMessenger() && buddyInfo != null) {
            subMenuList.setLayoutManager(new LinearLayoutManager(getContext()));
            subMenuAdapter = new ContextMenuAdapter<SipMenuItem>(getContext()) {
                @Override
                protected String getItemText(Object item) {
                    return ChatAppHelper.getItemText(MessengerModule.getInstance(), item);
                }
            };
            subMenuAdapter.setOnRecyclerViewListener(new RecyclerAdapterBase.OnRecyclerViewListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return false;
                }

                @Override
                public void onItemClick(View view, int position) {
                    // Closes the sheet first, then reads the tapped item from the adapter.
                    dismiss();
                    SipMenuItem item = subMenuAdapter.getItem(position);
                    // Action 6 is the View profile row added below. It opens the contact details
                    // from the parent fragment when there is one, else from this sheet, with
                    // request code 106.
                    if (item != null && item.getAction() == 6) {
                        if (buddyInfo != null) {
                            Fragment fragment = getParentFragment();
                            AddrBookItemDetailsActivity.show(fragment == null ? PhoneLabelActionSheetFragment.this :
                                    fragment, buddyInfo, 106);
                        }
                    }
                }
            });

            // This is the only row the sub menu can get, so when the flag is false the item count
            // stays 0 and the list is hidden.
            if (needShowViewProfile) {
                subMenuAdapter.add(new SipMenuItem(
                        getContext().getString(R.string.zm_sip_view_profile_94136),
                        6));
            }
            if (subMenuAdapter.getItemCount() > 0) {
                subMenuList.setAdapter(subMenuAdapter);
            } else {
                subMenuList.setVisibility(View.GONE);
            }
        } else {
            subMenuList.setVisibility(View.GONE);
        }

        dialogView = view.findViewById(R.id.dialog_view);
        dialogView.setOnClickListener(this);
        cancelButton = view.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);
        extraInfoSlot = view.findViewById(R.id.extra_info_slot);

        // Both lists get a 16 dp rounded outline.
        UiUtils.setRoundedOutline(menuList, UiUtils.dpToPxWithContext(getContext(), 16));
        UiUtils.setRoundedOutline(subMenuList, UiUtils.dpToPxWithContext(getContext(), 16));

        // MenuItem divider
        if (getContext() != null) {
            DividerItemDecoration dividerItemDecoration;
            dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
            menuList.addItemDecoration(dividerItemDecoration);
        }

        // extraInfoView is null when populateMenu returned before building the title, for example
        // when there is no contact.
        if (extraInfoView != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            extraInfoSlot.setVisibility(View.VISIBLE);
            extraInfoSlot.addView(extraInfoView, params);
        } else {
            extraInfoSlot.setVisibility(View.GONE);
        }

        // Limit the visible menu count so the whole sheet fits on the screen.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so the height limit is computed once, after the first
                // layout.
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (getContext() == null) {
                    return;
                }
                ViewGroup.MarginLayoutParams menuParams = (ViewGroup.MarginLayoutParams) menuList.getLayoutParams();
                ViewGroup.MarginLayoutParams subMenuParams = (ViewGroup.MarginLayoutParams) subMenuList.getLayoutParams();
                ViewGroup.MarginLayoutParams cancelButtonParams = (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
                ViewGroup.MarginLayoutParams extraInfoSlotParams = (ViewGroup.MarginLayoutParams) extraInfoSlot.getLayoutParams();
                int screenHeight = UiUtils.getScreenHeight(getContext());
                int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
                int cancelButtonHeight = 0;
                int subMenuHeight       = 0;
                int menuHeight           = 0;
                int servicesHintHeight   = 0;

                // Each part counts its measured height plus its top and bottom margins, or 0 when
                // it is GONE.
                if (extraInfoSlot.getVisibility() != View.GONE) {
                    servicesHintHeight = extraInfoSlot.getMeasuredHeight()
                            + extraInfoSlotParams.topMargin + extraInfoSlotParams.bottomMargin;
                }
                if (cancelButton.getVisibility() != View.GONE) {
                    cancelButtonHeight = cancelButton.getMeasuredHeight()
                            + cancelButtonParams.topMargin + cancelButtonParams.bottomMargin;
                }
                if (menuList.getVisibility() != View.GONE) {
                    menuHeight = menuList.getMeasuredHeight()
                            + menuParams.topMargin + menuParams.bottomMargin;
                }
                if (subMenuList.getVisibility() != View.GONE) {
                    subMenuHeight = subMenuList.getMeasuredHeight()
                            + subMenuParams.topMargin + subMenuParams.bottomMargin;
                }
                if (menuList == null) {
                    return;
                }
                // Worked example: screen 2000 px, status bar 80, title 150, cancel 120, no sub
                // menu, and 24 dp at density 3 (72 px) gives 2000 - 80 - 150 - 120 - 0 - 72 = 1578
                // px left for the menu.
                int maxHeight = screenHeight - statusBarHeight
                            - servicesHintHeight
                            - cancelButtonHeight
                            - subMenuHeight - UiUtils.dpToPxWithContext(getContext(), 24);

                // The limit applies only when the menu is taller than the space. With a 144 px
                // minimum row height, 1578 / 144 = 10.96, minus 0.5 is 10.46, floor gives 10, plus
                // 0.5 gives 10.5. So ten and a half rows show, and never less than 1.
                if (maxHeight < menuHeight) {
                    float maxMenuCount = (float) Math.max(Math.floor(
                            maxHeight / getResources().getDimension(R.dimen.zm_action_sheet_menu_min_height) - 0.5) + 0.5, 1);
                    menuList.setMenuCount(maxMenuCount);
                }
            }
        });
    }

    /**
     * Same as showPhoneLabelSheetWithOptions with the SMS jump turned off.
     */
    public static void showPhoneLabelSheetWithCode(@NonNull FragmentManager fragmentManager,
            ZmBuddyMetaInfo addrBookItem, int requestCode, boolean needShowViewProfile) {
        showPhoneLabelSheetWithOptions(fragmentManager, addrBookItem,
                requestCode, needShowViewProfile, false);
    }

    /**
     * Shows a network-unavailable message through the activity's fragment manager, tagged with the
     * dialog's class name; does nothing without an activity.
     */
    private void showNetworkUnavailableDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        SimpleMessageDialog.newInstance(getString(R.string.zm_sip_error_network_unavailable_99728), false)
                .show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
    }

    /**
     * Returns without showing anything when the contact or fragment manager is null, or when the
     * service restricts calls. Otherwise it stores all options in the arguments and shows a new
     * sheet under TAG.
     */
    public static void showPhoneLabelSheetWithOptions(@NonNull FragmentManager fragmentManager,
            ZmBuddyMetaInfo addrBookItem, int requestCode, boolean needShowViewProfile, boolean needJumpToSms) {
        if (addrBookItem == null || fragmentManager == null) {
            return;
        }
        if (CmmSIPCallManager.getInstance().isCallRestrictedByService()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_ADDR_BOOK_ITEM, addrBookItem);
        bundle.putInt(ARG_REQUEST_CODE, requestCode);
        bundle.putBoolean(ARG_SHOW_VIEW_PROFILE, needShowViewProfile);
        bundle.putBoolean(ARG_JUMP_TO_SMS, needJumpToSms);
        BottomSheetDialogFragment fragment = new PhoneLabelActionSheetFragment();
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, TAG);
    }

    /**
     * An empty number is ignored. With no network it shows a message and stops; otherwise
     * callSipNumber runs its own network and call checks as well.
     */
    private void dialPhoneNumber(String number) {
        if (StringUtils.isEmptyOrNull(number)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showNetworkUnavailableDialog();
            return;
        }
        if (!StringUtils.isEmptyOrNull(number)) {
            callSipNumber(number);
        }
    }

    /**
     * True when the messenger lists the contact by JID, or when the contact has a cloud SIP number
     * and is either the same account or in a linked organization. False when there is no contact
     * or messenger, or the extended info has the wrong type.
     */
    private boolean hasCallableContact() {
        if (buddyInfo == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        IBuddyExtendInfo extendInfo = buddyInfo.getBuddyExtendInfo();
        if (!(extendInfo instanceof ZmBuddyExtendInfo)) {
            return false;
        }
        final ZmBuddyExtendInfo buddyExtendInfo = (ZmBuddyExtendInfo) extendInfo;
        boolean isMyContact = zoomMessenger.isMyContact(buddyInfo.getJid())
                || (buddyExtendInfo.getICloudSIPCallNumber() != null
                && (buddyExtendInfo.isReallySameAccountContact()
                || buddyExtendInfo.isInLinkedOrg()));
        return isMyContact;
    }

    /**
     * Routes by request code: 1090 goes to phone search; 109 and 121 go to directory search with
     * the name; 77 goes to the parent dial keyboard; 110 goes to directory search with the whole
     * contact; message and fax go to sendMessageToContact; anything else places a call. The sheet
     * closes itself only in the 77, message, fax and call branches.
     */
    private void callSipNumber(String phone) {
        CmmSIPCallManager sipMgr = CmmSIPCallManager.getInstance();

        // Stops silently here when the SIP manager's network or call-allowed check fails.
        if (!sipMgr.checkNetworkAvailable(getContext())) {
            return;
        }

        if (!sipMgr.checkCallAllowed(getContext())) {
            return;
        }

        if (StringUtils.isEmptyOrNull(phone)) {
            return;
        }

        int action = 0;
        Bundle args = getArguments();
        if (args != null) {
            action = getArguments().getInt(ARG_REQUEST_CODE, 0);
        }

        if (action == 1090) {
            Fragment targetFragment = getParentFragment();
            // On tablets whose parent fragment is a FragmentHost, the search opens inside that
            // host; otherwise it opens from the activity.
            if (ZmDeviceUtils.isTabletNew(getContext()) && targetFragment instanceof FragmentHost) {
                if (buddyInfo != null) {
                    PhoneSearchFragment.show((FragmentHost) targetFragment, phone, buddyInfo.getScreenName());
                }
            } else {
                if (buddyInfo != null) {
                    PhoneSearchFragment.show(getActivity(), phone, buddyInfo.getScreenName());
                }
            }
        } else if (action == 109 || action == 121) {
            Fragment targetFragment = getParentFragment();
            if (ZmDeviceUtils.isTabletNew(getContext()) && targetFragment instanceof FragmentHost) {
                if (buddyInfo != null) {
                    PBXDirectorySearchFragment.show((FragmentHost) targetFragment,
                            phone, buddyInfo.getScreenName());
                }
            } else {
                if (buddyInfo != null) {
                    PBXDirectorySearchFragment.show(getActivity(),
                            phone, buddyInfo.getScreenName());
                }
            }
        } else if (action == 77) {
            if (TextUtils.isEmpty(phone)) {
                return;
            }
            Fragment fragment = getParentFragment();
            // Passes the number and screen name to the parent keyboard; the sheet closes whether
            // or not the parent is one.
            if (fragment instanceof SipDialKeyboardFragment) {
                if (buddyInfo != null) {
                    ((SipDialKeyboardFragment) fragment).onPhoneNumberPicked(
                            phone, buddyInfo.getScreenName());
                }
            }
            dismissAllowingStateLoss();
        } else if (action == 110) {
            if (buddyInfo != null) {
                Fragment targetFragment = getParentFragment();
                if (ZmDeviceUtils.isTabletNew(getContext()) && targetFragment instanceof FragmentHost) {
                    PBXDirectorySearchFragment.show((FragmentHost) targetFragment, phone, buddyInfo);
                } else {
                    PBXDirectorySearchFragment.show(getActivity(), phone, buddyInfo);
                }
            }
        } else if (action == PhoneLabelActionSheetFragment.REQUEST_SEND_MESSAGE
                || action == PhoneLabelActionSheetFragment.REQUEST_SEND_FAX) {
            // Send message to the contact
            sendMessageToContact(phone);
        } else {
            if (getActivity() == null) {
                return;
            }

            if (!(getActivity() instanceof ZMActivity)) {
                ThrowUtils.wrapAndThrow(new ClassCastException("PhoneLabelActionSheetFragment-> callSip: " + getActivity()));
                return;
            }

            // When permissions are still missing, the number is kept and a request is made; the
            // call resumes in handlePermissionResult, which re-enters this method.
            final String[] permissions = ZmPermissionUIUtils.getPermissionsToRequest(getActivity());
            if (permissions.length > 0) {
                // request permission here
                pendingPhoneNumber = phone;
                requestSipPermissions(permissions, REQUEST_PERMISSION_CALL);
                return;
            }

            if (buddyInfo != null) {
                // The call is placed with the contact's screen name. Without a contact nothing is
                // dialed, but the sheet still closes.
                sipMgr.dialPeerWithNames(phone, buddyInfo.getScreenName(), null);
            }

            dismiss();
        }
    }

    /**
     * Requests through this fragment, so the result comes back to onRequestPermissionsResult; does
     * nothing without an activity.
     */
    public void requestSipPermissions(String[] permissions, int requestCode) {
        if (getActivity() == null) {
            return;
        }
        PermissionRequestHelper.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void updateUIElement() {
    }

    /**
     * Any denied permission stops the pending call. When the system will no longer show a
     * rationale, a dialog explains that the permission cannot be used. Only when every permission
     * is granted and the code matches is the pending number dialed.
     */
    protected void handlePermissionResult(int requestCode, String[] permissions,
                                          int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity == null) {
                    return;
                }
                if (!ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, permissions[i])) {
                    // has denied to request permission
                    PermissionUnableAccessDialog.showDialog(
                            fragmentActivity.getSupportFragmentManager(),
                            permissions[i]);
                }
                // Returns on the first denial, leaving pendingPhoneNumber as it is.
                return;
            }
        }

        if (requestCode == REQUEST_PERMISSION_CALL) {
            if (pendingPhoneNumber != null) {
                callSipNumber(pendingPhoneNumber);
            }
            // Cleared after the attempt so a later result cannot dial it again.
            pendingPhoneNumber = null;
        }
    }

    /**
     * Handle the labelled number of a contact.
     *
     * @param number labelled number.
     */
    private void handleLabelledNumber(String number) {
        // Either opens SMS to the number or calls it, depending on needJumpToSms. A call is placed
        // in-app only when PBX calls are available and PSTN is off; otherwise the system dialer
        // opens.
        if (buddyInfo == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // Only the call branch below uses this value.
        boolean isPstn = PbxUtils.isPstnEnabled()
                || CmmSIPCallManager.getInstance().isPstnCallEnabled();
        if (needJumpToSms) {
            if (SmsUtils.isSmsEnabled()) {
                showSmsActivity(number);
            } else {
                // Otherwise fall back to the generic send-message screen.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Opens the generic send-message screen with the number as the only recipient.
                    ZMSendMessageFragment.show(activity, getFragmentManager(), null,
                            new String[]{number}, null,
                            null, null, null, null,
                            2
                    );
                }
            }
        } else {
            // Example: PBX calls available and PSTN off dials in-app; if PSTN is on by either
            // check, the system dialer opens with the normalized number.
            if (CmmSIPCallManager.getInstance().isPbxCallAvailable() && !isPstn) {
                // As long as it is not in some specific scenarios, try make a call.
                dialPhoneNumber(number);
            } else {
                // Try open dialler if we can't make a call directly.
                ZmMimeTypeUtils.openDialer(getContext(), PbxUtils.normalizeNumber(number));
            }
        }
    }

    /**
     * Holds a menu row's views looked up by id. Any of them may be missing, and onBindViewHolder
     * checks each one before using it.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder {
        private final TextView descriptionView;
        private final TextView titleView;
        private final ImageView iconView;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.menu_text);
            iconView = itemView.findViewById(R.id.menu_icon);
            descriptionView = itemView.findViewById(R.id.menu_desc);
        }

    }

    /**
     * One row: the label shown as the title, the number shown as the description, and the listener
     * run on tap.
     */
    static class MenuItemData {
        String label;
        OnItemClickListener listener;
        String number;

        @NonNull
        @Override
        public String toString() {
            // Joins the label and number with a space.
            return label + " " + number;
        }

        interface OnItemClickListener {
            void onItemClick(MenuItemData item);
        }
    }

    /**
     * Shows MenuItemData rows. It keeps its own copy of the items and uses the request code only
     * to choose whether rows show an icon.
     */
    static class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {

        List<MenuItemData> items = new ArrayList<>();
        private Context context;
        private int requestCode;

        public MenuAdapter(Context context, int requestCode) {
            this.context = context;
            this.requestCode = requestCode;
        }

        /**
         * Clears and then copies, so later changes to the caller's list do not affect the rows;
         * null leaves the list empty.
         */
        public void setItems(List<MenuItemData> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as its id.
            return position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            MenuItemData item = items.get(position);
            if (holder.titleView != null) {
                holder.titleView.setText(item.label);
            }
            if (holder.iconView != null) {
                // Message, fax and 110 requests show no icon; every other request shows the phone
                // icon.
                if (this.requestCode == REQUEST_SEND_MESSAGE ||
                        this.requestCode == REQUEST_SEND_FAX ||
                        this.requestCode == 110) {
                    holder.iconView.setImageDrawable(null);
                } else {
                    holder.iconView.setImageResource(MenuItem2.ICON_PHONE);
                }
            }
            if (holder.descriptionView != null) {
                // The description shows the number, with a spoken form built from its digits; it
                // is hidden when there is no number.
                if (!StringUtils.isEmptyOrNull(item.number)) {
                    holder.descriptionView.setVisibility(View.VISIBLE);
                    holder.descriptionView.setText(item.number);
                    holder.descriptionView.setContentDescription(SipTextUtils.spellDigitsList(item.number));
                } else {
                    holder.descriptionView.setVisibility(View.GONE);
                }
            }
            // A fresh click listener is set on every bind and captures this row's item; rows
            // without a listener do nothing when tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.listener != null) {
                        item.listener.onItemClick(item);
                    }
                }
            });
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the context passed at construction, which is the host activity.
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.zm_context_menu_item, parent, false);
            return new MenuViewHolder(view);
        }
    }
}
