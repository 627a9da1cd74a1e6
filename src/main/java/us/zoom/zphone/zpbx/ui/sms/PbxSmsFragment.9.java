package us.zoom.zphone.zpbx.ui.sms;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.prism.dialog.PrismAlertDialogBuilder;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMSendMessageFragment;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.view.mm.LinkData;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.eventbus.ItemListEvent;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletRouteReceiver;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.sms.util.SpamBlockHelper;

/**
 * Screen for one SMS conversation. It keeps the recipient chips in the input, the spam and
 * connection banners, the auto-reply state and the message and link context menus.
 */
public class PbxSmsFragment extends ZMDialogFragment implements SmsScheduleCallback, ZMKeyboardDetector.KeyboardListener, View.OnClickListener, PbxSmsRecyleView.ItemActionListener, SmsScheduledMessageBannerView.SessionActionListener, SmsContactListener, PBXMessageReplyBottomSheet.ReplyListener, PBXMessageReleaseBottomSheet.ReleaseListener, TabletRouteReceiver {

    private PbxSmsRecyleView messageListView;

    private EditText inputEditText;

    private TextView titleText;

    private String inputText;

    private ZMAlertView spamBannerView;

    private ZMAlertView alertView;
    private SelectableContactItem activeSession;
    private SmsScheduledMessageBannerView scheduledBannerView;

    private Set<String> selectedContacts = new HashSet<>();
    private boolean allowAutoReply = true;
    private int engageStatus = EngageStatus.NA;

    private View autoReplyHint;
    private ZMKeyboardDetector keyboardDetector;

    private boolean isKeyboardShowing;

    private String sessionId;

    private ProgressBar progressBar;

    private String pendingPhoneNumber;


    /**
     * Request code 11 is the dial flow and 3101 the save-to-album flow. Null arrays are ignored.
     * grantResults must be at least as long as permissions.
     */
    protected void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }

        if (requestCode == 11) {
            for (int i = 0; i < permissions.length; i++) {
                // The first denied permission ends the dial flow. When the system will no longer
                // show a rationale, an explanation dialog is shown instead. pendingPhoneNumber
                // stays set on this path.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        PermissionUnableAccessDialog.show(activity.getSupportFragmentManager(), permissions[i]);
                    }
                    return;
                }
            }
            // Reached only when every permission was granted. The number is cleared afterwards so
            // a later grant cannot dial it again.
            if (pendingPhoneNumber != null) {
                PbxUtils.callPhoneNumber(pendingPhoneNumber, titleText.getText().toString());
            }
            pendingPhoneNumber = null;
        } else if (requestCode == 3101) {
            // Checks the current permission state instead of reading grantResults.
            if (ZmPermissionUIUtils.hasStoragePermission((Fragment) this)) {
                saveMessageToAlbum();
            } else {
                showSaveResult(false);
            }
        }
    }

    /**
     * Only types 2 (spam) and 3 (possible spam) show a tip. Any other result, or a null array,
     * hides the banner.
     */
    private void updateSpamWarningFromRecipients(ContactSpan[] recipientSpans) {
        // spam type 2: spam, 3: possible spam
        int spamType = 0;

        if (recipientSpans != null) {
            for (int i = 0, n = recipientSpans.length; i < n; i++) {
                ContactSpan span = recipientSpans[i];
                int type = SpamBlockHelper.instance.getSpamType(span.getContact().getPhoneNumber());
                if (type == 2) {
                    spamType = type;
                }

                // spamType ends up as the largest type seen. For example, recipients of types 2
                // and 3 give 3, so the possible-spam tip is shown.
                if (spamType < type) {
                    spamType = type;
                }
            }
        }

        if (spamType == 2) {
            showWarningTip(R.string.zm_phone_sms_spam_warning_tip_913794);
        } else if (spamType == 3) {
            showWarningTip(R.string.zm_phone_sms_maybe_spam_warning_tip_913794);
        } else {
            if (spamBannerView != null) {
                spamBannerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds a recipient as a text chip at the end of the input. Emergency recipients rejected by
     * checkEmergencyRecipient add nothing.
     */
    private void insertRecipientChip(PBXMessageContact contact) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (checkEmergencyRecipient(contact)) {
            return;
        }

        Editable editable = inputEditText.getEditableText();
        ContactSpan span = new ContactSpan(context, contact, PbxUtils.isEmergencyNumber(contact.getPhoneNumber()) || PbxUtils.isShortNumber(contact.getPhoneNumber()));
        String displayName = contact.getScreenName(false);
        displayName = SpamBlockHelper.instance.getSpamDisplayName(contact.getPhoneNumber(), context, displayName);
        // The name is cut to 250dp with an ellipsis. The trailing comma is added afterwards, so it
        // is never cut and lies inside the span.
        displayName = TextUtils.ellipsize(displayName, inputEditText.getPaint(), UiUtils.dip2px(ZmBaseApplication.getInstance(), 250.0F), TextUtils.TruncateAt.END) + ",";
        int start = editable.length();
        int end = start + displayName.length();
        editable.append(displayName);
        // With EXCLUSIVE_EXCLUSIVE, text typed right before or after the chip does not join the
        // span.
        editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEditText.setSelection(end);
        inputEditText.setCursorVisible(true);
    }

    @Override
    public void onContactChanged(PBXMessageContact contact, boolean isSelected) {
        updateRecipientSpan(contact, isSelected);
        inputEditText.requestFocus();
        // The 300 ms delay lets focus settle first. The keyboard is opened only if it is not
        // already up.
        inputEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!keyboardDetector.isKeyboardShown()) {
                    KeyboardUtils.showSoftKeyboard(getActivity(), inputEditText);
                }
            }
        }, 300);
    }

    private void refreshReplyState(boolean withCall, boolean allowSend) {
        refreshInputState(withCall, allowSend, false);
    }

    private void setSessionInfo(SelectableContactItem item) {
        activeSession = item;
        // Auto-reply input state is applied only when the session has auto-reply active and
        // allowAutoReply is still set.
        if (activeSession != null && activeSession.getItem().isAutoReplyActive() && allowAutoReply) {
            applyInputState(true, true, true);
        }
        updateSpamWarning();
    }

    private void updateSpamWarningFromSession(SmsSession activeSession) {
        if (activeSession == null) {
            return;
        }
        List<PhoneProtos.PBXMessageContact> contactList = activeSession.getOtherContacts();
        // Without a contact list the banner is left as it is, not hidden.
        if (contactList == null) {
            return;
        }
        int type = SpamBlockHelper.instance.getMaxSpamType(activeSession);
        if (type == 2) {
            showWarningTip(R.string.zm_phone_sms_spam_warning_tip_913794);
        } else if (type == 3) {
            showWarningTip(R.string.zm_phone_sms_maybe_spam_warning_tip_913794);
        } else {
            if (spamBannerView != null) {
                spamBannerView.setVisibility(View.GONE);
            }
        }
    }

    private boolean isAutoReplyEnabled(SmsSession session, SelectableContactItem item) {
        if (session == null || item == null) {
            return false;
        }

        List<PhoneProtos.PBXMessageContact> contactList = session.getOtherContacts();
        boolean validPhoneNumber = true;

        // Only single-contact sessions are checked here. An empty or null list keeps
        // validPhoneNumber true, and multi-contact sessions fail on hasMultipleContacts below.
        if (!CollectionUtils.isEmpty(contactList) && contactList.size() == 1) {
            int numberType = contactList.get(0).getNumberType();
            // these number types cannot take an auto reply
            if (numberType == 4 ||
                    numberType == 5 ||
                    numberType == 6 ||
                    numberType == 0) {
                validPhoneNumber = false;
            }
        }
        boolean enableAutoReplyMsg = (!session.hasMultipleContacts())
                && item.getItem().isAutoReplyAllowed()
                && (validPhoneNumber);

        Logger2.info("PbxSmsFragment", "isEnableAutoReplyMsg: %s", enableAutoReplyMsg);
        return enableAutoReplyMsg;
    }

    @Override
    public void onMessageSelected(SmsItem item) {
        // unread incoming message
        if (item.getReadStatus() != 1 &&
                item.getReadStatus() != 2 &&
                item.getDirection() == 2) {
            // Stores the message id, not a contact.
            selectedContacts.add(item.getMessageId());
        }
    }

    @Override
    public boolean onMessageLongPress(View view, SmsItem item) {
        if (view != null && item != null) {
            showItemMenu(view, item);
            return true;
        }
        return false;
    }

    @Override
    public boolean onMessageLinkClick(View view, SmsItem item, String link) {
        if (FileOwnerHelper.isSessionLink(link)) {
            onSessionSelected(link);
        } else if (FileOwnerHelper.isPhoneLink(link)) {
            dialWithPermission(link);
        } else if (FileOwnerHelper.isContactLink(link)) {
            showContactMenu(link);
        } else {
            showLinkMenu(item, link);
        }
        return true;
    }

    /**
     * If this call hid the keyboard, the list is stopped and the menu waits 100 ms, so the item
     * rect is read after the layout shrinks back. With no list view no menu is shown.
     */
    private void showMessageMenuAt(View view, SmsItem item, int contextIndex, boolean hideKeyboardIfShown) {
        if (view != null && hideKeyboardIfShown(view)) {
            if (messageListView != null) {
                messageListView.stopScroll();
                messageListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buildMessageMenu(item, contextIndex, hideKeyboardIfShown);
                    }
                }, 100);
            }
        } else {
            buildMessageMenu(item, contextIndex, hideKeyboardIfShown);
        }
    }

    /**
     * A negative contextIndex means the whole message, which offers only copy, and only when there
     * is text. Otherwise hideKeyboardIfShown chooses the list: true indexes media files, false
     * other files. contextIndex must be within that list.
     */
    private void buildMessageMenu(final SmsItem item, final int contextIndex, final boolean hideKeyboardIfShown) {
        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }
        boolean isSignIn = isSignedInToWeb();
        final PbxSmsHeaderAdapter menuAdapter = new PbxSmsHeaderAdapter<>(getContext(), item);

        List<SmsMenuItem> items = new ArrayList<>();
        if (contextIndex < 0) {
            if (!StringUtils.isEmpty(item.getDisplayText())) {
                items.add(new SmsMenuItem(context.getString(R.string.zm_sip_sms_copy_message_187397), SmsMenuItem.ACTION_COPY));
            }
        } else if (!item.getMediaFiles().isEmpty() || !item.getOtherFiles().isEmpty()) {
            if (hideKeyboardIfShown) {
                SmsFileItem fileItem = item.getMediaFiles().get(contextIndex);
                if (fileItem != null && fileItem.isPreviewDownloaded()) {
                    items.add(new SmsMenuItem(context.getString(R.string.zm_mm_btn_save_image), SmsMenuItem.ACTION_SAVE_IMAGE, 0, contextIndex));
                    // Prefers the preview file and falls back to the local path when no preview
                    // path is set.
                    String localPath = fileItem.getPicturePreviewPath();
                    if (StringUtils.isEmpty(localPath)) {
                        localPath = fileItem.getLocalPath();
                    }
                    if (ZmMimeTypeUtils.canOpenWithApp(getActivity(), new File(localPath))) {
                        items.add(new SmsMenuItem(context.getString(R.string.zm_btn_open_with_app_617960), SmsMenuItem.ACTION_OPEN_IMAGE, 0, contextIndex));
                    }
                }
            } else {
                SmsFileItem fileItem = item.getOtherFiles().get(contextIndex);
                if (fileItem != null && fileItem.isDownloaded()) {
                    if (ZmMimeTypeUtils.canOpenWithApp(getActivity(), new File(fileItem.getLocalPath()))) {
                        items.add(new SmsMenuItem(context.getString(R.string.zm_btn_open_with_app_617960), SmsMenuItem.ACTION_OPEN_FILE, 0, contextIndex));
                    }
                }
            }
        }
        // Delete is offered only when signed in. It is the single item with a color and no
        // attachment index.
        if (isSignIn) {
            items.add(new SmsMenuItem(context.getString(R.string.zm_sip_sms_delete_message_187397), SmsMenuItem.ACTION_DELETE, getResources().getColor(R.color.zm_v2_txt_desctructive), -1));
        }
        // No menu is shown when nothing applies or when the item is not laid out on screen.
        if (items.size() == 0) {
            return;
        }
        menuAdapter.addAll(items);
        Rect targetRect = messageListView.getItemRect(item);
        if (targetRect == null) {
            return;
        }
        // The dialog is anchored at the item's top edge, with the item's height as the offset.
        int itemMiddle = targetRect.top;
        int headerOffset = targetRect.bottom - targetRect.top;

        PBXReactionContextMenuDialog.builder(context)
                .setMenu(menuAdapter, new PBXReactionContextMenuDialog.MenuListener() {
                    @Override
                    public void onMenuItemClick(View view, int index) {
                        // Menu clicks do nothing while the fragment has no session id.
                        if (TextUtils.isEmpty(sessionId)) {
                            return;
                        }
                        SmsMenuItem menuItem = (SmsMenuItem) menuAdapter.getItem(index);
                        if (menuItem != null) {
                            onMessageMenuItemSelected(menuItem, item);
                        }
                    }

                    @Override
                    public void onHeaderOffsetChanged(int yOffset) {
                        bindItemMargin(item, yOffset);
                    }
                })
                .setAnchor(itemMiddle, headerOffset)
                .setMessage(item)
                .setFileInfo(hideKeyboardIfShown, contextIndex)
                .build()
                .show(getFragmentManager());
    }

    private void onMessageMenuItemSelected(SmsMenuItem menuItem, SmsItem item) {
        int action = menuItem.getAction();
        switch (action) {
            case SmsMenuItem.ACTION_DELETE:
                deleteMessage(item);
                CmmSIPCallManager.getInstance().trackInteractionEvent(null, 143, 52, 40, 212, 585, 196);
                break;

            case SmsMenuItem.ACTION_COPY:
                copyMessageText(item);
                break;

            case SmsMenuItem.ACTION_SAVE_IMAGE:
                onSaveContextMenuItem(item, menuItem.contextIndex);
                break;

            case SmsMenuItem.ACTION_OPEN_FILE:
                saveImageFile(item, menuItem.contextIndex);
                break;

            case SmsMenuItem.ACTION_OPEN_IMAGE:
                openAttachmentFile(item, menuItem.contextIndex);
                break;
        }
    }

    @Subscribe
    public void onItemListEvent(ItemListEvent event) {
        String eventSessionId = event.getSessionId();
        List<String> messageIds = event.getMessageIds();
        // Events with an empty session id or no message ids are ignored. getMessageIds must not
        // return null.
        if (!StringUtils.isEmpty(eventSessionId) && messageIds.size() != 0) {
            onMessagesDeleted(eventSessionId, messageIds);
        }
    }

    /**
     * Joins with commas and no trailing comma. For example, (1, 2, 3) gives "1,2,3". Null or empty
     * input gives "".
     */
    private String joinToString(int... values) {
        if (values != null && values.length != 0) {
            StringBuilder builder = new StringBuilder();
            for (int value : values) {
                builder.append(value).append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        }
        return "";
    }

    /**
     * Returns true only when the file is hidden and the tip could be shown. Without a context a
     * hidden file returns false.
     */
    private boolean checkFileHidden(SmsFileItem fileItem) {
        Logger2.info("PbxSmsFragment", "isFileExist = %s , isRestrictByIPControl = %s",
                fileItem.isFileExist(), CmmSipApi.isRestrictByIPControl());
        Context context = getContext();
        if (fileItem.isHidden() && context != null) {
            new ZmDialog.ZmAlertDialogBuilder(context)
                    .setMessage(getResources().getString(R.string.zm_pbx_hide_sms_file_tip_506052)).create().show();
            return true;
        }
        return false;
    }

    private void showLinkMenu(SmsItem item, String link) {
        if (item != null && !StringUtils.isEmpty(link)) {
            Context context = getContext();
            if (isAdded() && context != null) {
                // This menu holds only open link and copy link.
                final PbxSmsHeaderAdapter menuAdapter = new PbxSmsHeaderAdapter<>(getContext(), item);
                List<ActionMenuItem> items = new ArrayList<>();
                items.add(new ActionMenuItem(context.getString(R.string.zm_mm_lbl_open_link_114679), ActionMenuItem.ACTION_OPEN_LINK));
                items.add(new ActionMenuItem(context.getString(R.string.zm_mm_copy_link_68764), ActionMenuItem.ACTION_COPY));
                menuAdapter.addAll(items);
                Rect targetRect = messageListView.getItemRect(item);
                if (targetRect == null) {
                    return;
                }
                int top = targetRect.top;
                int height = targetRect.bottom - top;
                PBXReactionContextMenuDialog.builder(getContext())
                        .setMenu(menuAdapter, new PBXReactionContextMenuDialog.MenuListener() {
                            @Override
                            public void onMenuItemClick(View view, int index) {
                                if (TextUtils.isEmpty(sessionId)) {
                                    return;
                                }
                                ActionMenuItem menuItem = (ActionMenuItem) menuAdapter.getItem(index);
                                onLinkMenuItemSelected(menuItem, link);
                            }

                            @Override
                            public void onHeaderOffsetChanged(int yOffset) {
                                bindItemMargin(item, yOffset);
                            }
                        })
                        .setHeader(DialogUtils.buildLinkTitle(getContext(), null, link))
                        .setAnchor(top, height)
                        .setMessage(item)
                        .build()
                        .show(getFragmentManager());
            }
        }
    }

    private void onLinkMenuItemSelected(ActionMenuItem menuItem, String link) {
        // Links are ignored once the fragment is detached.
        if (menuItem == null || StringUtils.isEmpty(link) || !isAdded()) {
            return;
        }
        switch (menuItem.getAction()) {
            case ActionMenuItem.ACTION_CALL:
                dialWithPermission(link);
                break;

            case ActionMenuItem.ACTION_COPY: {
                Context context = getContext();
                if (context != null) {
                    ZmMimeTypeUtils.copyText(context, (CharSequence) link);
                    ZmToast.show(context.getString(R.string.zm_msg_link_copied_to_clipboard_91380), 0);
                }
                break;
            }

            case ActionMenuItem.ACTION_SEND_MESSAGE: {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The PBX SMS screen needs a ZMActivity. When PBX SMS is off, the number goes to
                // the chat send-message screen.
                if (PbxFeatureOptions.isPbxSmsEnabled()) {
                    if (!(activity instanceof ZMActivity)) {
                        ThrowUtils.throwException(new ClassCastException("PbxSmsFragment-> onSelectLinkMenuItem: "
                                + activity));
                        // Keeps the cast below from running when the activity is not a ZMActivity.
                        return;
                    }
                    PBXSMSActivity.showAsToNumbers((ZMActivity) activity,
                            new ArrayList<>(Collections.singletonList(link)));
                } else {
                    ZMSendMessageFragment.show(activity, getFragmentManager(), null, new String[]{link}, null,
                            null, null, null, null, 2);
                }
                break;
            }

            case ActionMenuItem.ACTION_JOIN_MEETING:
                joinMeeting(link);
                break;

            case ActionMenuItem.ACTION_OPEN_LINK:
                ActivityUtils.openUrl(getContext(), link);
                break;
        }
    }

    @Override
    public void onMessageOption(SmsItem item, int optionCode) {
        handleFileDownload(item, optionCode);
    }

    @Override
    public void onMessageItemClick(View view, SmsItem item, int contextIndex) {
        showMessageMenuAt(view, item, contextIndex, true);
    }

    private void showConfirmDialog(String title, String msg, String posText, String negText, String eventId, int requestCode) {
        showConfirmDialogWithTag("", title, msg, posText, negText, eventId, requestCode);
    }

    /**
     * An empty message shows nothing. The dialog is posted as an event task and built from the
     * target fragment's activity. Nothing is shown if the fragment has no task manager or no
     * activity when the task runs.
     */
    private void showConfirmDialogWithTag(String tag, String title, String msg, String posText, String negText, String eventId, int requestCode) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager != null) {
            taskManager.postActionAsyncAlways(new EventTask(eventId) {
                @Override
                public void run(EventTarget target) {
                    if (target instanceof PbxSmsFragment) {
                        FragmentActivity activity = ((PbxSmsFragment) target).getActivity();
                        if (activity == null) {
                            return;
                        }
                        PrismAlertDialogBuilder builder = new PrismAlertDialogBuilder(activity);
                        builder.setTitle(title)
                                .setMessage(msg)
                                .setPositiveButton(posText, (dialog, which) -> {
                                    // The positive button hands back the tag and request code.
                                    // showConfirmDialog passes an empty tag.
                                    PbxSmsFragment.this.onConfirmDialogPositiveClick(tag, requestCode);
                                })
                                .setNegativeButton(negText, null);
                        builder.show();
                    } else {
                        ThrowUtils.throwNullPointer("PbxSmsFragment " + eventId);
                    }
                }
            });
        }
    }

    /**
     * The banner is inflated from its ViewStub on first use and kept in alertView. A ViewStub
     * inflates only once, so later calls must reuse the cached view.
     */
    private void showBanner(int bannerTip, String param, boolean isConnecting) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (alertView == null) {
            View root = getView();
            if (root == null) {
                return;
            }
            ViewStub bannerViewStub = root.findViewById(R.id.bannerViewStub);
            alertView = bannerViewStub.inflate().findViewById(R.id.bannerView);
        }

        if (alertView == null) {
            return;
        }

        // The banner shows only for a nonzero tip while engageStatus is NA or CURRENT_ENGAGED.
        // Otherwise it is hidden.
        if (bannerTip != 0 && engageStatus != EngageStatus.NOT_ENGAGED && engageStatus != EngageStatus.PEER_ENGAGED) {
            alertView.setVisibility(View.VISIBLE);
            // With a param the tip is a format string and param fills its argument.
            if (StringUtils.isEmpty(param)) {
                alertView.setText(bannerTip);
            } else {
                alertView.setText(getString(bannerTip, param));
            }
            // Connecting uses the error style. Everything else uses the warning style.
            if (isConnecting) {
                alertView.setBackground(getResources().getColor(R.color.zm_v2_maskpii_alert_bg));
                alertView.setImageResource(R.drawable.zm_ic_round_error);
            } else {
                alertView.setBackground(getResources().getColor(R.color.zm_v2_alert_view_warning_bg));
                alertView.setImageResource(R.drawable.zm_ic_triangle_warning);
            }
        } else {
            alertView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLinkDataClick(SmsItem message, LinkData linkData) {

    }

    @Override
    public void onSessionCleared() {

    }

    /**
     * Context menu entry for a message. contextIndex is -1 when the entry is not tied to an
     * attachment.
     */
    static class SmsMenuItem extends MenuItem2 {
        public static final int ACTION_DELETE = 1;
        public static final int ACTION_COPY = 2;
        public static final int ACTION_SAVE_IMAGE = 3;
        public static final int ACTION_OPEN_FILE = 4;
        public static final int ACTION_OPEN_IMAGE = 5;
        public static final int ACTION_NONE = 0;

        public int contextIndex = -1;

        /**
         * Only copy and save image have an icon. Other actions get -1.
         */
        private static int getIconForType(int actionType) {
            switch (actionType) {
                case ACTION_COPY:
                    return MenuItem2.ICON_COPY;

                case ACTION_SAVE_IMAGE:
                    return MenuItem2.ICON_SAVE_IMAGE;

                default:
                    return -1;

            }
        }

        public SmsMenuItem(String label, int actionType) {
            super(actionType, label);
            setCheckable(true);
            setPosition(getIconForType(actionType));
        }

        public SmsMenuItem(String label, int actionType, int color, int contextIndex) {
            super(actionType, label, color);
            this.contextIndex = contextIndex;
            setCheckable(true);
            setPosition(getIconForType(actionType));
        }
    }

    /**
     * Context menu entry for a link inside a message. Only copy has an icon.
     */
    static class ActionMenuItem extends MenuItem2 {
        public static final int ACTION_CALL = 0;
        public static final int ACTION_COPY = 1;
        public static final int ACTION_SEND_MESSAGE = 2;
        public static final int ACTION_JOIN_MEETING = 3;
        public static final int ACTION_OPEN_LINK = 4;

        private static int getIconFor(int action) {
            switch (action) {
                case ACTION_COPY:
                    return MenuItem2.ICON_COPY;
            }
            return -1;
        }

        public ActionMenuItem(String label, int action) {
            super(action, label);
            setCheckable(true);
            setPosition(getIconFor(action));
        }
    }

    /**
     * Engagement of the conversation. showBanner suppresses banners for NOT_ENGAGED and
     * PEER_ENGAGED.
     */
    private @interface EngageStatus {
        int NA = 0;
        int CURRENT_ENGAGED = 1;
        int PEER_ENGAGED = 2;
        int NOT_ENGAGED = 3;
    }


    /**
     * Confirms and deletes a single message. The ids travel in the arguments, so they survive the
     * dialog being recreated.
     */
    public static class DeleteMsgDialog extends ZMDialogFragment {
        private static final String MESSAGE_ID_ARG = "message_id";
        private static final String SESSION_ID_ARG = "session_id";

        public static void showDeleteDialog(FragmentManager manager, String messageId, String sessionId) {
            DeleteMsgDialog dialog = new DeleteMsgDialog();

            Bundle args = new Bundle();
            args.putString(MESSAGE_ID_ARG, messageId);
            args.putString(SESSION_ID_ARG, sessionId);
            dialog.setArguments(args);

            dialog.show(manager, DeleteMsgDialog.class.getName());
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            if (args == null) {
                // Missing arguments or ids give an empty dialog in place of a delete prompt.
                return createEmptyDialog();
            }
            String messageId = args.getString(MESSAGE_ID_ARG);
            String sessionId = args.getString(SESSION_ID_ARG);
            if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(messageId)) {
                return createEmptyDialog();
            }

            return new ZmDialog.ZmAlertDialogBuilder(requireActivity())
                    .setCancelable(true)
                    .setTitle(R.string.zm_sip_title_delete_message_117773)
                    .setMessage(R.string.zm_sip_lbl_delete_message_117773)
                    .setNegativeButton(R.string.zm_btn_cancel, null)
                    .setPositiveButton(R.string.zm_btn_delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            IPBXMessageAPI msgApi = CmmSIPMessageManager.getInstance().getMessageApi();
                            if (msgApi == null) {
                                return;
                            }
                            List<String> messageIds = new ArrayList<>();
                            messageIds.add(messageId);
                            PhoneProtos.DeleteMessageParamInput.Builder builer = PhoneProtos.DeleteMessageParamInput.newBuilder();
                            // Local sessions are addressed by local sid, others by session id.
                            if (CmmSIPMessageManager.getInstance().isLocalSession(sessionId)) {
                                builer.setLocalSid(sessionId);
                            } else {
                                builer.setSessionId(sessionId);
                            }
                            builer.addAllMessageIds(messageIds);
                            PhoneProtos.DeleteMessageOutput output = msgApi.deleteMessages(builer.build());
                            // A null result means the delete failed, and the error dialog needs a
                            // ZMActivity. A result with zero deleted messages shows nothing.
                            if (output == null) {
                                final FragmentActivity activity = getActivity();
                                if (activity instanceof ZMActivity) {
                                    DialogUtils2.showSimpleMessageDialog((ZMActivity) activity, R.string.zm_sip_delete_message_error_117773,
                                            R.string.zm_sip_try_later_117773, R.string.zm_btn_ok);
                                }
                            } else {
                                if (output.getDeletedMessagesCount() > 0) {
                                    // Posts only the ids the API reports as deleted.
                                    // onItemListEvent receives them and updates the list.
                                    ItemListEvent event = new ItemListEvent(sessionId, output.getDeletedMessagesList());
                                    EventBus.getDefault().post(event);
                                }
                            }
                        }
                    })
                    .create();
        }
    }
}
