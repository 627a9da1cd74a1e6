/*
 * Runs the SMS compose box of a phone chat: it turns typed text and picked images into outgoing
 * PBX messages, offers message templates and app shortcuts in the shortcut row, and saves or
 * restores a draft for each session. A send goes trySend, then sendMessageOrImages; images first
 * pass through the Rx pipeline in sendImages, then sendMessageToSession picks or creates the
 * session and sendPbxMessage hands the message to CmmSIPMessageManager. Listeners added in
 * onCreateView and removed in onDestroyView feed template results, shortcut updates and
 * feature-option changes back into the view. Fields such as sessionId, fromNumber,
 * recipientNumbers and imagePaths are inherited from ZmPhoneChatInputFragmentBase and shared by
 * these paths.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.ptapp.PhoneProtos;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileCopyUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.data.ContentFileInfo;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ValidatedFile;
import us.zoom.zmsg.msgapp.model.AtSpan;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.adapter.composeBox.vos.ComposeShortcutItem;
import us.zoom.zmsg.view.adapter.composeBox.vos.LocalShortcutsOptItems;
import us.zoom.zmsg.view.adapter.composeBox.vos.OptItem;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.SipMessageCache;
import us.zoom.zphone.utils.pbx.PbxItemViewFactory;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;
import us.zoom.zphone.zpbx.shortcut.IPhoneAppShortcutEventSinkUI;
import us.zoom.zphone.zpbx.shortcut.PhoneAppProxy;
import us.zoom.zphone.zpbx.shortcut.PhoneAppShortcutInfo;
import us.zoom.zphone.zpbx.shortcut.PhoneAppShortcutManager;
import us.zoom.zphone.zpbx.ui.SipMenuItem;
import us.zoom.zphone.zpbx.ui.ZmPhoneToastMsgDialog;

public class ZmPhoneChatInputFragment extends ZmPhoneChatInputFragmentBase {

    /**
     * Set only while a template menu is shown; updateTemplateList reads it to tell whether the
     * menu is still visible, and dismissContextMenu clears it.
     */
    private WeakReference<SimpleContextMenuDialog> contextMenuDialogRef;

    /**
     * Rebuilt each time showSmsTemplateMenu opens the menu; the click listener reads items from it
     * by position, and updateTemplateList replaces its data when fresh templates arrive.
     */
    private ContextMenuAdapter<SipMenuItem> smsTemplateAdapter;

    /**
     * Latches after the first non-empty text change, so the typing interaction event is sent at
     * most once per fragment instance.
     */
    private boolean typingReported = false;


    /**
     * Converts the server's zapp shortcut list into compose-row items and appends them after
     * anything already in itemList, such as the template shortcut.
     */
    private void appendShortcutItems(ArrayList<ComposeShortcutItem> itemList,
            PhoneProtos.PBXZAppShortcutListProto shortcutList) {
        // A missing list or an empty one leaves itemList unchanged.
        if (shortcutList == null) {
            return;
        }

        List<PhoneProtos.PBXZAppShortcutProto> shortcuts = shortcutList.getZappShortcutsList();
        if (CollectionUtils.isEmpty(shortcuts)) {
            return;
        }

        for (int i = 0; i < shortcuts.size(); i++) {
            PhoneProtos.PBXZAppShortcutProto shortcut = shortcuts.get(i);
            if (shortcut == null) {
                continue;
            }

            // The loop index is passed even when null entries are skipped, so ids follow each
            // shortcut's position in the proto list. The list item appended firstly will show
            // margin-start.
            ComposeShortcutItem shortcutItem = createShortcutItem(i, shortcut, itemList.isEmpty());
            // createShortcutItem returns null for unlabeled shortcuts, when there is no session
            // info, or when the app options don't match, so those shortcuts are simply dropped.
            if (shortcutItem != null) {
                itemList.add(shortcutItem);
            }

        }

    }

    /**
     * Without images this returns the text send's real result; with images it starts the
     * asynchronous conversion in sendImages and returns true at once, before any message has been
     * sent.
     */
    private boolean sendMessageOrImages(String text, List<String> imagePaths) {
        if (imagePaths == null || imagePaths.size() == 0) {
            return sendMessageToSession(text, null);
        } else {
            sendImages(text, imagePaths);
            return true;
        }
    }


    // send text & image-list included in it
    private boolean sendMessageToSession(String text, List<String> imageList) {
        // Sending goes ahead when the trimmed text is non-empty or the image list is non-empty;
        // for example "   " with a null list returns false here.
        if (!((text == null ? 0 : text.trim().length()) != 0
                || (imageList == null ? 0 : imageList.size()) != 0)
        ) {
            // empty text && empty image
            return false;
        }
        // validateRecipient can refuse the send before any data API or session work is done.
        if (!validateRecipient()) {
            return false;
        }
        IPBXMessageDataAPI messageDataApi = CmmSIPMessageManager.getInstance().getMessageDataAPI();
        if (messageDataApi == null) {
            return false;
        }

        // message text is limited to 500 characters
        if (text != null && text.length() > 500) {
            // For example a 620-character text keeps only its first 500 characters; the images are
            // not affected.
            text = text.substring(0, 500);
        }

        // With a known session the only other need is a sender number; without one the listener
        // still gets onMessageSent with a null message ID, and the call reports failure.
        if (!StringUtils.isEmptyOrNull(sessionId)) {
            if (StringUtils.isEmptyOrNull(fromNumber)) {
                if (chatListener != null) {
                    chatListener.onMessageSent(sessionId, null);
                }
                return false;
            }
            return sendPbxMessage(sessionId, text, imageList, false);
        } else {
            // From here on the session is not yet known, so recipient numbers are required to find
            // or create one.
            if (CollectionUtils.isEmpty(recipientNumbers)) {
                return false;
            }
            // If the session already has stored messages, the first one's to-contacts are checked,
            // and the send goes ahead with shouldSaveToChatList false only when at least one
            // contact has a non-empty phone number.
            if (sessionId != null && messageDataApi.getMessageCount(sessionId) > 0) {
                PhoneProtos.PBXMessage msg = messageDataApi.getMessageByIndex(sessionId, 0);
                if (msg == null) {
                    return false;
                }
                List<PhoneProtos.PBXMessageContact> toNumberList = msg.getToContactsList();
                if (!CollectionUtils.isEmpty(toNumberList)) {
                    List<String> checkRecipientNumbers = new ArrayList<>();
                    for (PhoneProtos.PBXMessageContact contact : toNumberList) {
                        String num = contact.getPhoneNumber();
                        if (!TextUtils.isEmpty(num)) {
                            checkRecipientNumbers.add(num);
                        }
                    }
                    if (checkRecipientNumbers.size() > 0) {
                        if (StringUtils.isEmptyOrNull(fromNumber)) {
                            if (chatListener != null) {
                                chatListener.onMessageSent(sessionId, null);
                            }
                            return false;
                        }
                        return sendPbxMessage(sessionId, text, imageList, false);
                    }
                }
            } else {
                // A new session is created from fromNumber and the recipients; the ID is stored in
                // the sessionId field so later sends reuse it, and true asks for the new
                // conversation to be saved to the chat list.
                List<String> recipients = recipientNumbers;
                if (!StringUtils.isEmptyOrNull(fromNumber) && !CollectionUtils.isEmpty(recipients)) {
                    if (StringUtils.isEmptyOrNull(sessionId)) {
                        sessionId = messageDataApi.createSession(fromNumber, recipients);
                        if (StringUtils.isEmptyOrNull(sessionId)) {
                            return false;
                        }
                    }
                    return sendPbxMessage(sessionId, text, imageList, true);
                }
            }

        }
        // Reached when a branch above finds no usable recipients or sender, so nothing is sent.
        return false;
    }

    /**
     * Appends template text to whatever is already typed, on a new line when the field is not
     * empty; for example "Hi" plus "See you soon" becomes "Hi\nSee you soon".
     */
    private void insertTemplateText(String templateContent) {
        if (!isAdded()) {
            return;
        }
        if (messageEditText == null || StringUtils.isEmptyOrNull(templateContent)) {
            return;
        }
        Editable editText = (Editable) messageEditText.getText();
        StringBuilder stringBuffer = new StringBuilder(editText != null ? editText : "");
        if (!StringUtils.isEmptyOrNull(stringBuffer)) {
            stringBuffer.append('\n');
            stringBuffer.append(templateContent);
        } else {
            stringBuffer.append(templateContent);
        }
        // The text is replaced as a whole, so spans in the old text are not carried over; focus
        // and a cursor at the end let the user keep typing after the template.
        messageEditText.setText(stringBuffer.toString());
        messageEditText.requestFocus();

        if (messageEditText.getText() != null) {
            messageEditText.setSelection(messageEditText.getText().length());
        }
    }

    /**
     * Dismisses the menu only while the weak reference still holds it; a collected dialog leaves
     * the reference in place.
     */
    private void dismissContextMenu() {
        if (contextMenuDialogRef != null && contextMenuDialogRef.get() != null) {
            contextMenuDialogRef.get().dismiss();
            contextMenuDialogRef = null;
        }
    }

    /**
     * Opens the template menu from the shortcut row, or shows an error toast when there is no
     * network or no web sign-in.
     */
    private void showSmsTemplateMenu() {
        if (!isAdded()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!(activity instanceof ZMActivity)) {
            // A host that is not a ZMActivity is reported through rethrowRuntime; the return keeps
            // the cast below from running if that call does not throw.
            ThrowUtils.rethrowRuntime(
                    new ClassCastException("ZmPhoneChatInputFragmentBase-> onClickSMSTemplate: "
                            + getActivity()));
            return;
        }
        FragmentManager fm = ((ZMActivity) activity).getSupportFragmentManager();
        Logger2.info("ZmPhoneChatInputFragmentBase", "onClickSMSTemplate: ");
        // templates need an active network and a web sign-in
        boolean isNetActive = NetworkUtils.isNetworkAvailable(getContext());
        IZmSignService service = ServiceBridge.getInstance().getService(IZmSignService.class);
        final SignLoginApp loginApp;
        boolean isSignIn = false;
        // A missing sign service or login app leaves isSignIn false, which leads to the error
        // toast below.
        if (service != null && (loginApp = service.getLoginApp()) != null) {
            isSignIn = loginApp.isWebSignedOn();
        }
        if (isNetActive && isSignIn) {
            // The manager builds the menu items for the current sender, recipients and session; an
            // empty result is only logged, with no toast.
            List<SipMenuItem> initialData = SmsTemplateManager.getInstance().getTemplateItems(fromNumber,
                    recipientNumbers, sessionId);
            if (CollectionUtils.isEmpty(initialData)) {
                Logger2.info("ZmPhoneChatInputFragmentBase", "onClickSMSTemplate: requestTemplateList size is zero");
                return;
            }
            Context context = getContext();
            if (context == null) {
                return;
            }
            // A fresh adapter is made for each opening; the label for each item comes from
            // ChatAppHelper.
            smsTemplateAdapter = new ContextMenuAdapter<SipMenuItem>(context) {
                @Override
                protected String getItemText(Object item) {
                    return ChatAppHelper.getItemText(
                            MessengerModule.getInstance(), item);
                }
            };

            smsTemplateAdapter.addAll(initialData);
            // inflate title
            BaseContextMenuDialog dialog = new SimpleContextMenuDialog.Builder(context)
                    .setExtraInfoView(
                            DialogUtils.createListDialogView(
                                    context,
                                    null,
                                    getString(
                                            R.string.zm_mm_sms_template_dialog_title_565871))
                    )
                    .setAdapter(smsTemplateAdapter, new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Logger2.info("ZmPhoneChatInputFragmentBase", "onContextMenuClick: ");
                            SipMenuItem item = smsTemplateAdapter.getItem(position);
                            // Only items whose data4 holds a PBXMessageTemplate open the detail
                            // dialog; other items just close the menu.
                            if (item != null && item.getData4() instanceof PhoneProtos.PBXMessageTemplate) {
                                PhoneProtos.PBXMessageTemplate messageTemplate
                                        = (PhoneProtos.PBXMessageTemplate) item.getData4();
                                showTemplateDetailDialog(messageTemplate);
                            }
                            // close dialog anyhow
                            dismissContextMenu();
                        }
                    })
                    .build();
            dialog.showDialog(fm);
            // The reference is stored after showing so that template results that arrive later can
            // refresh this menu while it is still visible.
            contextMenuDialogRef = new WeakReference<>((SimpleContextMenuDialog) dialog);
            // Records an interaction event once the menu is up; the numeric codes are passed as
            // they are.
            CmmSIPCallManager.getInstance().trackInteractionEvent(
                    null, 143, 55, 40,
                    255, 588, 196);
        } else {
            // Covers both a missing network and a missing sign-in with the same network error
            // toast.
            ZmToast.show(R.string.zm_pair_error_message_net_error_179549, 1);
        }
    }

    /**
     * Sends the interaction event with the codes given here.
     */
    private void reportSmsTemplateClick() {
        CmmSIPCallManager.getInstance().trackInteractionEvent(
                null, 143, 53, 40,
                255, 586, 196);
    }

    @Override
    protected void onEmojiClick() {
        super.onEmojiClick();
        // The base handling of the emoji button runs first, then the event from
        // reportSmsTemplateClick is recorded.
        reportSmsTemplateClick();
    }

    @Override
    protected void onMessageSent() {
        // Resets the compose box after a send: it clears the text, command spans, the scheduled
        // message and the input, brings the more and send buttons back, and hides the schedule
        // controls.
        if (messageEditText == null) {
            return;
        }
        messageEditText.setText("");

        messageEditText.clearCommands();
        scheduledMessage = null;

        clearInput();
        if (moreOptsButton != null) {
            moreOptsButton.setVisibility(View.VISIBLE);
        }
        if (sendButtonsPanel != null) {
            sendButtonsPanel.setVisibility(View.VISIBLE);
        }

        if (cancelScheduleButton != null) {
            cancelScheduleButton.setVisibility(View.GONE);
        }

        if (schedulePanel != null) {
            schedulePanel.setVisibility(View.GONE);
        }
    }

    /**
     * Send text & images by MMS, when there are images not text-only
     */
    public void sendImages(final String text, List<String> imagePaths) {
        // concatMap handles the paths one at a time and in order, so the converted files keep the
        // order the user picked; each path yields one temp file or nothing.
        Disposable disposable = Observable.fromIterable(imagePaths)
                .concatMap(filePath -> {
                    Logger2.info("ZmPhoneChatInputFragmentBase", "sendPbxMMSImages, concatMap apply, "
                            + "filePath=%s", filePath);
                    String uri;

                    // Content and file URIs are read through the app context; without that context
                    // the image is skipped.
                    if (filePath.startsWith("content:") || filePath.startsWith("file:")) {
                        Uri cvtUri = Uri.parse(filePath);
                        if (ZmBaseApplication.getAppContext() == null) {
                            return Observable.empty();
                        }
                        String mimeType = FileUtils.getMimeType(ZmBaseApplication.getAppContext(), cvtUri);
                        // GIFs are copied byte for byte into a temp .gif file instead of being
                        // compressed.
                        if (!StringUtils.isEmptyOrNull(mimeType) && "image/gif".equals(mimeType)) {
                            uri = AppUtil.createTempFile("pic", getSessionDataPath(), "gif");
                            if (FileCopyUtils.copyFileFromUri(ZmBaseApplication.getAppContext(), cvtUri, uri)) {
                                return Observable.just(uri);
                            }
                        } else {
                            // Other URI images are compressed to a temp file with a png extension
                            // for PNG and a jpg extension for everything else, with 2 * 1024 *
                            // 1024 = 2,097,152 passed as the compression limit.
                            String ext = "jpg";
                            if ("image/png".equals(mimeType)) {
                                ext = "png";
                            }
                            uri = AppUtil.createTempFile("pic", getSessionDataPath(), ext);
                            if (BitmapUtil.compressImageFromUri(ZmBaseApplication.getAppContext(), cvtUri, uri,
                                    2 * 1024 * 1024)) {
                                return Observable.just(uri);
                            }

                            Logger2.info("ZmPhoneChatInputFragmentBase",
                                    "sendPbxMMSImages, compressImageFromUri failed!");
                        }
                    } else {
                        // Plain paths get their MIME type from the file itself, with the same
                        // rules: GIFs copied, PNGs and others compressed.
                        String suffix = "jpg";
                        String mimeType = BitmapUtil.getImageMimeType(filePath);
                        if ("image/gif".equals(mimeType)) {
                            suffix = "gif";
                            uri = AppUtil.createTempFile("pic", getSessionDataPath(), suffix);
                            if (FileCopyUtils.copyFile(filePath, uri)) {
                                return Observable.just(uri);
                            }
                        } else if ("image/png".equals(mimeType)) {
                            suffix = "png";
                            uri = AppUtil.createTempFile("pic", getSessionDataPath(), suffix);
                            if (BitmapUtil.compressImage(filePath, uri, 2 * 1024 * 1024)) {
                                return Observable.just(uri);
                            }
                        } else {
                            uri = AppUtil.createTempFile("pic", getSessionDataPath(), suffix);
                            if (BitmapUtil.compressImage(filePath, uri, 2 * 1024 * 1024)) {
                                return Observable.just(uri);
                            }
                        }
                    }

                    // A failed copy or compression becomes an empty result, so that image is
                    // dropped and the rest of the stream goes on.
                    return Observable.empty();
                })
                .filter(s -> !StringUtils.isEmptyOrNull(s))
                .toList()
                .subscribe(list -> {
                    // Once all paths are done, the surviving temp files are sent together with the
                    // text; if none survive, only a non-empty text is sent on its own.
                    if (list != null && list.size() != 0) {

                        Logger2.info("ZmPhoneChatInputFragmentBase", "sendPbxMMSImages accept, text:" + text);

                        for (String biao : list) {
                            Logger2.info("ZmPhoneChatInputFragmentBase", "sendPbxMMSImages accept, filePath:" + biao);
                        }

                        sendMessageToSession(text, list);
                    } else {
                        boolean cantSend = StringUtils.isEmptyOrNull(text);
                        if (!cantSend) {
                            sendMessageToSession(text, null);
                        }

                    }
                });

        // Adding the subscription to disposables ties its lifetime to the fragment's cleanup.
        disposables.add(disposable);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The session ID comes only from the arguments; without arguments the shortcuts, the
        // initial content and the edit-text listeners are never set up.
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        sessionId = arguments.getString("sessionId");

        initShortcutsAdapter();

        loadInitialContent();

        if (messageEditText != null) {
            messageEditText.addTextChangedListener(textWatcher);
            messageEditText.setOnCommandActionListener(this);


            // Command text is bound only for a clean start, with no scheduled message ID, no
            // initial text and no initial images, so it never overwrites content that was passed
            // in.
            if ((scheduledMessage == null || StringUtils.isEmptyOrNull(scheduledMessage.getScheduleId()))
                    && StringUtils.isEmptyOrNull(initialText) && CollectionUtils.isEmpty(initialImagePaths)) {
                PbxItemViewFactory.bindCommandText(messageEditText, sessionId, null);
            }
        }

        // Cleared after use, so the initial text and images are applied only on this first setup.
        initialText = null;
        initialImagePaths = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Each listener added here is removed in onDestroyView, so the callbacks stop reaching
        // this fragment once its view is gone.
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().addListener(moduleListener);
        CmmSIPMessageManager.getInstance().addMessageEventListener(messageEventSink);
        PhoneAppShortcutManager.getInstance().addListener(shortcutEventSink);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The draft is saved first, while messageEditText and imagePaths are still in place, and
        // before the listeners and the base view are torn down.
        saveDraft();

        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().removeListener(moduleListener);
        CmmSIPMessageManager.getInstance().removeMessageEventListener(messageEventSink);
        PhoneAppShortcutManager.getInstance().removeListener(shortcutEventSink);

        super.onDestroyView();
    }

    /**
     * Stores the current text and images for this session in SipMessageCache; an empty text with
     * no images calls sendMessage for the session instead of saving.
     */
    public void saveDraft() {
        if (messageEditText == null) {
            return;
        }

        Context appContext = ZmBaseApplication.getAppContext();
        if (appContext == null) {
            return;
        }

        Editable editable = (Editable) messageEditText.getEditableText();

        // remove protected char-sequence
        int len = editable.length();
        // Only a mention span at the very start of the text is kept, and only when it begins with
        // '@' and ends with a space; every other span is dropped.
        AtSpan[] alls = editable.getSpans(0, len, AtSpan.class);
        if (alls != null && alls.length > 0) {
            for (AtSpan all : alls) {
                int end = editable.getSpanEnd(all);
                int start = editable.getSpanStart(all);
                if (start < 0 || end < 0) {
                    // invalid span that we have to remove it anyway
                    editable.removeSpan(all);
                    continue;
                }
                // A span away from the start loses its span but keeps its text.
                if (start != 0) {
                    editable.removeSpan(all);
                    continue;
                }

                if (editable.charAt(start) != '@') {
                    editable.removeSpan(all);
                    continue;
                }
                // A leading mention without a trailing space loses its text as well; for example
                // "@Ann hello" with the span over "@Ann" checks 'n' at index 3 and saves " hello".
                if (editable.charAt(end - 1) != ' ') {
                    editable.removeSpan(all);
                    editable.delete(start, end);
                }
            }
        }

        if (StringUtils.isEmptyOrNull(editable) && CollectionUtils.isEmpty(imagePaths)) {
            SipMessageCache.getInstance().sendMessage(sessionId);
        } else {
            SipMessageCache.getInstance().saveMessage(sessionId, editable.toString(), imagePaths);
        }
    }

    /**
     * The template shortcut is added only when SmsTemplateManager allows templates for this sender
     * and session, and it is always marked as the first item.
     */
    private void addSmsTemplateShortcut(ArrayList<ComposeShortcutItem> itemList) {
        if (SmsTemplateManager.getInstance().canUseTemplate(fromNumber, sessionInfo)) {
            ComposeShortcutItem smsTemplateItem = new ComposeShortcutItem(
                    LocalShortcutsOptItems.SMS_TEMPLATE.getOptItem(), this::showSmsTemplateMenu);
            smsTemplateItem.setFirstItem(true);
            smsTemplateItem.setItemType(0);
            itemList.add(smsTemplateItem);
        }
    }

    @Override
    protected void onShortcutsBuilt(ArrayList<ComposeShortcutItem> itemList) {
        // Builds the row in a fixed order: the template shortcut first, then the zapp shortcuts,
        // so when the template is present no zapp item gets the first-item margin.
        if (!isAdded()) {
            return ;
        }

        // sms-template is in the very frontMost
        addSmsTemplateShortcut(itemList);

        PhoneProtos.PBXZAppShortcutListProto shortcutList
                = PhoneAppShortcutManager.getInstance().getShortcutList();
        appendShortcutItems(itemList, shortcutList);
    }

    /**
     * Opens a zapp shortcut by copying the proto into a PhoneAppShortcutInfo tagged with this
     * session and the compose source string.
     */
    private void openZappShortcut(PhoneProtos.PBXZAppShortcutProto shortcutProto) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (shortcutProto == null || StringUtils.isEmptyOrNull(shortcutProto.getZoomAppId())) {
            Logger2.error("ZmPhoneChatInputFragmentBase",
                    "onClickPbxZappShortcut: proto == null or proto.getZoomAppId() == null");
            return;
        }

        PhoneAppShortcutInfo shortcut = new PhoneAppShortcutInfo();
        shortcut.setAppId(shortcutProto.getZoomAppId());
        shortcut.setActionId(StringUtils.safeString(shortcutProto.getActionId()));
        String title = StringUtils.safeString(shortcutProto.getTitle());
        String label = StringUtils.safeString(shortcutProto.getLabel());
        // An empty title falls back to the label; for example title "" and label "Notes" give the
        // title "Notes".
        title = StringUtils.isEmptyOrNull(title) ? label : title;
        shortcut.setLabel(label);

        shortcut.setIconPath(StringUtils.safeString(shortcutProto.getLocalIcon()));
        shortcut.setAction(shortcutProto.getAction());
        shortcut.setAppFeature(shortcutProto.getFeatures());
        shortcut.setRequiredAppOptions(shortcutProto.getRequiredAppOptions());
        shortcut.setUrl(StringUtils.safeString(shortcutProto.getLink()));
        shortcut.setHideApp(shortcutProto.getHideApp());
        shortcut.setHideTitle(shortcutProto.getHideTitle());

        shortcut.setTitle(title);

        shortcut.setSessionId(sessionId);
        shortcut.setOpenSrcStr("shortcutInCompose");

        PhoneAppProxy appProxy = new PhoneAppProxy(shortcut);
        appProxy.openPbxApp(activity);
    }

    /**
     * disableSending locks the text field, the emoji button and the more button, while
     * disableOptions alone controls sendEnabled.
     */
    public void setInputEnabled(boolean disableSending, boolean disableOptions, boolean overwriteContentOnEnable) {
        if (disableSending)
            applyInputMode(0, false);
        if (messageEditText != null) {
            boolean wasEnabled = messageEditText.isEnabled();
            messageEditText.setEnabled(!disableSending);

            // The draft is cleared only when the flag is set and the field goes from disabled back
            // to enabled, not when it was already enabled.
            if (overwriteContentOnEnable && !disableSending && !wasEnabled) {
                messageEditText.setText(""); // overwrite draft with empty string
            }
        }
        if (emojiButton != null) emojiButton.setEnabled(!disableSending);
        if (moreOptsButton != null) moreOptsButton.setEnabled(!disableSending);
        sendEnabled = !disableOptions;
        updateSendEnabled();
    }

    /**
     * Turns one proto into a compose item, or returns null when it has no label, there is no
     * session info, or its required app options share no bit with the session's.
     */
    private ComposeShortcutItem createShortcutItem(int index,
            PhoneProtos.PBXZAppShortcutProto proto, boolean isFirst) {
        if (proto == null || StringUtils.isEmptyOrNull(proto.getLabel())) {
            return null;
        }
        if (sessionInfo == null) {
            return null;
        }

        // A bitwise AND, for example required 0b0100 with session options 0b0110 gives 0b0100, so
        // the item is shown, while required 0b0001 gives 0 and hides it.
        if ((proto.getRequiredAppOptions() & sessionInfo.getItem().getAppOptions()) == 0) {
            return null;
        }

        int iconId = 0;
        int textActionId = 0;

        String title = proto.getLabel();
        String image = proto.getLocalIcon();

        // ids of pbx zapp shortcuts start at 65536
        OptItem option = new OptItem(65536 + index,
                iconId, textActionId, title, image,
                proto.getZoomAppId()
        );

        // The action ID is kept as the tag because updateShortcutIcon matches on app ID plus this
        // tag.
        option.setTag((Object) proto.getActionId());

        ComposeShortcutItem shortcutItem = new ComposeShortcutItem(option);
        shortcutItem.setFirstItem(isFirst);
        shortcutItem.setItemType(0);

        // The lambda holds the proto, so a click opens exactly the shortcut this item was built
        // from.
        shortcutItem.setShortcutOptClickListener(() -> openZappShortcut(proto));

        return shortcutItem;
    }

    @Override
    public boolean trySend(CommandEditText et, List<String> imagePaths, List<String> filePaths) {
        // filePaths is not used; only the text and imagePaths go to sendMessageOrImages after the
        // interaction event is recorded.
        if (et == null) {
            return false;
        }
        CmmSIPCallManager.getInstance().trackInteractionEvent(
                null, 143, 56, 40,
                255, 589, 196);
        return sendMessageOrImages(et.getText().toString(), imagePaths);
    }

    /**
     * Shows a template's name, description and content; the positive button goes on to
     * showMissingFieldDialog, and the other buttons just close the dialog.
     */
    private void showTemplateDetailDialog(PhoneProtos.PBXMessageTemplate messageTemplate) {
        if (!isAdded()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        ZMActivity zmActivity = (ZMActivity) activity;

        // A template without an ID, name or content is only logged and never shown.
        if (messageTemplate == null || StringUtils.isEmptyOrNull(messageTemplate.getId())
                || StringUtils.isEmptyOrNull(messageTemplate.getName())
                || StringUtils.isEmptyOrNull(messageTemplate.getContent())) {
            Logger2.info("ZmPhoneChatInputFragmentBase",
                    "onSelectedTemplateContextMenu: messageTemplate info null");
            return;
        }
        String title = messageTemplate.getName();

        View messageView = View.inflate(
                activity,
                R.layout.zm_pbx_sms_template_detail_dialog_content,
                null
        );
        if (messageView == null) {
            Logger2.info("ZmPhoneChatInputFragmentBase",
                    "onSelectedTemplateContextMenu: dialog contentView is null");
            return;
        }
        TextView msgView = messageView.findViewById(R.id.alert_dialog_msg);
        if (msgView == null) {
            Logger2.info("ZmPhoneChatInputFragmentBase",
                    "onSelectedTemplateContextMenu: msgView of dialog contentView is null");
            return;
        }
        msgView.setText(messageTemplate.getContent());
        String title2 = messageTemplate.getDescription();
        String verifyString = "";

        String postTitle = getString(R.string.zm_mm_sms_template_use_text_565871);
        DialogUtils2.showAlertDialogWithView(
                zmActivity,
                true,
                title,
                title2,
                verifyString,
                messageView,
                postTitle,
                (dialog, which) -> showMissingFieldDialog(messageTemplate),
                false,
                "",
                (dialog, which) -> {
                },
                false,
                getString(R.string.zm_btn_cancel),
                (dialog, which) -> {
                },
                true
        );
    }

    /**
     * Resolves the template for this session and recipients. An empty first value inserts the
     * resolved second value at once; otherwise a dialog lists the first value and inserts the
     * second only when the user continues.
     */
    private void showMissingFieldDialog(PhoneProtos.PBXMessageTemplate messageTemplate) {
        if (!isAdded()) {
            return;
        }
        if (messageTemplate == null || StringUtils.isEmptyOrNull(messageTemplate.getId())
                || StringUtils.isEmptyOrNull(messageTemplate.getName())
                || StringUtils.isEmptyOrNull(messageTemplate.getContent())) {
            Logger2.info("ZmPhoneChatInputFragmentBase",
                    "checkShowTemplateMissingFieldDialog: messageTemplate info is null");
            return;
        }
        Pair<String, String> resultTemplate =
                SmsTemplateManager.getInstance().resolveTemplate(
                        messageTemplate, sessionId, recipientNumbers
                );
        if (resultTemplate == null) {
            Logger2.info("ZmPhoneChatInputFragmentBase",
                    "checkShowTemplateMissingFieldDialog: Pair<String, String> resultTemplate is null");
            return;
        }
        if (StringUtils.isEmptyOrNull(resultTemplate.first)) {
            Logger2.info("ZmPhoneChatInputFragmentBase",
                    "checkShowTemplateMissingFieldDialog:  no missing field");
            insertTemplateText(resultTemplate.second);
            return;
        }

        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }

        ZMActivity zmActivity = (ZMActivity) activity;

        String title = getString(R.string.zm_mm_sms_template_missing_dialog_title_565871);
        String title2 = getString(R.string.zm_mm_sms_template_missing_dialog_content_565871);

        View messageView = View.inflate(
                activity,
                R.layout.zm_pbx_sms_template_missing_field_dialog_content,
                null);
        if (messageView == null) {
            Logger2.info("ZmPhoneChatInputFragmentBase",
                    "checkShowTemplateMissingFieldDialog: dialog view is null");
            return;
        }

        TextView msgView = messageView.findViewById(R.id.alert_dialog_msg);
        TextView msgSubView = messageView.findViewById(R.id.alert_dialog_sub_msg);
        if (msgView == null || msgSubView == null) {
            return;
        }
        msgView.setText(title2);
        msgSubView.setText(resultTemplate.first);
        String postTitle = getString(R.string.zm_btn_continue);

        DialogUtils2.showAlertDialogWithView(
                zmActivity,
                true,
                title,
                "",
                "",
                messageView,
                postTitle,
                (dialog, which) -> insertTemplateText(resultTemplate.second),
                false,
                "",
                (dialog, which) -> { },
                false,
                getString(R.string.cancel),
                (dialog, which) -> { },
                true
        );
    }

    private void updateTemplateList(int errorCode, String sessionID, String fromNumber,
            PhoneProtos.PBXMessageTemplateList templateList) {
        if (!isAdded()) {
            return;
        }
        // check dialog shown?
        if (contextMenuDialogRef == null
                || contextMenuDialogRef.get() == null
                || !contextMenuDialogRef.get().isVisible()) {
            return;
        }

        // On an error the menu stays up with its cached items when the cache for this sender has
        // any; only an empty cache closes it and shows the load-failure toast.
        if (errorCode != 0) {
            if (CollectionUtils.isEmpty(SmsTemplateManager.getInstance().getCachedTemplates(this.fromNumber))) {
                dismissContextMenu();
                ZmToast.show(
                        getString(R.string.zm_mm_sms_template_load_fail_hint_text_565871),
                        1
                );
            }
            return;
        }

        // On success the items are rebuilt from the returned list for the current sender,
        // recipients and session, and replace the adapter data.
        List<SipMenuItem> newData = SmsTemplateManager.getInstance().getTemplateItemsFromList(templateList,
                this.fromNumber, recipientNumbers, sessionId);
        if (smsTemplateAdapter != null) {
            smsTemplateAdapter.setData(newData);
        }

    }

    private void onTemplatesRequestDone(int errorCode, String sessionID, String fromNumber,
            PhoneProtos.PBXMessageTemplateList templateList) {
        if (!isAdded()) {
            return;
        }

        // The parameter fromNumber shadows the field; results for another sender number are
        // ignored.
        if (!StringUtils.isSameString(fromNumber, this.fromNumber)) {
            return;
        }
        // The update is queued as an EventTask and runs only when the target is this fragment
        // type, rather than being applied directly from the callback.
        getNonNullEventTaskManagerOrThrowException().push(new EventTask("OnRequestDoneForTemplates") {
            @Override
            public void run(EventTarget target) {
                if (target instanceof ZmPhoneChatInputFragment) {
                    updateTemplateList(errorCode, sessionID, fromNumber, templateList);
                }
            }
        });
    }

    /**
     * Only a non-empty shortcut update rebuilds the row; a null or empty update leaves the current
     * shortcuts as they are.
     */
    private void refreshShortcutList(PhoneProtos.PBXZAppShortcutListProto proto) {
        if (proto != null) {
            List<PhoneProtos.PBXZAppShortcutProto> protoList = proto.getZappShortcutsList();
            if (!CollectionUtils.isEmpty(protoList)) {
                refreshShortcuts(false);
            }
        }
    }

    /**
     * Finds the first item whose app ID and string tag match the downloaded icon's app and action
     * IDs, sets its icon path, and refreshes only that position.
     */
    private void updateShortcutIcon(PhoneProtos.PBXZAppShortcutIconProto proto) {
        if (shortcutsAdapter == null || shortcutsAdapter.getItemCount() == 0) {
            // adapter or shortcut list is invalid
            return;
        }

        if (proto == null || StringUtils.isEmptyOrNull(proto.getLocalIcon())) {
            return;
        }

        List<ComposeShortcutItem> itemList = shortcutsAdapter.getItems();
        if (CollectionUtils.isEmpty(itemList)) {
            return;
        }

        for (int i = 0; i < itemList.size(); i++) {
            ComposeShortcutItem item = itemList.get(i);
            if (item == null) {
                continue;
            }
            OptItem opt = item.getOptItem();
            Object tag = opt.getTag();
            if (StringUtils.isSameStringNonNull(opt.getAppId(), proto.getZoomAppId())
                    && tag instanceof String
                    && StringUtils.isSameStringNonNull((String) opt.getTag(), proto.getActionId())) {

                opt.setIconUrl(proto.getLocalIcon());

                shortcutsAdapter.notifyItemChanged(i);
                return;
            }

        }
    }

    /**
     * Checks the restored attachment files of the current session and attaches the valid images.
     */
    @Override
    public void onDraftLoaded(String sid, String text, Object attachInfo) {
        if (!(attachInfo instanceof SipMessageCache.MessageInfo)) {
            return;
        }
        SipMessageCache.MessageInfo messageInfo = (SipMessageCache.MessageInfo) attachInfo;

        // Drafts for any other session are ignored, and so are drafts with no stored paths.
        if (!StringUtils.isSameString(sessionId, sid)) {
            return;
        }
        if (CollectionUtils.isEmpty(messageInfo.getReceivers())) {
            return;
        }
        String mimeType;

        Context context = getContext();
        if (context == null) {
            return;
        }
        HashSet<ValidatedFile> invalidFiles = new HashSet<>();
        ArrayList<String> gifFiles = new ArrayList<>();
        ArrayList<String> imageFiles = new ArrayList<>();
        for (String path : messageInfo.getReceivers()) {
            if (StringUtils.isEmptyOrNull(path)) {
                continue;
            }
            boolean isFileExist;
            if (path.startsWith("content://")) {
                Uri uri = Uri.parse(path);
                ContentFileInfo typeInfo = ZmMimeTypeUtils.getFileInfo(context, uri);
                isFileExist = typeInfo != null;
                mimeType = isFileExist ? typeInfo.getMimeType() : "";
            } else {
                File file = new File(path);
                isFileExist = file.exists();
                ZmMimeTypeUtils.MimeTypeInfo info = ZmMimeTypeUtils.getMimeTypeInfo(file);
                mimeType = info != null ? info.mimeType : "";
            }

            if (!isFileExist) {
                // file is not exist
                continue;
            }

            if (isGifMimeType(mimeType)) {
                int validation = getFileValidationType(path, true);
                // A validation result of 1 keeps the file; any other value is recorded with the
                // file in invalidFiles.
                if (validation == 1) {
                    gifFiles.add(path);
                } else {
                    invalidFiles.add(new ValidatedFile(validation, path));
                }
            } else {
                int validation = getFileValidationType(path, false);
                if (validation == 1) {
                    imageFiles.add(path);
                } else {
                    invalidFiles.add(new ValidatedFile(validation, path));
                }
            }

        }
        // Invalid files are reported before any valid ones are attached.
        showGifTooLargeError(invalidFiles);
        // GIFs take priority over still images: they are attached only when no images are pending
        // and attachments are enabled, otherwise a toast dialog explains that the attachment can't
        // be sent.
        if (!CollectionUtils.isEmpty(gifFiles)) {
            if (CollectionUtils.isEmpty(imagePaths)) {
                if (isSmsAttachmentEnabled()) {
                    onPhotosChosen(gifFiles);
                } else if (context instanceof FragmentActivity) {
                    ZmPhoneToastMsgDialog.newInstance(
                            getString(R.string.zm_mm_sms_cannot_send_attachment_toast_content_734694)
                    ).show(((FragmentActivity) context).getSupportFragmentManager(),
                            ZmPhoneToastMsgDialog.class.getName());
                }
            }
        } else if (!CollectionUtils.isEmpty(imageFiles)) {
            // Still images are restored only when no stickers are pending.
            if (CollectionUtils.isEmpty(pendingStickerPaths)) {
                onPhotosChosen(imageFiles);
            }
        }
    }

    @Override
    protected void onInputTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        Logger2.info("ZmPhoneChatInputFragmentBase", "afterUserMessageTextChanged: %s", s);
        // Records the typing event the first time the text becomes non-empty; later changes are
        // only logged.
        if (!typingReported && s.length() > 0) {
            CmmSIPCallManager.getInstance().trackPhoneInteractEvent(
                    55, 2,
                    66,
                    42, 6
            );
            typingReported = true;
        }
    }

    /**
     * Sends the text and images to the given session.
     *
     * @return true if the message was handed over for sending
     */
    private boolean sendPbxMessage(String sessionId, String msg,
            List<String> imageList, boolean shouldSaveToChatList) {
        Logger2.info("ZmPhoneChatInputFragmentBase",
                "requestSendPBXMessage() called with: sessionId = [" + sessionId + "], text = ["
                + msg + "], from_number = [" + fromNumber + "]");
        String msgID = CmmSIPMessageManager.getInstance().sendMessage(
                sessionId, msg, imageList, fromNumber, recipientNumbers, shouldSaveToChatList);
        Logger2.info("ZmPhoneChatInputFragmentBase", "requestSendPBXMessage() msgID:%s", msgID);
        // An empty message ID means the send was not accepted; the text, images and preview are
        // left as they are so the user can retry.
        if (StringUtils.isEmptyOrNull(msgID)) {
            return false;
        }
        if (chatListener != null) {
            chatListener.onMessageSent(sessionId, msgID);
        }
        if (messageEditText != null) {
            messageEditText.setText("");
        }
        // This clears the fragment's imagePaths field, not the imageList argument, and then
        // updates whether sending is enabled.
        if (!CollectionUtils.isEmpty(imagePaths)) {
            imagePaths.clear();
            updateSendEnabled();
        }

        if (previewContainer != null) {
            previewContainer.setVisibility(View.GONE);
        }

        return true;
    }

    @Override
    public boolean isScheduleSupported() {
        // Scheduling is turned off for this compose box.
        return false;
    }

    private IPBXModuleListenerUI.IPBXModuleListener moduleListener =
            new IPBXModuleListenerUI.IPBXModuleListenerAdapter() {
        @Override
        public void onUserStatusChanged(int status) {
            super.onUserStatusChanged(status);
            // A user status change may change whether attachments are allowed, so the restriction
            // is checked again.
            checkAttachmentRestriction();
        }
    };

    private IDataServiceListenerUI.IDataServiceListener dataServiceListener =
            new IDataServiceListenerUI.EmptyIDataServiceListener() {
                @Override
                public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> changedFeatureOptions) {
                    super.OnPBXFeatureOptionsChanged(changedFeatureOptions);
                    // Only changes to feature bits 45, 46 or 121 trigger the attachment check;
                    // other bits are ignored.
                    if (PbxFeatureOptions.hasFeatureBit(changedFeatureOptions, 45)
                            || PbxFeatureOptions.hasFeatureBit(changedFeatureOptions, 46)
                            || PbxFeatureOptions.hasFeatureBit(changedFeatureOptions, 121)) {
                        checkAttachmentRestriction();
                    }
                }

                @Override
                public void OnRequestDoneForUpdatePBXFeatureOptions(boolean success,
                        List<PhoneProtos.CmmPBXFeatureOptionBit>
                                featureOptions) {
                    super.OnRequestDoneForUpdatePBXFeatureOptions(success, featureOptions);
                    // The same check runs after a successful feature-option update that includes
                    // any of those bits.
                    if (success && (PbxFeatureOptions.hasFeatureBit(featureOptions, 45)
                            || PbxFeatureOptions.hasFeatureBit(featureOptions, 46)
                            || PbxFeatureOptions.hasFeatureBit(featureOptions, 121))) {
                        checkAttachmentRestriction();
                    }
                }

                @Override
                public void onQueryPBXUserInfoDone(boolean success, final
                PhoneProtos.CmmPBXWebResponseProto proto) {
                    super.onQueryPBXUserInfoDone(success, proto);
                    // Successful user info also refreshes stickers already placed in the text,
                    // besides the attachment check.
                    if (success) {
                        checkAttachmentRestriction();
                        refreshStickersInText();
                    }
                }
            };

    private IPBXMessageEventSinkUI.PBXMessageEventListener messageEventSink
            = new IPBXMessageEventSinkUI.PBXMessageEventAdapter() {
        @Override
        public void onRequestDoneForTemplates(final int errorCode, final String sessionID, final String fromNumber,
                PhoneProtos.PBXMessageTemplateList templateList) {
            // Template results are passed on to onTemplatesRequestDone, which filters them by
            // sender number.
            onTemplatesRequestDone(errorCode, sessionID, fromNumber, templateList);
        }
    };

    private final IPhoneAppShortcutEventSinkUI.IPhoneAppShortcutListener shortcutEventSink =
            new IPhoneAppShortcutEventSinkUI.IPhoneAppShortcutListenerAdapter() {

                @Override
                public void onMessageShortcutsUpdate(PhoneProtos.PBXZAppShortcutListProto proto) {

                    // Shortcut list updates rebuild the row, and icon downloads patch single items
                    // in place.
                    refreshShortcutList(proto);
                }

                @Override
                public void onShortcutIconDownloaded(
                        PhoneProtos.PBXZAppShortcutIconProto proto) {

                    updateShortcutIcon(proto);
                }
            };

    // Members the class's own code calls (its piece holding them is missing)

    /** The draft already holds picked images, which the photo picker then shows as selected. */
    @Override
    public boolean hasExistingPhotes() {
        // True when the draft already holds at least one picked image path.
        return !CollectionUtils.isEmpty(imagePaths);
    }

    // Members the class's own code calls (its piece holding them is missing)

    /** The GIF test the other SMS inputs make on a file's MIME type. */
    private boolean isGifMimeType(String mimeType) {
        // An exact, case-sensitive match against "image/gif"; a null or empty type is never
        // treated as GIF.
        return "image/gif".equals(mimeType);
    }
}
