/*
 * Base compose box for SMS conversations: a text field with a 500-character limit, an emoji and
 * sticker panel, a row of photo and camera shortcuts, an attachment preview strip, and send,
 * long-press schedule and edit-schedule actions. The inputMode field (keyboard, options or emoji)
 * is the shared state that applyInputMode turns into panel visibility, icons and keyboard state.
 * Picked, captured, pasted and sticker images all land in imagePaths, with sticker metadata in
 * attachmentMap, and filesAdapter shows them. The send button's enabled state is recomputed from
 * text length, attachments and recipients. Subclasses decide how sending works through trySend and
 * onMessageSent.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.CameraActivity;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.fragment.factory.PermissionDialogFactory;
import com.belrozo.videobox.ptapp.PhoneProtos;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.data.FileInfo;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.core.TaskRunner;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.glide.GlideHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.businesscommon.IBusinessCommonService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.DebounceClickListener;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.FileSizeLimiter;
import us.zoom.zimmsg.IMPhotoPickerActivity;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.dialog.InformationBarriesDialog;
import us.zoom.zmsg.fragment.composebox.EmojiInputHandler;
import us.zoom.zmsg.mediaplayer.ZMMediaPlayerActivity;
import us.zoom.zmsg.message.send.MessageSendUtilsKt;
import us.zoom.zmsg.model.ValidatedFile;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.DraftSpanInfo;
import us.zoom.zmsg.photopicker.PhotoInfo;
import us.zoom.zmsg.photopicker.PhotoPickerBuilder;
import us.zoom.zmsg.photopicker.PhotoPickerCallback;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.sticker.Sticker;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.adapter.composeBox.vos.ComposeShortcutItem;
import us.zoom.zmsg.view.adapter.composeBox.vos.LocalShortcutsOptItems;
import us.zoom.zmsg.view.mm.SelfEmojiSticker;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.ZmPhoneToastMsgDialog;
import us.zoom.zphone.zpbx.ui.sms.sticker.EmojiInputFilter;
import us.zoom.zphone.zpbx.ui.sms.sticker.StickerManager;
import us.zoom.zphone.zpbx.ui.sms.sticker.ZmPhoneStickerInputViewFragment;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

/**
 * Abstract dialog fragment that subclasses complete with trySend, onMessageSent and
 * hasExistingPhotes. It is its own click listener for the more-options, emoji and schedule
 * buttons, receives keyboard-committed content through onCommitContent, and does nothing on
 * command actions. A host wires it up with setChatListener, setKeyboardDetector, bindSession and
 * setSessionId or setRecipients, and forwards keyboard open and close events and back presses to
 * the matching public methods.
 */
public abstract class ZmPhoneChatInputFragmentBase extends ZMDialogFragment
    implements View.OnClickListener, CommandEditText.CommitListener, CommandEditText.OnCommandActionListener {
    public static final String TAG = "ZmPhoneChatInputFragmentBase";

    public static final String ARG_SESSION_ID = "sessionId";

    /**
     * Request codes for startActivityForResult and permission requests; onActivityResult and
     * handlePermissionResult branch on them, so each must stay distinct from the others and from
     * the literal 137 and 7001 codes handled there. REQ_PHOTO serves both the system document
     * picker and the in-app photo picker, and isMultiPickerEnabled, not the code, tells their
     * results apart.
     */
    private static final int REQ_PHOTO = 134;

    private static final int REQ_CAMERA = 135;

    private static final int REQ_CAMERA_CUSTOM = 146;

    private static final int REQ_CAMERA_PERMISSION = 138;
    private static final int REQ_PHOTO_SHORTCUT = 9001;
    /**
     * Prefix of the temp files that onCommitContent creates for keyboard-committed content.
     * Removing a preview photo deletes the file only if its name starts with this prefix, so files
     * whose names lack it stay on disk.
     */
    public static final String TEMP_INPUT_PREFIX = "temp_input";

    /**
     * Values of inputMode: keyboard shows the soft keyboard, options shows the shortcut row, and
     * emoji shows the sticker panel. MODE_PANEL shares the value 1 with MODE_OPTIONS.
     */
    protected static final int MODE_KEYBOARD = 0;
    protected static final int MODE_OPTIONS = 1;
    protected static final int MODE_EMOJI = 2;

    protected static final int MODE_PANEL = 1;

    /**
     * Character limit for the message. updateSendEnabled disables sending above it, onEditSchedule
     * and openScheduleDateTimePicker check the same 500 on the trimmed text, and the
     * remaining-count label appears from 480 characters.
     */
    public static final int MAX_TEXT_LENGTH = 500;

    /**
     * GIF size cap in bytes, 2 × 1024 × 1024; getFileValidationType reports a larger GIF as
     * GIF_OVERSIZE.
     */
    protected static final int MAX_GIF_SIZE = 2097152;
    /**
     * Current panel mode. Callers assign it and then call setInputMode or applyInputMode, which
     * act only on their argument, so the field and the shown panels stay in step only through
     * those calls.
     */
    protected int inputMode = MODE_KEYBOARD;
    /**
     * Runs all delayed panel, keyboard and listener callbacks; onDestroy removes everything posted
     * to it.
     */
    protected Handler handler = new Handler();
    /**
     * When set, the next onResume clears it and returns to keyboard mode.
     */
    protected boolean needsModeReset = false;
    /**
     * Written to the saved state under "mImageUri" and restored from it in onCreate.
     */
    private Uri imageUri;
    protected ImageButton cancelScheduleButton;
    protected ImageButton editScheduleButton;
    protected String sessionId;
    protected SelectableContactItem sessionInfo;
    protected ImageView moreOptsButton;
    protected RecyclerView optsRecyclerView;
    protected PBXInputOperationAdapter shortcutsAdapter;
    protected ImageButton emojiButton;
    protected ImageView sendButton;
    protected ViewGroup actionsPanel;
    protected FrameLayout emojiPanel;
    protected ZmPhoneStickerInputViewFragment stickerFragment;
    protected CommandEditText messageEditText;
    protected PBXMultipartFilesAdapter filesAdapter;
    protected ViewGroup previewContainer;
    protected RecyclerView photoRecyclerView;
    /**
     * Paths or content URIs of the attached images, in send order. onPhotosChosen and
     * onPreviewPhotosChosen replace this list rather than append to it, and trySend receives it.
     */
    protected ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Holds sticker metadata keyed by attachment path for paths that came from the sticker panel.
     * Insertion order is kept, and onPreviewPhotosChosen drops keys that are no longer in
     * imagePaths.
     */
    protected LinkedHashMap<String, DraftSpanInfo> attachmentMap = new LinkedHashMap<>();
    /**
     * Paths added through addFileAttachments, passed to trySend as the sticker list; the file
     * delete handler checks this list before imagePaths.
     */
    protected ArrayList<String> pendingStickerPaths = new ArrayList<>();
    protected ZMKeyboardDetector keyboardDetector;
    protected SmsScheduleCallback chatListener;
    /**
     * Recipients for a new conversation that has no session yet; updateSendEnabled needs either
     * this list or a sessionId.
     */
    protected List<String> recipientNumbers = null;
    /**
     * Non-null while an existing scheduled message is being edited. It switches
     * updateScheduleLayout to the cancel and edit buttons and seeds the text and images in
     * loadInitialContent.
     */
    protected SmsScheduleMessageItem scheduledMessage = null;
    protected String sessionDataPath;
    protected String initialText = null;
    protected List<String> initialImagePaths = null;
    protected String fromNumber;
    /**
     * Holds the background copy started by onCommitContent; disposeAll in onDestroy cancels any
     * copy still running.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    private FocusListener focusListener;
    protected View sendPanel;
    protected View sendButtonsPanel;
    protected View toolbarGroup;
    protected View inputBox;
    /**
     * Extra gate ANDed into updateSendEnabled's result; this class never changes it from true.
     */
    protected boolean sendEnabled = true;
    private View sendTextPanel;
    protected View schedulePanel;
    private TextView charsLeftText;

    /**
     * Read only by isSchedulableChatType, where the values 2 and 4 hide the scheduled-send option.
     */
    protected int chatType = 0;

    /**
     * Kept as a single Runnable instance so postDelayedShowKeyboard can remove a pending call
     * before posting again; a fresh method reference on each call would not match in
     * removeCallbacks.
     */
    private final Runnable showKeyboardRunnable = this::showKeyboard;

    /**
     * Send taps go through DebounceClickListener's onDebouncedClick rather than plain onClick; the
     * Ctrl+Enter key path in onCreateView calls onSendClick directly.
     */
    private final View.OnClickListener sendClickListener = new DebounceClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            ZmPhoneChatInputFragmentBase.this.onSendClick();
        }
    };

    /**
     * A long press on send opens the more-send-options menu. It returns true, consuming the event,
     * so no click follows the long press.
     */
    private final View.OnLongClickListener sendLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ZmPhoneChatInputFragmentBase.this.showMoreSendOptions();

            return true;
        }
    };

    /**
     * Forwards messenger events to this fragment's handlers. It is added in onStart and removed in
     * onStop, so events arrive only while the fragment is started.
     */
    private final IZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {

        @Override
        public void Indicate_BlockedUsersAdded(List<String> list, MessengerInstance messengerInstance) {
            ZmPhoneChatInputFragmentBase.this.onBlockedUsersAdded(list);
        }

        @Override
        public void Indicate_BlockedUsersRemoved(List<String> list) {
            ZmPhoneChatInputFragmentBase.this.Indicate_BlockedUsersRemoved(list);
        }

        @Override
        public void Indicate_BlockedUsersUpdated() {
            ZmPhoneChatInputFragmentBase.this.Indicate_BlockedUsersUpdated();
        }

        @Override
        public void NotifyInfoBarriesMsg(String sessionId, String notifyText) {
            ZmPhoneChatInputFragmentBase.this.NotifyInfoBarriesMsg(sessionId, notifyText);
        }

        @Override
        public void Notify_ComposeShortcutsUpdate() {
            ZmPhoneChatInputFragmentBase.this.Notify_ComposeShortcutsUpdate();
        }
    };

    /**
     * Created once by getFileActionListener and then reused, so every adapter call gets the same
     * instance; the photo listener below follows the same pattern.
     */
    private FilePreviewView.FileClickListener fileActionListener = null;

    private PhotoPickerCallback photoPickerListener = null;
    /**
     * Time of the last accepted resetInputModeDebounced call, in elapsedRealtime milliseconds.
     */
    private long lastEmojiClickTime = 0;

    /**
     * Set by refreshShortcuts. It becomes true only when toggleMoreOptions opens the options row,
     * and stays unchanged while the shortcut adapter does not exist.
     */
    private boolean shortcutsPending = true;

    /**
     * Subclass hook: when it returns true, openPhotoPicker preselects the current images and
     * sticker keys in the picker.
     */
    public abstract boolean hasExistingPhotes();

    protected TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each character change reports an interaction event to the call manager, before
            // afterTextChanged runs.
            CmmSIPCallManager.getInstance().trackInteractionEvent(null, 143, 56, 41, 255, 455, 196);
        }

        @Override
        public void afterTextChanged(Editable s) {

            // While CommandEditText reports an update in progress, both the count refresh and the
            // subclass hook are skipped.
            if (messageEditText != null && messageEditText.isUpdating()) {
                return;
            }
            // Refreshes the remaining-count label and the send button, then lets the subclass
            // react to the new text.
            refreshCharCount();
            onInputTextChanged(s);
        }
    };

    /**
     * The subclass sends the field's content, the image paths and the pending sticker paths. A
     * true result makes onSendClick call onMessageSent.
     */
    public abstract boolean trySend(CommandEditText inputView, List<String> imagePaths, List<String> stickerUrls);

    /**
     * Subclass hook run after a successful send, after a schedule is cancelled and after a
     * schedule edit is submitted.
     */
    protected abstract void onMessageSent();

    protected void onInputTextChanged(Editable s) {

    }


    /**
     * Toggles between emoji and keyboard modes and does nothing before web sign-on. It first makes
     * sure the sticker fragment is added to emojiPanel. If stickers are disabled for the bound
     * contact, the button is hidden and the mode falls back to keyboard. Otherwise it asks the
     * private-sticker manager to sync its list, focuses the field if it is shown, and flips the
     * mode.
     */
    protected void onEmojiClick() {
        if (!MessengerModule.getInstance().isWebSignedOn()) {
            Logger2.info(TAG, "onClickBtnEmoji before web sign on, ignore");
            return;
        }

        showEmojiFragment();

        if (stickerFragment != null && !isStickerEnabled()) {
            View btnEmoji = emojiButton;
            if (btnEmoji != null) {
                btnEmoji.setVisibility(View.GONE);
            }
            inputMode = MODE_KEYBOARD;
            setInputMode(inputMode);
            return;
        }

        CommandEditText inputView = messageEditText;
        if (inputView == null) {
            return;
        }
        MMPrivateStickerMgr privateStickerMgr = MessengerModule.getInstance().getPrivateStickerMgr();
        if (privateStickerMgr != null) {
            privateStickerMgr.syncStickerList();
        }
        if (inputView.isShown()) {
            inputView.requestFocus();
        }
        if (inputMode == MODE_EMOJI) {
            inputMode = MODE_KEYBOARD;
            setInputMode(inputMode);
        } else {
            inputMode = MODE_EMOJI;
            setInputMode(inputMode);
        }
    }


    /**
     * Animated mode change. The animate flag only decides whether keyboard mode raises the soft
     * keyboard when it closes the sticker panel.
     */
    protected void setInputMode(int mode) {
        applyInputMode(mode, true);
    }

    public void setInputFocusable(boolean enabled) {
        if (messageEditText != null) {
            messageEditText.setFocusable(enabled);
        }
    }

    protected void setEmojiButtonVisible(boolean visible) {
        if (emojiButton != null) {
            emojiButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides the sticker fragment inside emojiPanel in one reordering-allowed transaction
     * with open or close transitions. The container is made visible before showing, but hiding
     * leaves the container's own visibility alone. Nothing changes until showEmojiFragment has
     * added the fragment, or when getFragmentManagerByType(2) returns null.
     */
    protected void setEmojiPanelVisible(boolean visible) {
        if (emojiPanel == null || stickerFragment == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        if (visible) {
            emojiPanel.setVisibility(View.VISIBLE);
        }
        FragmentOperator operator = new FragmentOperator(fragmentManager);
        operator.execute(op -> {
            op.setReorderingAllowed(true);
            if (stickerFragment != null && stickerFragment.isAdded()) {
                if (!visible) {
                    op.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    op.hide(stickerFragment);
                } else {
                    op.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    op.show(stickerFragment);
                }
            }
        });
    }

    /**
     * Both the send button and Ctrl+Enter end here, with zero-width spaces replaced before the
     * subclass reads the text.
     */
    protected void onSendClick() {
        stripZeroWidthSpaces(messageEditText);
        if (trySend(messageEditText, imagePaths, pendingStickerPaths)) {
            onMessageSent();
        }
    }

    public void showKeyboard() {
        KeyboardUtils.showSoftInput(getActivity(), messageEditText);
    }

    /**
     * Removes all attachments but keeps the typed text. It hides the preview, empties imagePaths,
     * attachmentMap, the adapter and pendingStickerPaths, notifies the subclass, then passes false
     * to updateGestureFinish.
     */
    protected void clearInput() {
        if (previewContainer != null) {
            setPreviewVisibility(false, false);
        }
        imagePaths.clear();
        attachmentMap.clear();
        if (filesAdapter != null) {
            filesAdapter.clearAll();
        }
        pendingStickerPaths.clear();
        onStateChanged();
        updateGestureFinish(false);
    }


    /**
     * Fails only when there is no session and PbxUtils rejects recipientNumbers; any non-empty
     * session id passes. On failure it shows an invalid-recipient alert and asks the message
     * manager to remove the formatted fromNumber from its blocked numbers. If that removal
     * succeeded, it notifies the PbxSmsFragment found by its class-name tag.
     */
    protected boolean validateRecipient() {
        if (TextUtils.isEmpty(sessionId) && !PbxUtils.isValidRecipientList(recipientNumbers)) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ZMActivity) {
                DialogUtils2.showResAlertDialog((ZMActivity) activity, R.string.zm_sip_invalid_recipient_117773,
                    R.string.zm_sip_invalid_recipient_msg_136896,
                    R.string.zm_btn_ok);
            }
            boolean removed = CmmSIPMessageManager.getInstance().removeBlockedNumber(PbxUtils.formatPhoneNumber(fromNumber));
            if (removed && activity instanceof ZMActivity) {
                Fragment fragment = ((ZMActivity) activity).getSupportFragmentManager()
                    .findFragmentByTag(PbxSmsFragment.class.getName());
                if (fragment instanceof PbxSmsFragment) {
                    ((PbxSmsFragment) fragment).onInvalidRecipient();
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Stores text and images to prefill. loadInitialContent applies them, but a loaded scheduled
     * message's images and text take precedence over them.
     */
    public void setInitialContent(String initialText, List<String> imagePaths) {
        this.initialText = initialText;
        this.initialImagePaths = imagePaths;
    }

    /**
     * Accepts exactly GIF, PNG and JPEG, the same set as the document picker's MIME filter;
     * onCommitContent drops any other type.
     */
    public boolean isSupportedImageType(String mimeType) {
        if ("image/gif".equals(mimeType) || "image/png".equals(mimeType)
            || "image/jpeg".equals(mimeType)) {
            return true;
        }
        return false;
    }

    /**
     * Applies a mode to the panels, icons and keyboard, then notifies onInputLayoutChanged. It
     * does nothing before the views and the sticker fragment exist, or when the app context is
     * null. For example, after a mode is applied at t = 1000 ms, a call at 1300 is dropped and one
     * at 1450 runs. The send-text panel's left margin is reset to 0 here, and
     * updateScheduleLayout, which every branch calls, may set it again.
     */
    protected void applyInputMode(int mode, boolean animate) {
        if (!isAdded()) {
            return;

        }
        if (moreOptsButton == null || sendButton == null || stickerFragment == null) {
            return;
        }
        if (messageEditText == null) {
            return;
        }
        // Ignore mode changes arriving within 400 ms of the previous one.
        long nowMillis = SystemClock.elapsedRealtime();
        if (nowMillis - lastPanelUpdateTime < 400) {
            return;
        }
        lastPanelUpdateTime = nowMillis;
        if (sendPanel != null) {
            sendPanel.setVisibility(View.VISIBLE);
        }
        if (sendTextPanel != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) sendTextPanel.getLayoutParams();
            lp.setMargins(0, lp.topMargin, lp.rightMargin, lp.bottomMargin);
        }
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return;
        }
        switch (mode) {
            case MODE_EMOJI:
                // Emoji mode hides the keyboard at once, shows the panel 50 ms later through
                // showBottomPanel, swaps the emoji icon for a keyboard icon, and tells the
                // listener 100 ms later that the panel is shown.
                KeyboardUtils.hideSoftInput(getActivity(), messageEditText);
                updateScheduleLayout();
                if (optsRecyclerView != null) {
                    optsRecyclerView.setVisibility(View.GONE);
                }
                moreOptsButton.setImageResource(R.drawable.zm_mm_more_btn);
                moreOptsButton.setContentDescription(getString(R.string.zm_description_mm_more_btn_show_115414));

                handler.postDelayed(ZmPhoneChatInputFragmentBase.this::showBottomPanel, 50);
                if (emojiButton != null) {
                    emojiButton.setImageResource(R.drawable.zm_mm_setmode_keyboard_btn);
                    emojiButton.setContentDescription(getString(R.string.zm_description_mm_btn_mode_keyboard_307509));
                }
                if (chatListener != null) {
                    handler.postDelayed(() -> chatListener.onInputPanelShown(), 100);
                }
                break;
            case MODE_KEYBOARD:
                // Keyboard mode touches the sticker panel only if it is showing: it hides the
                // panel, leaves sticker search, and raises the keyboard only when animate is true.
                // On Android R and later, these panel and options-row changes are posted to the
                // handler instead of running inline.
                if (stickerFragment != null && stickerFragment.isPanelShowing()) {
                    if (ZmOsUtils.isAtLeastR()) {
                        handler.post(() -> {
                            setEmojiPanelVisible(false);
                            if (stickerFragment.isSearchMode()) {
                                stickerFragment.setSearchMode(false);
                            }
                        });
                    } else {
                        setEmojiPanelVisible(false);
                        if (stickerFragment.isSearchMode()) {
                            stickerFragment.setSearchMode(false);
                        }
                    }
                    if (animate) {
                        showKeyboard();
                    }
                }
                updateScheduleLayout();
                if (ZmOsUtils.isAtLeastR()) {
                    handler.post(() -> {
                        if (optsRecyclerView != null) {
                            optsRecyclerView.setVisibility(View.GONE);
                        }
                    });
                } else if (optsRecyclerView != null) {
                    optsRecyclerView.setVisibility(View.GONE);
                }
                moreOptsButton.setImageResource(R.drawable.zm_mm_more_btn);
                moreOptsButton.setContentDescription(getString(R.string.zm_description_mm_more_btn_show_115414));
                if (emojiButton != null) {
                    emojiButton.setImageResource(R.drawable.zm_mm_emoji_btn);
                    emojiButton.setContentDescription(getString(R.string.zm_description_mm_btn_mode_emoji_307509));
                }
                break;
            case MODE_OPTIONS:
                // With the keyboard open, the options row appears 200 ms later and
                // onInputPanelShown fires then; with the keyboard closed, the row shows at once.
                // In every case the emoji panel is hidden and onInputPanelShown is also posted at
                // 100 ms, so an open keyboard leads to two notifications.
                if (keyboardDetector != null && keyboardDetector.isKeyboardOpen()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (optsRecyclerView != null) {
                                optsRecyclerView.setVisibility(View.VISIBLE);
                            }
                            if (chatListener != null) {
                                chatListener.onInputPanelShown();
                            }
                        }
                    }, 200);
                } else if (optsRecyclerView != null) {
                    optsRecyclerView.setVisibility(View.VISIBLE);
                }
                updateScheduleLayout();
                moreOptsButton.setImageResource(R.drawable.zm_mm_less_btn);
                moreOptsButton.setContentDescription(getString(R.string.zm_description_mm_more_btn_hide_115414));

                setEmojiPanelVisible(false);
                if (emojiButton != null) {
                    emojiButton.setImageResource(R.drawable.zm_mm_emoji_btn);
                    emojiButton.setContentDescription(getString(R.string.zm_description_mm_btn_mode_emoji_307509));
                }
                if (chatListener != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            chatListener.onInputPanelShown();
                        }
                    }, 100);
                }
                break;
        }
        if (chatListener != null) {
            chatListener.onInputLayoutChanged();
        }
    }

    /**
     * elapsedRealtime of the last call applyInputMode accepted, compared against its 400 ms
     * window.
     */
    private long lastPanelUpdateTime = 0;

    /**
     * Returns to keyboard mode without raising the keyboard, ignoring calls within 200 ms of the
     * previous accepted one. This window is separate from applyInputMode's 400 ms window, so a
     * call accepted here can still be dropped there.
     */
    public void resetInputModeDebounced() {
        long nowMillis = SystemClock.elapsedRealtime();
        if (nowMillis - lastEmojiClickTime < 200) {
            return;
        }
        lastEmojiClickTime = nowMillis;
        inputMode = MODE_KEYBOARD;
        applyInputMode(inputMode, false);
    }

    /**
     * Closes the emoji or options panel: back to keyboard mode, without raising the keyboard.
     */
    public void closePanel() {
        inputMode = MODE_KEYBOARD;
        applyInputMode(inputMode, false);
    }

    /**
     * Handler for the cancel-schedule button. It sends onScheduleCanceled with two empty strings,
     * runs onMessageSent and drops the field's focus. It returns false only when the fragment is
     * not attached.
     */
    public boolean resetScheduleInput() {
        if (!isAdded()) {
            return false;
        }
        if (chatListener != null) {
            chatListener.onScheduleCanceled("", "");
        }

        onMessageSent();
        if (messageEditText != null) {
            messageEditText.clearFocus();
        }

        return true;
    }

    /**
     * Saves edits to the scheduled message being edited. It needs a schedule id, non-blank text or
     * at least one image, trimmed text of at most 500 characters, a valid recipient, and a
     * schedule record that the message manager still finds. The stored record is converted, its
     * text and image list are replaced with the current input, and it is passed to
     * onScheduleMessage before the usual post-send reset.
     */
    protected void onEditSchedule() {
        if (!isAdded()) {
            return;
        }
        if (scheduledMessage == null || StringUtils.isEmptyOrNull(scheduledMessage.getScheduleId())) {
            return;
        }

        if (messageEditText == null) {
            return;
        }

        stripZeroWidthSpaces(messageEditText);

        String text = null;
        EditText edtMessage = messageEditText;
        if (edtMessage != null) {
            Editable editable = edtMessage.getText();
            if (editable != null) {
                text = editable.toString().trim();
            }
        }

        if (StringUtils.isEmptyOrNull(text) && CollectionUtils.isEmpty(imagePaths)) {
            return;
        }

        if (text != null && text.length() > 500) {
            return;
        }

        if (!validateRecipient()) {
            return;
        }
        PhoneProtos.PBXSmsScheduleMessage item = CmmSIPMessageManager.getInstance().getScheduleMessage(scheduledMessage.getScheduleId());
        if (item == null || StringUtils.isEmptyOrNull(item.getScheduleId())) {
            return;
        }

        SmsScheduleMessageItem.ScheduleMessageInfo scheduleMessageInfo =
            SmsScheduleMessageItem.toScheduleMessageInfo(SmsScheduleMessageItem.initFromPBXScheduleMessage(item));
        if (scheduleMessageInfo == null) {
            return;
        }

        scheduleMessageInfo.setText(text);

        // Value for setIgnoreFileUpdate. With stored image paths, it is true when any stored path
        // is still attached: stored [a, b] with attached [b] gives true, with attached [c] false.
        // With a file but no stored paths, it is true only when the attached list holds the
        // download-error placeholder that loadInitialContent inserts. A schedule without files, or
        // no attached images, gives false.
        boolean ignoreUpdate = false;
        if (scheduleMessageInfo.isContainsFile()) {
            if (CollectionUtils.isEmpty(scheduleMessageInfo.getImagePathList())) {
                if (CollectionUtils.isEmpty(imagePaths)) {
                    ignoreUpdate = false;
                } else {
                    ignoreUpdate = false;
                    String placeholderResName = getResources().getResourceName(R.drawable.zm_image_download_error);
                    for (String path : imagePaths) {
                        if (StringUtils.isSameString(path, placeholderResName)) {
                            ignoreUpdate = true;
                            break;
                        }
                    }
                }
            } else {
                if (CollectionUtils.isEmpty(imagePaths)) {
                    ignoreUpdate = false;
                } else {
                    ignoreUpdate = false;
                    List<String> originImagePaths = scheduleMessageInfo.getImagePathList();
                    for (String originPath : originImagePaths) {
                        if (imagePaths.contains(originPath)) {
                            ignoreUpdate = true;
                            break;
                        }
                    }
                }
            }
        }

        scheduleMessageInfo.setIgnoreFileUpdate(ignoreUpdate);
        scheduleMessageInfo.setImagePathList(imagePaths);

        if (chatListener != null) {
            chatListener.onScheduleMessage(sessionId, scheduleMessageInfo);
        }

        onMessageSent();
        if (messageEditText != null) {
            messageEditText.clearFocus();
        }
    }

    /**
     * Setting the session reloads scheduled or initial content, because loadInitialContent and the
     * send checks depend on sessionId.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        loadInitialContent();
    }

    /**
     * On tablets only, pads the bottom of the toolbar group by the detector's keyboard height
     * while the keyboard is open and removes the padding when it closes; other devices are left
     * unchanged.
     */
    public void updateKeyboardPadding() {
        if (!isAdded()) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(getContext()) && keyboardDetector != null) {
            int keyboardHeight =
                ZmDeviceUtils.isTabletNew(getContext()) ? keyboardDetector.getKeyboardHeight()
                    : keyboardDetector.getKeyboardHeight() -
                    getResources().getDimensionPixelSize(R.dimen.zm_tablet_navigation_bar_width_narrow);
            if (toolbarGroup != null) {
                toolbarGroup.setPaddingRelative(0, 0, 0, !keyboardDetector.isKeyboardOpen() ? 0 : keyboardHeight);
            }
        }
    }

    /**
     * True before initShortcutsAdapter runs or when no shortcut is offered. updateScheduleLayout
     * then hides the more-options button and indents the text panel by 16 dp.
     */
    protected boolean isShortcutsEmpty() {
        return shortcutsAdapter == null || shortcutsAdapter.getItemCount() == 0;
    }

    /**
     * Not called anywhere in this class, so until a subclass calls it after the views exist,
     * shortcutsAdapter stays null and checkAttachmentRestriction returns early. It sets up a
     * horizontal row and fills it with refreshShortcuts.
     */
    protected void initShortcutsAdapter() {
        shortcutsAdapter = new PBXInputOperationAdapter(requireContext(), this);
        if (optsRecyclerView != null) {
            optsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            optsRecyclerView.setAdapter(shortcutsAdapter);
        }
        refreshShortcuts(false);
    }

    /**
     * Scheduled sending is offered for any chatType except 2 and 4.
     */
    protected boolean isSchedulableChatType() {
        return chatType != 2 && chatType != 4;
    }

    /**
     * This and the two sticker checks below read the contact bound by bindSession, and they are
     * false while no contact is bound.
     */
    protected boolean isSmsAttachmentEnabled() {
        return sessionInfo != null && sessionInfo.getItem().isAttachmentEnabled();
    }

    protected boolean isStickerEnabled() {
        return sessionInfo != null && sessionInfo.getItem().isStickerEnabled();
    }

    protected boolean isPrivateStickerEnabled() {
        return sessionInfo != null && sessionInfo.getItem().isPrivateStickerEnabled();
    }

    /**
     * Overridable limit used only by updateSendButton; updateSendEnabled and the character counter
     * use MAX_TEXT_LENGTH directly.
     */
    protected int getMaxTextLength() {
        return MAX_TEXT_LENGTH;
    }

    /**
     * Enables send when there is non-blank text or any attachment, the length is within
     * getMaxTextLength, and a session id exists. It ignores recipientNumbers and sendEnabled,
     * which updateSendEnabled checks, so whichever of the two ran last decides the button state.
     */
    protected void updateSendButton() {
        if (messageEditText == null) {
            return;
        }
        boolean canSend = hasSendableContent() &&
            messageEditText.length() <= getMaxTextLength()
            && !TextUtils.isEmpty(sessionId);

        if (sendButton != null) {
            sendButton.setVisibility(View.VISIBLE);
            sendButton.setEnabled(canSend);
        }
    }

    /**
     * Drops all attachments before putting in the new text; nothing happens before the view is
     * created.
     */
    public void replaceInputText(String text) {
        if (messageEditText != null) {
            clearInput();
            messageEditText.setText(text);
        }
    }

    /**
     * Clears the text, any commands held by the field, and all attachments.
     */
    public void clearInputText() {
        if (messageEditText == null) {
            return;
        }

        messageEditText.setText("");
        messageEditText.clearCommands();
        clearInput();
    }

    /**
     * isPrivateStickerEnabled() goes as-is to applySelectedEmojisEnable and negated to
     * setPrivateStickerDisabled. Disabling stickers while the emoji panel is open falls back to
     * the keyboard.
     */
    protected void updateStickerPanel() {
        boolean stickersAllowed = isStickerEnabled();
        StickerManager.getInstance().setStickerEnabled(stickersAllowed);
        if (stickerFragment != null && stickersAllowed) {
            if (emojiButton != null) {
                emojiButton.setVisibility(View.VISIBLE);
            }
            boolean disablePrivate = !isPrivateStickerEnabled();
            stickerFragment.applySelectedEmojisEnable(!disablePrivate);
            StickerManager.getInstance().setPrivateStickerDisabled(disablePrivate);
        } else {
            if (emojiButton != null) {
                emojiButton.setVisibility(View.GONE);
            }
            if (inputMode == MODE_EMOJI) {
                inputMode = MODE_KEYBOARD;
                setInputMode(inputMode);
            }
        }
    }

    /**
     * isMultiPickerEnabled returns true, so this opens the system document picker; openPhotoPicker
     * is the in-app picker for the other branch.
     */
    public void openImagePicker() {
        if (isMultiPickerEnabled()) {
            openPhotoChooser();
        } else {
            openPhotoPicker();
        }
    }

    private boolean isMultiPickerEnabled() {
        return true;
    }

    /**
     * Shows the camera permission dialog through getFragmentManagerByType(1); it is skipped when
     * the fragment has no activity. The storage variant below works the same way.
     */
    protected void showCameraPermissionDenied() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        PermissionDialogFactory.createCameraPermissionDialog(activity)
            .show(getFragmentManagerByType(1), SimpleMessageDialog.class.getName());
    }

    protected void showStoragePermissionDenied() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        PermissionDialogFactory.createPhotosPermissionDialog(activity)
            .show(getFragmentManagerByType(1), SimpleMessageDialog.class.getName());
    }

    /**
     * After updating sticker availability, it runs the field's text through StickerManager's
     * converter. It calls setText only when the result differs, so unchanged text does not trigger
     * the text watcher.
     */
    protected void refreshStickersInText() {
        updateStickerPanel();
        EditText inputView = messageEditText;
        if (inputView != null) {
            Editable editable = inputView.getText();
            if (editable != null && editable.length() != 0) {
                CharSequence converted = StickerManager.getInstance().convertStickerText(editable, getContext());
                if (converted != null) {
                    String originalText = editable.toString();
                    String converter = converted.toString();
                    if (!StringUtils.isSameString(originalText, converter)) {
                        inputView.setText(converted);
                    }
                }
            }
        }
    }

    /**
     * Re-evaluates attachment permission for the bound contact. It rebuilds the shortcuts so photo
     * and camera appear only if allowed and re-lays out the schedule row. If attachments are now
     * forbidden while preview items are shown, it clears them and shows a toast. It returns early
     * before the shortcut adapter exists.
     */
    public void checkAttachmentRestriction() {
        if (!isAdded()) {
            return;
        }
        if (shortcutsAdapter == null) {
            return;
        }
        refreshShortcuts(false);
        updateScheduleLayout();
        if (!isSmsAttachmentEnabled()) {
            if (previewContainer != null && previewContainer.getVisibility() == View.VISIBLE) {
                if (filesAdapter != null && filesAdapter.getItemCount() > 0) {
                    clearInput();
                    Context context = getContext();
                    if (context instanceof FragmentActivity) {
                        ZmPhoneToastMsgDialog
                            .newInstance(getString(R.string.zm_mm_sms_cannot_send_attachment_toast_content_734694))
                            .show(((FragmentActivity) context).getSupportFragmentManager(), ZmPhoneToastMsgDialog.class.getName());
                    }
                }
            }
        }
    }

    /**
     * Menu shown by a long press on send. Its only item, scheduled message, is added when the
     * manager allows sending from the bound contact and the chat type is schedulable; with no item
     * the menu is not shown. Because there is a single item, any click opens the date-time picker
     * without checking the position.
     */
    private void showMoreSendOptions() {
        if (!isAdded()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        List<MenuItem2> actions = new ArrayList<>();
        if (CmmSIPMessageManager.getInstance().canSendFrom(sessionInfo)) {
            if (isSchedulableChatType()) {
                actions.add(new MenuItem2(context.getString(R.string.zm_scheduled_message_title_479453), null));
            }
        }

        if (CollectionUtils.isEmpty(actions)) {
            return;
        }
        ContextMenuAdapter<MenuItem2> adapter = new ContextMenuAdapter<MenuItem2>(context) {
            @Override
            protected String getItemText(Object item) {
                return null;
            }
        };
        adapter.addAll(actions);
        SimpleContextMenuDialog.builder(context)
            .setExtraInfoView(DialogUtils.createListDialogView(context, null,
                context.getString(R.string.zm_scheduled_message_more_send_options_479453)))
            .setAdapter(adapter, new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    openScheduleDateTimePicker();
                }
            })
            .build()
            .showDialog(getChildFragmentManager());
    }

    /**
     * Collects destination numbers, from recipientNumbers for a new conversation or from the
     * session's non-empty contact numbers, and stops if none remain. It applies the same content,
     * length and recipient checks as onEditSchedule. It then builds a new ScheduleMessageInfo from
     * the current text, images, session and sender, or converts scheduledMessage when one is
     * loaded, and opens the picker fragment with it.
     */
    private void openScheduleDateTimePicker() {
        if (!isAdded()) {
            return;
        }
        if (sessionInfo == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        List<String> toNumbers = new ArrayList<>();
        if (StringUtils.isEmptyOrNull(sessionId)) {
            if (!CollectionUtils.isEmpty(recipientNumbers)) {
                toNumbers.addAll(recipientNumbers);
            }
        } else {
            IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
            if (session == null || CollectionUtils.isEmpty(session.getToContacts())) {
                return;
            }
            for (PhoneProtos.PBXMessageContact contact : session.getToContacts()) {
                if (contact == null) {
                    continue;
                }
                String phoneNumber = contact.getPhoneNumber();
                if (StringUtils.isEmptyOrNull(phoneNumber)) {
                    continue;
                }
                toNumbers.add(phoneNumber);
            }
        }
        if (CollectionUtils.isEmpty(toNumbers)) {
            return;
        }
        stripZeroWidthSpaces(messageEditText);
        String text = null;
        EditText edtMessage = messageEditText;
        if (edtMessage != null) {
            Editable editable = edtMessage.getText();
            if (editable != null) {
                text = editable.toString().trim();
            }
        }
        if (StringUtils.isEmptyOrNull(text) && CollectionUtils.isEmpty(imagePaths)) {
            return;
        }
        if (text != null && text.length() > 500) {
            return;
        }
        if (!validateRecipient()) {
            return;
        }
        SmsScheduleMessageItem.ScheduleMessageInfo info;
        if (scheduledMessage == null) {
            info = new SmsScheduleMessageItem.ScheduleMessageInfo();
            info.setText(text);
            info.setImagePathList(imagePaths);
            info.setSessionId(sessionId);
            info.setFromContactNumber(fromNumber);
            info.setToContactNumberList(toNumbers);
        } else {
            info = SmsScheduleMessageItem.toScheduleMessageInfo(scheduledMessage);
        }
        SmsScheduledMsgDateTimePickerFragment.show(activity, info);
    }

    /**
     * Only a block list that contains this session id triggers a state refresh; removals below
     * follow the same rule.
     */
    private void onBlockedUsersAdded(List<String> blockedUserList) {
        Logger2.info(TAG, "Indicate_BlockedUsersAdded ");
        if (blockedUserList != null && !StringUtils.isEmptyOrNull(sessionId) && blockedUserList.contains(sessionId)) {
            onStateChanged();
        }
    }

    /**
     * Subclass hook called after changes that may affect sendability or layout: attachments,
     * blocking, keyboard, resume and picker results.
     */
    protected void onStateChanged() {

    }

    private void Indicate_BlockedUsersRemoved(List<String> blockedUserList) {
        Logger2.info(TAG, "Indicate_BlockedUsersRemoved ");
        if (blockedUserList != null) {
            if (!StringUtils.isEmptyOrNull(sessionId) && blockedUserList.contains(sessionId)) {
                onStateChanged();
            }
        }
    }

    /**
     * Updates carry no list, so each one refreshes the state.
     */
    private void Indicate_BlockedUsersUpdated() {
        Logger2.info(TAG, "Indicate_BlockedUsersUpdated ");
        onStateChanged();

    }

    /**
     * Shows the information-barrier message and hides the keyboard for any session id; nothing
     * happens before the field exists.
     */
    private void NotifyInfoBarriesMsg(String sessionId, String notifyText) {
        FragmentActivity activity = getActivity();
        if (activity == null || messageEditText == null) {
            return;
        }
        InformationBarriesDialog.showMessage(getActivity(), notifyText);
        KeyboardUtils.hideSoftInput(getActivity(), messageEditText);
    }


    /**
     * Refreshes only when the options row exists, and the pending flag is reset to false.
     */
    private void Notify_ComposeShortcutsUpdate() {
        if (!isAdded()) {
            return;
        }
        if (optsRecyclerView != null) {
            refreshShortcuts(false);
        }
    }

    /**
     * Rebuilds the shortcut list and records whether it is pending; does nothing before
     * initShortcutsAdapter has run.
     */
    protected void refreshShortcuts(boolean setShortcutsPending) {
        if (shortcutsAdapter != null) {
            shortcutsAdapter.setItems(buildShortcutList());
            setShortcutsPending(setShortcutsPending);
        }
    }

    private void setShortcutsPending(boolean pending) {
        shortcutsPending = pending;
    }

    /**
     * With attachments enabled, offers photo (the image picker) followed by camera
     * (permission-gated capture); otherwise the list starts empty. onShortcutsBuilt lets a
     * subclass add or change items before they reach the adapter.
     */
    private List<ComposeShortcutItem> buildShortcutList() {
        ArrayList<ComposeShortcutItem> typingBoxShortcuts = new ArrayList<>();
        if (isSmsAttachmentEnabled()) {
            Logger2.debug(TAG, "initShortcutsList: isEnableSMSAttachment is true");
            ComposeShortcutItem photo = new ComposeShortcutItem(LocalShortcutsOptItems.PHOTO.getOptItem(),
                this::onPhotoShortcutClick);
            photo.setEnabled(true);
            typingBoxShortcuts.add(photo);
            ComposeShortcutItem camera = new ComposeShortcutItem(LocalShortcutsOptItems.CAMERA.getOptItem(),
                this::openCameraWithPermission);
            camera.setEnabled(true);
            typingBoxShortcuts.add(camera);
        }
        onShortcutsBuilt(typingBoxShortcuts);
        return typingBoxShortcuts;
    }

    protected void onShortcutsBuilt(ArrayList<ComposeShortcutItem> typingBoxShortcuts) {
    }

    /**
     * Launches the custom camera when camera and write-storage access are both granted; otherwise
     * it requests the missing ones under REQ_CAMERA_PERMISSION. Camera access is requested only if
     * the business-common service exists and reports that the device has a camera.
     * checkSelfPermission returns 0 for PERMISSION_GRANTED.
     */
    private void openCameraWithPermission() {
        if (hasCameraPermission()) {
            launchCamera();
        } else {
            ArrayList<String> permissions = new ArrayList<>();
            if (checkSelfPermission("android.permission.CAMERA") != 0) {
                IBusinessCommonService service = ServiceBridge.getInstance()
                    .getService(IBusinessCommonService.class);
                if (service != null && !service.isDeviceNoCamera()) {
                    permissions.add("android.permission.CAMERA");
                }
            }
            if (!ZmPermissionUIUtils.hasWriteStoragePermission(this)) {
                String[] storagePermissions = ZmPermissionUIUtils.getStoragePermissions();
                if (storagePermissions != null) {
                    permissions.addAll(Arrays.asList(storagePermissions));
                }
            }
            zm_requestPermissions(permissions.toArray(new String[permissions.size()]), REQ_CAMERA_PERMISSION);
        }
    }

    protected void onPhotoShortcutClick() {
        openImagePicker();
    }

    /**
     * Lazily builds the listener for file preview cards. Panel clicks open the file: content URIs
     * are resolved to a path to get their type, while other paths use the MIME type of the file
     * name. Type 5 goes to the in-app media player, and whether the type is 7 is passed as a flag
     * to the content or local opener.
     */
    protected FilePreviewView.FileClickListener getFileActionListener() {
        if (fileActionListener == null) {
            fileActionListener = new FilePreviewView.FileClickListener() {
                @Override
                public void onPanelClick(FileSourceInfo info) {
                    if (info == null) {
                        return;
                    }
                    String filePath = info.getFilePath();
                    if (StringUtils.isEmptyOrNull(filePath)) {
                        return;
                    }
                    Context ctx = ZmBaseApplication.getAppContext();
                    if (ctx == null) {
                        return;
                    }
                    if (filePath.startsWith("content://")) {
                        Uri uri = Uri.parse(filePath);
                        String path = FileUtils.getPathFromUri(ctx, uri);
                        int fileType = ZmMimeTypeUtils.getFileType(path);
                        if (fileType == 5) {
                            ZMMediaPlayerActivity.launch(ctx, filePath);
                        } else {
                            ZmMimeTypeUtils.openContentFile(ctx, filePath, fileType == 7);
                        }
                    } else {
                        ZmMimeTypeUtils.MimeTypeInfo mimeTypeInfo = ZmMimeTypeUtils.getMimeTypeInfo(info.getFileName());
                        if (mimeTypeInfo != null) {
                            if (mimeTypeInfo.fileType == 7) {
                                ZmMimeTypeUtils.openLocalFile(ctx, new File(info.getFilePath()), true);
                            } else if (mimeTypeInfo.fileType == 5) {
                                ZMMediaPlayerActivity.launch(ctx, filePath);
                            } else {
                                ZmMimeTypeUtils.openFile(ctx, new File(info.getFilePath()));
                            }
                        }
                    }
                }

                @Override
                public void onDeleteClick(View view, FileSourceInfo info) {
                    // Removes the card's file from pendingStickerPaths if found there, otherwise
                    // from imagePaths, and stops when it is in neither. Only the first matching
                    // entry is removed, and breaking right after remove keeps the for-each loop
                    // from touching the modified list. The adapter row to drop comes from the
                    // clicked view's Integer tag.
                    if (CollectionUtils.isEmpty(pendingStickerPaths) && CollectionUtils.isEmpty(imagePaths)) {
                        return;
                    }
                    if (previewContainer == null || filesAdapter == null || info == null) {
                        return;
                    }
                    String filePath = info.getFilePath();
                    boolean isSticker = false;
                    for (String stickerPath : pendingStickerPaths) {
                        if (StringUtils.isSameString(stickerPath, filePath)) {
                            pendingStickerPaths.remove(stickerPath);
                            isSticker = true;
                            break;
                        }
                    }
                    boolean isImage = false;
                    if (!isSticker) {
                        for (String imgPath : imagePaths) {
                            if (StringUtils.isSameString(imgPath, filePath)) {
                                imagePaths.remove(imgPath);
                                isImage = true;
                                break;
                            }
                        }
                    }
                    if (!isImage && !isSticker) {
                        return;
                    }

                    Object idx = view.getTag();

                    if (idx instanceof Integer) {
                        filesAdapter.removeItem((Integer) idx);
                    }
                    filesAdapter.notifyDataSetChanged();
                    // When the last card goes, the preview strip is hidden completely; then the
                    // counter, the send button and the subclass state are refreshed.
                    if (filesAdapter.getItemCount() == 0) {
                        setPreviewVisibility(false, false);
                    }
                    updateCharCount();
                    updateSendButton();
                    onStateChanged();
                }
            };
        }
        return fileActionListener;
    }

    /**
     * Opens the app's own camera screen and asks it to confirm the shot. The result arrives under
     * REQ_CAMERA_CUSTOM with the path in the imagePath extra.
     */
    private void launchCamera() {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("argNeedConfirm", true);
        ActivityLauncher.startActivityForResult(this, intent, REQ_CAMERA_CUSTOM);
    }

    private void openPhotoChooser() {
        launchSystemPhotoPicker();
    }

    private void launchSystemPhotoPicker() {
        try {
            Intent intent = ActivityUtils.createOpenDocumentIntent();
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            String[] mimeTypes = {"image/jpeg", "image/png", "image/gif"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            ActivityLauncher.startActivityForResult(this, intent, REQ_PHOTO);
        } catch (ActivityNotFoundException e) {
            Logger2.error(TAG, e, "EMUI choosePhoto failed");
        }
    }

    /**
     * In-app picker for one photo, with GIFs and stickers shown and the camera and video hidden.
     * When the subclass reports existing photos, the current images and sticker keys are
     * preselected.
     */
    private void openPhotoPicker() {
        ArrayList<String> existingPaths = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();

        if (hasExistingPhotes()) {
            existingPaths.addAll(imagePaths);
            keys.addAll(attachmentMap.keySet());
        }
        PhotoPickerBuilder.create()
            .setPhotoCount(1)
            .setSelectedPhotos(new ArrayList<>(CollectionsKt.map(existingPaths, PhotoInfo::new)))
            .setEmojiPhotos(new ArrayList<>(CollectionsKt.map(keys, PhotoInfo::new)))
            .setShowCamera(false)
            .setShowGif(true)
            .setPreviewEnabled(true)
            .setShowSticker(true)
            .setShowVideo(false)
            .setSessionId(sessionId)
            .start(this, REQ_PHOTO, IMPhotoPickerActivity.class);
    }

    private void disposeAll() {
        disposables.dispose();
    }

    /**
     * Touching the field while the sticker panel is up switches back to keyboard mode. Returning
     * false lets the EditText still handle the touch for the cursor and focus.
     */
    private View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (stickerFragment != null && stickerFragment.isPanelShowing()) {
                    inputMode = MODE_KEYBOARD;
                    setInputMode(inputMode);
                }
                return false;
            }
        };
    }

    /**
     * Creates the preview adapter on first need, bound to photoRecyclerView; it stays null if that
     * view is missing.
     */
    private void ensureFilesAdapter() {
        if (filesAdapter == null && photoRecyclerView != null) {
            filesAdapter = new PBXMultipartFilesAdapter(requireContext(), photoRecyclerView);
        }
    }

    /**
     * Replaces the preview cards with one ImageBean per path and attaches the DraftSpanInfo id
     * when the path is a sticker in attachmentMap. It only renders; callers keep imagePaths in
     * step. Afterwards the strip and the counter are refreshed.
     */
    protected void addAttachmentsToAdapter(List<String> filePaths) {
        if (CollectionUtils.isEmpty(filePaths)) {
            return;
        }
        ensureFilesAdapter();
        if (previewContainer == null || filesAdapter == null) {
            return;
        }
        if (filePaths.isEmpty()) {
            setPreviewVisibility(false, false);
            return;
        }
        setPreviewVisibility(true, false);
        List<ImageBean> imageBeans = new ArrayList<>();
        for (String path : filePaths) {
            DraftSpanInfo info = attachmentMap.get(path);
            if (info != null) {
                imageBeans.add(new ImageBean(path, info.getId()));
            } else {
                imageBeans.add(new ImageBean(path, null));
            }
        }
        filesAdapter.replaceImages(imageBeans, GlideHelper.with(this),
            2, true,
            null, getPhotoListener());
        updatePreviewVisibility();
        updateCharCount();
    }

    /**
     * Turns content URIs into file cards with the name and size from the resolver, skipping blank
     * paths and URIs it cannot resolve. A file over the size limit shows the limit dialog and is
     * skipped, so several oversized files show the dialog several times. Accepted paths replace
     * pendingStickerPaths, not imagePaths. Non-content paths keep the size a new FileSourceInfo
     * starts with.
     */
    private void addFileAttachments(List<String> filePaths) {
        if (CollectionUtils.isEmpty(filePaths)) {
            return;
        }
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return;
        }
        List<FileSourceInfo> fileInfos = new ArrayList<>();
        List<String> validPaths = new ArrayList<>();
        for (String path : filePaths) {
            if (StringUtils.isEmptyOrNull(path)) {
                continue;
            }
            FileSourceInfo info = new FileSourceInfo();
            if (path.startsWith("content://")) {
                FileInfo fileInfo = ZmMimeTypeUtils.getFileInfo(ctx, Uri.parse(path));
                if (fileInfo == null) {
                    continue;
                }
                info.setSourceType(1);
                info.setFilePath(path);
                info.setFileName(fileInfo.getDisplayName());
                info.setFileSize(fileInfo.getSize());
            }
            if (!FileSizeLimiter.getInstance().isFileSizeAllowed(info.getFileSize())) {
                FileSizeLimiter.getInstance().showFileSizeLimitDialog(getActivity());
                continue;
            }
            fileInfos.add(info);
            validPaths.add(path);
        }
        ensureFilesAdapter();
        if (previewContainer != null && filesAdapter != null) {
            setPreviewVisibility(true, false);
            filesAdapter.setFiles(fileInfos, getFileActionListener());
            updatePreviewVisibility();
            pendingStickerPaths.clear();
            pendingStickerPaths.addAll(validPaths);
            updateSendButton();
            onStateChanged();
        }
    }


    /**
     * Three states: with content, both the strip and the list are visible; with no content but
     * clearData, the strip stays and the list hides; otherwise the strip is hidden. onRemovePhoto
     * passes (false, true), and clearInput passes (false, false).
     */
    protected void setPreviewVisibility(boolean hasContent, boolean clearData) {
        if (previewContainer == null) {
            return;
        }
        if (hasContent) {
            previewContainer.setVisibility(View.VISIBLE);
            if (photoRecyclerView != null) {
                photoRecyclerView.setVisibility(View.VISIBLE);
            }
        } else if (clearData) {
            previewContainer.setVisibility(View.VISIBLE);
            if (photoRecyclerView != null) {
                photoRecyclerView.setVisibility(View.GONE);
            }
        } else {
            previewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * With cards present, it shows the strip, tells the sticker panel a preview is shown,
     * reattaches the adapter, scrolls to the newest card and passes true to updateGestureFinish.
     * Without cards, the strip shows if attachments remain; if none remain, it stays as an empty
     * strip while the field has focus and is hidden otherwise.
     */
    private void updatePreviewVisibility() {
        if (previewContainer != null && filesAdapter != null && filesAdapter.getItemCount() > 0) {
            setPreviewVisibility(true, false);
            if (stickerFragment != null) {
                stickerFragment.setPreviewShown(true);
            }
            if (photoRecyclerView != null) {
                filesAdapter.attachTo(photoRecyclerView);
            }
            photoRecyclerView.scrollToPosition(filesAdapter.getItemCount() - 1);
            updateGestureFinish(true);
        } else {
            if (previewContainer != null) {
                setPreviewVisibility(hasAttachments(),
                    messageEditText != null && messageEditText.hasFocus());
            }
            if (stickerFragment != null) {
                stickerFragment.setPreviewShown(false);
            }
            updateGestureFinish(false);
        }
    }

    /**
     * Passes the flag to the host activity's disableFinishActivityByGesture. A host that is not a
     * ZMActivity gets a ClassCastException handed to ThrowUtils.rethrowRuntime, after which the
     * call returns; a missing activity is ignored.
     */
    private void updateGestureFinish(boolean allow) {

        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.rethrowRuntime(new ClassCastException("ZmPhoneChatInputFragmentBase-> disableFinishActivityByGesture: " +
                getActivity()));
            return;
        }
        ZMActivity zmActivity = (ZMActivity) getActivity();
        if (zmActivity != null) {
            zmActivity.disableFinishActivityByGesture(allow);
        }
    }

    /**
     * Lazily built callbacks for image preview cards; isPhotoRemovable returns true for every
     * photo.
     */
    protected PhotoPickerCallback getPhotoListener() {
        if (photoPickerListener == null) {
            photoPickerListener = new PhotoPickerCallback() {
                @Override
                public void onRemovePhoto(String path, int position) {
                    if (previewContainer == null || filesAdapter == null) {
                        return;
                    }
                    if (path == null) {
                        return;
                    }
                    // With no images tracked, only the preview state is reset and no entry or file
                    // is removed.
                    if (CollectionUtils.isEmpty(imagePaths)) {
                        setPreviewVisibility(false, true);
                        updateCharCount();
                        onStateChanged();
                        updatePreviewVisibility();
                        return;
                    } else {
                        // An out-of-range position is ignored. Otherwise the path leaves
                        // attachmentMap, its temp file is deleted in a TaskRunner task, and the
                        // entry at that position leaves imagePaths, so the position must match the
                        // card's index in imagePaths.
                        if (position < 0 || position >= imagePaths.size()) {
                            return;
                        }
                        attachmentMap.remove(path);
                        // Only temporary files created for pasted content are deleted.
                        TaskRunner.execute(() -> {
                            File fileToDelete = new File(path);
                            if (fileToDelete.exists()
                                && fileToDelete.getName().startsWith(TEMP_INPUT_PREFIX)) {
                                fileToDelete.delete();
                            }
                        });
                        imagePaths.remove(position);
                        if (filesAdapter.getItemCount() == 0) {
                            setPreviewVisibility(false, true);
                        }
                        updateCharCount();
                        onStateChanged();
                        updatePreviewVisibility();
                    }
                }

                @Override
                public void onItemClick(View view, String path, int position) {
                    // Opens the in-app picker in preview mode at the tapped index, with all
                    // current images and sticker keys selected; the result returns under
                    // REQ_PHOTO.
                    if (position >= 0 && position <= imagePaths.size() - 1) {
                        PhotoPickerBuilder.create()
                            .setPhotoCount(1)
                            .setShowCamera(false)
                            .setShowGif(true)
                            .setSelectedPhotos(new ArrayList<>(
                                CollectionsKt.map(imagePaths, PhotoInfo::new)))
                            .setEmojiPhotos(new ArrayList<>(CollectionsKt.map(attachmentMap.keySet(),
                                PhotoInfo::new)))
                            .setOpenPreview(true)
                            .setCurrentItem(position)
                            .setPreviewEnabled(true)
                            .setSessionId(sessionId)
                            .start(ZmPhoneChatInputFragmentBase.this, REQ_PHOTO,
                                IMPhotoPickerActivity.class);
                    }
                }

                @Override
                public boolean isPhotoRemovable(String path, int position) {
                    return true;
                }
            };
        }
        return photoPickerListener;
    }

    protected boolean hasAttachments() {
        return hasImagePaths() || hasPendingStickers();
    }

    private boolean hasImagePaths() {
        return imagePaths.size() > 0;
    }

    private boolean hasPendingStickers() {
        return pendingStickerPaths.size() > 0;
    }

    /**
     * True for text that is not blank after trimming, or for any image or pending sticker. For
     * example, three spaces alone give false, and three spaces plus one image give true.
     */
    private boolean hasSendableContent() {
        if (messageEditText == null) {
            return false;
        }
        String inputText = StringUtils.trimText(messageEditText.getText().toString());
        boolean empty = StringUtils.isEmptyOrNull(inputText);
        return messageEditText.length() > 0 && !empty || hasAttachments();
    }

    /**
     * Also re-evaluates the send button. The remaining count appears from 480 characters and
     * equals MAX_TEXT_LENGTH minus the length, so 485 characters show 15 and 510 show -10.
     */
    private void updateCharCount() {
        if (messageEditText == null || sendButton == null) {
            return;
        }
        sendButton.setVisibility(View.VISIBLE);
        updateSendEnabled();
        if (charsLeftText != null) {
            if (messageEditText.length() >= 480) {
                charsLeftText.setVisibility(View.VISIBLE);
                charsLeftText.setText(String.valueOf(MAX_TEXT_LENGTH - messageEditText.length()));
            } else {
                charsLeftText.setVisibility(View.GONE);
            }
        }
    }

    private void refreshCharCount() {
        updateCharCount();
    }

    /**
     * Returns sessionDataPath unchanged, first creating the directory if the path is set and
     * missing. A failed mkdirs is only logged, so the directory may still not exist.
     */
    public final String getSessionDataPath() {
        String destPath = sessionDataPath;
        if (!StringUtils.isEmptyOrNull(destPath)) {
            File destFile = new File(destPath);
            if (!destFile.exists()) {
                if (!destFile.mkdirs()) {
                    Logger2.info(TAG, "getSessionDataPath, " +
                        "mkdirs failed. path=%s", destPath);
                }
            }
        }
        Logger2.info(TAG, "getSessionDataPath, path=%s", destPath);
        return destPath;
    }


    /**
     * Fills the field from a scheduled message or, if none is loaded, from the initial content.
     * Scheduled images pass through SmsUtils.collectValidNumbers; if nothing is left, the resource
     * name of the download-error drawable is added as a single placeholder path, which
     * onEditSchedule checks for. The adapter is filled before imagePaths is replaced. The hint is
     * set only when there is no text to restore.
     */
    public void loadInitialContent() {
        if (!isAdded()) {
            return;
        }
        List<String> filePaths = null;
        if (scheduledMessage != null && !CollectionUtils.isEmpty(scheduledMessage.getImageFiles())) {
            filePaths = SmsUtils.collectValidNumbers(scheduledMessage.getImageFiles());
            if (CollectionUtils.isEmpty(filePaths)) {
                if (filePaths == null) {
                    filePaths = new ArrayList<>();
                }
                String imageFileFailDrawableResName = getResources().getResourceName(R.drawable.zm_image_download_error);
                filePaths.add(imageFileFailDrawableResName);
            }
            addAttachmentsToAdapter(filePaths);
            imagePaths.clear();
            imagePaths.addAll(filePaths);
        } else if (!CollectionUtils.isEmpty(initialImagePaths)) {
            filePaths = initialImagePaths;
            addAttachmentsToAdapter(filePaths);
            imagePaths.clear();
            imagePaths.addAll(filePaths);
        }
        if (messageEditText != null) {
            if (scheduledMessage != null && !StringUtils.isEmptyOrNull(scheduledMessage.getText())) {
                setInputText(scheduledMessage.getText());
                messageEditText.requestFocus();
            } else if (!StringUtils.isEmptyOrNull(initialText)) {
                setInputText(initialText);
            } else {
                messageEditText.setHint(R.string.zm_sip_sms_input_hint_136896);
            }
            // Removing before adding keeps the watcher registered once, even though this method
            // runs again from setSessionId, setRecipients and bindSession.
            messageEditText.removeTextChangedListener(textWatcher);
            messageEditText.addTextChangedListener(textWatcher);
        }

        updateSendEnabled();
        updateScheduleLayout();
    }

    /**
     * While a scheduled message is loaded, it shows the cancel button and the schedule panel and
     * hides more-options and the send buttons. Otherwise it does the reverse, shows more-options
     * only when shortcuts exist, and sets the text panel's left margin to 16 dp when there are no
     * shortcuts and to 0 otherwise.
     */
    protected void updateScheduleLayout() {
        if (moreOptsButton == null || sendTextPanel == null) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) sendTextPanel.getLayoutParams();
        if (scheduledMessage != null) {
            if (cancelScheduleButton != null) {
                cancelScheduleButton.setVisibility(View.VISIBLE);
            }
            if (schedulePanel != null) {
                schedulePanel.setVisibility(View.VISIBLE);
            }
            if (moreOptsButton != null) {
                moreOptsButton.setVisibility(View.GONE);
            }
            if (sendButtonsPanel != null) {
                sendButtonsPanel.setVisibility(View.GONE);
            }
        } else {
            if (cancelScheduleButton != null) {
                cancelScheduleButton.setVisibility(View.GONE);
            }
            if (schedulePanel != null) {
                schedulePanel.setVisibility(View.GONE);
            }
            if (moreOptsButton != null) {
                moreOptsButton.setVisibility(isShortcutsEmpty() ? View.GONE : View.VISIBLE);
            }
            if (sendButtonsPanel != null) {
                sendButtonsPanel.setVisibility(View.VISIBLE);
            }
            lp.setMargins(isShortcutsEmpty() ? UiUtils.dpToPxWithContext(getContext(), 16.0F) : 0,
                lp.topMargin, lp.rightMargin, lp.bottomMargin);
        }
    }

    /**
     * Overridable factory; the base sticker fragment is put in PBX mode.
     */
    protected ZmPhoneStickerInputViewFragment createStickerFragment() {
        ZmPhoneStickerInputViewFragment fragment = new ZmPhoneStickerInputViewFragment();
        fragment.setPbxMode(true);
        return fragment;
    }

    /**
     * Creates the sticker fragment and points it at emojiPanel. Its input handler inserts each
     * sticker into messageEditText and then also adds it as an attachment; that handler is skipped
     * when there is no context or field. The callback never intercepts showing the panel.
     */
    private void setupStickerInput() {
        stickerFragment = createStickerFragment();
        stickerFragment.setPanelContainer(emojiPanel);
        Context ctx = getContext();
        if (ctx != null && messageEditText != null) {
            stickerFragment.setInputHandler(new EmojiInputHandler(ctx, NavigationServiceImpl.getInstance(),
                MessengerModule.getInstance(), messageEditText) {
                @Override
                public void insertSticker(Sticker sticker) {
                    super.insertSticker(sticker);
                    addStickerToAttachments(sticker);
                }
            });
        }
        stickerFragment.setCallback(new StickerInputView.Callback() {
            @Override
            public boolean interceptShow() {
                return false;
            }
        });
    }

    /**
     * Acts only while no image is attached. The sticker's file is looked up by its web file id,
     * and after a successful lookup the file object is destroyed on every exit. The path is the
     * sticker's uploading path, or else its downloaded preview if that file exists, or else the
     * local path. The path is mapped to a SelfEmojiSticker in attachmentMap and sent through
     * onPreviewPhotosChosen.
     */
    private void addStickerToAttachments(Sticker sticker) {
        if (isImagePathsEmpty() && sticker != null) {
            MMFileContentMgr fileContentMgr = MessengerModule.getInstance().getFileContentMgr();
            if (fileContentMgr == null) {
                return;
            }
            ZoomFile file = fileContentMgr.getFileWithWebFileID(sticker.getFileId());
            if (file != null) {
                FileSizeLimiter sizeLimiter = FileSizeLimiter.getInstance();
                boolean withinLimit = sizeLimiter.isFileSizeAllowed(file.getFileSize());
                if (!withinLimit) {
                    sizeLimiter.showFileSizeLimitDialog(getActivity());
                    fileContentMgr.destroyFileObject(file);
                    return;
                }

                List<String> stickerPaths = new LinkedList<>(imagePaths);
                String uploadingPath = sticker.getUploadingPath();
                String localPath = file.getLocalPath();
                String previewPath = file.getPicturePreviewPath();
                if (StringUtils.isEmptyOrNull(uploadingPath)) {
                    if (!StringUtils.isEmptyOrNull(previewPath) && file.isPreviewDownloaded()
                        && FileUtils.exists(previewPath)) {
                        uploadingPath = previewPath;
                    } else {
                        uploadingPath = localPath;
                    }
                    if (stickerPaths.contains(uploadingPath)) {
                        showGifSelectError();
                        fileContentMgr.destroyFileObject(file);
                        return;
                    }
                }
                stickerPaths.add(uploadingPath);

                attachmentMap.put(uploadingPath, new SelfEmojiSticker(sticker));
                fileContentMgr.destroyFileObject(file);
                onPreviewPhotosChosen(stickerPaths);
            }
        }
    }

    private boolean isImagePathsEmpty() {
        return imagePaths.size() < 1;
    }

    /**
     * Cancelable one-button alert shown when the same GIF is selected twice; skipped when the
     * fragment has no activity.
     */
    private void showGifSelectError() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String msgStr = getString(R.string.zm_lbl_select_same_gif_error_327492);
        ZmDialog.Builder builder = new ZmDialog.Builder(activity);
        ZmDialog alertDialog = builder
            .setCancelable(true)
            .setMessage(msgStr)
            .setPositiveButton(getString(R.string.zm_btn_ok),
                (dialog, which) -> dialog.dismiss())
            .create();
        alertDialog.show();
    }

    /**
     * Every click is ignored before web sign-on, including the schedule buttons. After any click
     * that passes that check, onAfterClick lets subclasses react.
     */
    @Override
    public void onClick(View v) {
        if (!MessengerModule.getInstance().isWebSignedOn()) {
            return;
        }
        int vid = v.getId();
        if (vid == R.id.btnMoreOpts) {
            toggleMoreOptions(v);
        } else if (vid == R.id.btnEmoji) {
            onEmojiClick();
        } else if (vid == R.id.btnCancelSchedule) {
            resetScheduleInput();
        } else if (vid == R.id.btnEditSchedule) {
            onEditSchedule();
        }

        onAfterClick(v);
    }

    protected void onAfterClick(View v) {

    }

    /**
     * Binds every view from the layout and wires the listeners. setupStickerInput must run before
     * the first applyInputMode, which returns early without a sticker fragment; updateStickerPanel
     * then shows or hides the emoji button for the bound contact. The focus listener reports
     * layout changes to the chat listener and focus changes to the optional FocusListener.
     * onInputViewCreated comes last, once the view is fully wired.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.zm_pbx_chat_input, container, false);
        sendPanel = view.findViewById(R.id.panelSend);
        moreOptsButton = view.findViewById(R.id.btnMoreOpts);
        sendButton = view.findViewById(R.id.btnSend);
        cancelScheduleButton = view.findViewById(R.id.btnCancelSchedule);
        editScheduleButton = view.findViewById(R.id.btnEditSchedule);
        schedulePanel = view.findViewById(R.id.panelScheduleBtn);
        sendTextPanel = view.findViewById(R.id.panelSendText);
        actionsPanel = view.findViewById(R.id.panelActions);
        optsRecyclerView = view.findViewById(R.id.recyclerViewOpts);
        sendButtonsPanel = view.findViewById(R.id.panelSendbtns);
        previewContainer = view.findViewById(R.id.preview_container);
        photoRecyclerView = view.findViewById(R.id.photoHorizontalRecycler);
        emojiPanel = view.findViewById(R.id.emojiPanel);
        emojiButton = view.findViewById(R.id.btnEmoji);
        charsLeftText = view.findViewById(R.id.txtCharatersLeft);
        toolbarGroup = view.findViewById(R.id.toolbarGroup);
        inputBox = view.findViewById(R.id.inputBox);
        messageEditText = view.findViewById(R.id.edtMessage);

        if (moreOptsButton != null) {
            moreOptsButton.setOnClickListener(this);
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(sendClickListener);
            sendButton.setOnLongClickListener(sendLongClickListener);
        }

        if (cancelScheduleButton != null) {
            cancelScheduleButton.setOnClickListener(this);
        }
        if (editScheduleButton != null) {
            editScheduleButton.setOnClickListener(this);
        }
        if (messageEditText != null) {
            // The field's filters are replaced with a single EmojiInputFilter built with 4096; the
            // 500-character limit is enforced by the send checks, not by a filter.
            messageEditText.setFilters(new InputFilter[]{new EmojiInputFilter(getContext(),
                4096)});
            messageEditText.setOnTouchListener(createTouchListener());
        }
        if (emojiButton != null) {
            emojiButton.setOnClickListener(this);
        }
        setupStickerInput();
        applyInputMode(inputMode, false);
        updateStickerPanel();
        if (messageEditText != null) {
            // Ctrl+Enter sends the message.
            messageEditText.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.isCtrlPressed()) {
                    onSendClick();
                    return true;
                }
                return false;
            });
        }
        messageEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (chatListener != null) {
                chatListener.onInputLayoutChanged();
            }

            FocusListener l = focusListener;
            if (l != null) {
                l.onFocusChanged(hasFocus);
            }
        });
        if (chatListener != null) {
            chatListener.onInputViewCreated();
        }
        return view;
    }

    /**
     * Used for the options-mode delay, keyboard padding, the keyboard restore on resume and back
     * handling. Without it, a back press in keyboard mode with no sticker panel showing is
     * consumed.
     */
    public void setKeyboardDetector(ZMKeyboardDetector detector) {
        keyboardDetector = detector;
    }

    public void setChatListener(SmsScheduleCallback listener) {
        chatListener = listener;
    }

    /**
     * Cancels the content copy and drops every posted panel, keyboard and listener callback before
     * the views go away.
     */
    @Override
    public void onDestroy() {
        disposeAll();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * On keyboard close, sticker availability and tablet padding are refreshed; nothing happens
     * before the sticker fragment exists.
     */
    public void onKeyboardClosed() {
        if (!isAdded()) {
            return;
        }
        if (stickerFragment != null) {
            updateStickerPanel();
            updateKeyboardPadding();
        }
    }

    /**
     * On keyboard open, the tablet padding is refreshed when a detector is set, and the subclass
     * state is refreshed.
     */
    public void onKeyboardOpen() {
        if (!isAdded()) {
            return;
        }
        if (messageEditText != null) {
            if (keyboardDetector != null) {
                updateKeyboardPadding();
            }
            onStateChanged();
        }
    }

    /**
     * The result is not handled inline: a named EventTask is queued with pushLater on the
     * fragment's event task manager, and the task calls handlePermissionResult when its target is
     * this fragment type.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getNonNullEventTaskManagerOrThrowException()
            .pushLater("MMChatFragmentPermissionResult",
                new EventTask("MMChatFragmentPermissionResult") {
                    @Override
                    public void run(EventTarget target) {
                        if (target instanceof ZmPhoneChatInputFragmentBase) {
                            ((ZmPhoneChatInputFragmentBase) target)
                                .handlePermissionResult(requestCode, permissions, grantResults);
                        }
                    }
                });
    }

    /**
     * Resumes the sticker panel, refreshes subclass state, applies a pending mode reset,
     * re-requests the keyboard if it was open in keyboard mode, and 100 ms later re-evaluates the
     * preview strip.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (stickerFragment != null) {
            stickerFragment.onHostResume();
        }
        onStateChanged();

        if (needsModeReset) {
            needsModeReset = false;
            inputMode = MODE_KEYBOARD;
            setInputMode(inputMode);
        }
        onKeyboardSettled();
        handler.postDelayed(this::updatePreviewVisibility, 100);
    }

    @Override
    public void onStart() {
        super.onStart();
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
    }

    /**
     * Shows one alert per invalid file whose validation type is 4 (GIF_OVERSIZE); other types,
     * null entries and an empty set show nothing.
     */
    public void showGifTooLargeError(HashSet<ValidatedFile> invalidFiles) {
        if (ZmBaseApplication.getAppContext() == null) {
            return;
        }
        if (CollectionUtils.isEmpty(invalidFiles)) {
            return;
        }
        for (ValidatedFile invalidFile : invalidFiles) {
            if (invalidFile == null) {
                continue;
            }
            switch (invalidFile.getValidationType()) {
                case 4:
                    DialogUtils2.showTitledAlertDialog((Activity) getActivity(), (String) null,
                        getString(R.string.zm_pbx_mms_gif_too_large_187397));
                    break;
            }
        }
    }

    /**
     * A camera result launches the custom camera only if camera and write-storage access are both
     * now granted. Request code 7001 opens the image picker when read-storage access is granted.
     * Each denial shows its own dialog, and null arrays are ignored.
     */
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        if (requestCode == REQ_CAMERA_PERMISSION) {
            if (hasCameraPermission()) {
                launchCamera();
            } else {
                showCameraPermissionDenied();
            }
        } else if (requestCode == 7001) {
            if (ZmPermissionUIUtils.hasStoragePermission(this, ZmPermissionUIUtils.StorageType.READ)) {
                openImagePicker();
            } else {
                showStoragePermissionDenied();
            }
        }
    }

    private boolean hasCameraPermission() {
        return checkSelfPermission("android.permission.CAMERA") == 0
            && ZmPermissionUIUtils.hasWriteStoragePermission(this);
    }

    /**
     * Enabled only if sendEnabled is true, the field has any text (whitespace counts) or at least
     * one image, the length is at most 500, and there is a recipient list or a session id. For
     * example, three spaces with a recipient list enable send here, while updateSendButton would
     * disable it.
     */
    public void updateSendEnabled() {
        if (sendButton != null && messageEditText != null) {
            sendButton.setEnabled(sendEnabled &&
                (messageEditText.length() > 0 ||
                    imagePaths.size() > 0) &&
                messageEditText.length() <= MAX_TEXT_LENGTH
                && (!CollectionUtils.isEmpty(recipientNumbers)
                || !TextUtils.isEmpty(sessionId)));
        }
    }

    /**
     * Optional host hook called from the field's focus listener, after the chat listener's layout
     * notice.
     */
    public interface FocusListener {
        void onFocusChanged(boolean hasFocus);
    }

    public void setOnFocusListener(FocusListener listener) {
        focusListener = listener;
    }

    /**
     * Handles images committed by the keyboard. On an io thread, it copies the URI into a new temp
     * file named with TEMP_INPUT_PREFIX, taking the extension from the file info or else from the
     * resolver's MIME type. It emits an empty string if the copy fails and nothing if there is no
     * app context. On the main thread, it drops empty paths, shows the GIF error for results that
     * are not VALID, and passes supported image types to onPhotosChosen, which replaces the
     * current images.
     */
    @Override
    public void onCommitContent(Uri uri, ClipDescription description) {
        Disposable disposable = Observable.<String>create(emitter -> {
                Context ctx = ZmBaseApplication.getAppContext();
                if (ctx == null) {
                    return;
                }
                String extension;
                FileInfo fileInfo = ZmMimeTypeUtils.getFileInfo(ctx, uri);
                if (fileInfo != null) {
                    extension = fileInfo.getExtension();
                } else {
                    extension = "";
                }
                String inputPath =
                    AppUtil.createTempFile(TEMP_INPUT_PREFIX, (String) null,
                        StringUtils.isEmptyOrNull(extension)
                            ? ZmMimeTypeUtils.getExtensionFromMimeType(ctx.getContentResolver().getType(uri))
                            : extension);
                boolean result = FileUtils.copyFileFromUri(ctx, uri, inputPath);
                if (result) {
                    emitter.onNext(inputPath);
                } else {
                    emitter.onNext("");
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(path -> {
                if (StringUtils.isEmptyOrNull(path)) {
                    return;
                }
                int ret = getFileValidationType(path, true);
                if (ret != PBXFileValidationType.VALID) {
                    showGifTooLargeError(
                        new HashSet<>(Collections.singletonList(
                            new ValidatedFile(ret, path))));
                    return;
                }
                String fileMimeType = BitmapUtil.getImageMimeType(path);
                if (isSupportedImageType(fileMimeType)) {
                    onPhotosChosen(new ArrayList<>(Collections.singletonList(path)));
                }
            });
        disposables.add(disposable);
    }

    /**
     * Returns VALID, INVALID or GIF_OVERSIZE only. Content URIs get their size and MIME type from
     * the resolver and are INVALID if unresolved; other paths use File.length() and the MIME type
     * of the name. With imageValidation, a GIF larger than MAX_GIF_SIZE is GIF_OVERSIZE: a
     * 3,000,000-byte GIF gives 4, while a 3,000,000-byte PNG gives VALID. A missing app context
     * gives INVALID.
     */
    public int getFileValidationType(String filePath, boolean imageValidation) {
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return PBXFileValidationType.INVALID;
        }
        long fileSize = 0;
        String fileMimeType = null;
        if (filePath.startsWith("content:")) {
            Uri uri = Uri.parse(filePath);
            FileInfo fileInfo = ZmMimeTypeUtils.getFileInfo(ctx, uri);
            if (fileInfo == null) {
                return PBXFileValidationType.INVALID;
            }
            fileSize = fileInfo.getSize();
            fileMimeType = fileInfo.getMimeType();
        } else {
            fileSize = new File(filePath).length();
            ZmMimeTypeUtils.MimeTypeInfo mimeTypeInfo = ZmMimeTypeUtils.getMimeTypeInfo(filePath);
            if (mimeTypeInfo != null) {
                fileMimeType = mimeTypeInfo.mimeType;
            } else fileMimeType = "";
        }

        if (imageValidation
            && "image/gif".equals(fileMimeType) &&
            fileSize > MAX_GIF_SIZE) {
            return PBXFileValidationType.GIF_OVERSIZE;
        }
        return PBXFileValidationType.VALID;
    }

    // Replaces zero-width spaces with regular spaces.
    protected void stripZeroWidthSpaces(EditText inputView) {
        if (inputView == null) {
            return;
        }
        Editable text = inputView.getText();
        // Each replacement swaps one character for one character, so the length and the loop index
        // stay valid.
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u200B') {
                text.replace(i, i + 1, " ");
            }
        }
    }

    /**
     * Binds the sender and contact, then re-checks attachments, optionally reloads content, and
     * refreshes stickers. The attachment and sticker checks read sessionInfo, so it is assigned
     * first.
     */
    public void bindSession(String fromNumber, SelectableContactItem selectableContactItem, boolean reload) {
        this.fromNumber = fromNumber;
        this.sessionInfo = selectableContactItem;
        checkAttachmentRestriction();
        if (reload) {
            loadInitialContent();
        }
        refreshStickersInText();
    }

    /**
     * Adds the sticker fragment to emojiPanel the first time it is needed, with an open
     * transition; later calls change nothing.
     */
    private void showEmojiFragment() {
        if (emojiPanel == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager != null) {
            FragmentOperator operator = new FragmentOperator(fragmentManager);
            operator.execute(op -> {
                op.setReorderingAllowed(true);
                if (stickerFragment != null && !stickerFragment.isAdded()) {
                    op.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    op.addToContainer(R.id.emojiPanel, stickerFragment);
                }
            });
        }
    }

    /**
     * On non-tablets, if the keyboard is open while in keyboard mode, the keyboard is requested
     * again after 100 ms.
     */
    private void onKeyboardSettled() {
        if (!ZmDeviceUtils.isTabletNew()) {
            if (keyboardDetector != null && keyboardDetector.isKeyboardOpen() && inputMode == MODE_KEYBOARD) {
                postDelayedShowKeyboard(100);
            }
        }
    }

    /**
     * Replaces any pending show-keyboard call, so only the latest delay runs.
     */
    private void postDelayedShowKeyboard(long delayMillis) {
        handler.removeCallbacks(showKeyboardRunnable);
        handler.postDelayed(showKeyboardRunnable, delayMillis);
    }

    /**
     * Makes the send panel and the sticker panel visible, posted to the next handler turn on
     * Android R and later.
     */
    private void showBottomPanel() {
        if (ZmOsUtils.isAtLeastR()) {
            handler.post(() -> {
                if (sendPanel != null) {
                    sendPanel.setVisibility(View.VISIBLE);
                }
                setEmojiPanelVisible(true);
            });
        } else {
            if (sendPanel != null) {
                sendPanel.setVisibility(View.VISIBLE);
            }
            setEmojiPanelVisible(true);
        }
    }

    /**
     * Toggles between options and keyboard mode after hiding the keyboard. Opening refreshes the
     * shortcuts with pending set to true and passes true to updateGestureFinish. With spoken
     * feedback on, opening announces itself, applies the mode and returns, so focus stays where it
     * was; otherwise the field loses focus and the options row requests it.
     */
    private void toggleMoreOptions(View v) {
        if (messageEditText == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(getActivity(), v);
        if (inputMode != MODE_OPTIONS) {
            inputMode = MODE_OPTIONS;
            refreshShortcuts(true);
            updateGestureFinish(true);
            if (moreOptsButton != null && AccessibilityUtils.isSpokenFeedbackEnabled(moreOptsButton.getContext())) {
                AccessibilityUtils.announceForAccessibility(moreOptsButton, getString(R.string.zm_description_mm_more_btn_is_showed_115414));
                setInputMode(inputMode);
                return;
            }
        } else {
            inputMode = MODE_KEYBOARD;
            updateGestureFinish(false);
            if (moreOptsButton != null && AccessibilityUtils.isSpokenFeedbackEnabled(moreOptsButton.getContext())) {
                AccessibilityUtils.announceForAccessibility(moreOptsButton, getString(R.string.zm_description_mm_more_btn_is_hided_115414));
            }
        }
        setInputMode(inputMode);
        messageEditText.clearFocus();
        if (optsRecyclerView != null) {
            optsRecyclerView.requestFocus();
        }
    }

    @Override
    public void onCommandAction(int type) {

    }

    /**
     * Adds one picked path when attachments are allowed and shows a toast otherwise. Pending
     * stickers, or a video as the first image, block the add. With forPreview and no image yet,
     * the path goes through onPreviewPhotosChosen; otherwise it goes to addFileAttachments, but
     * only while no image exists. For example, with one image already attached and forPreview
     * false, only the state is refreshed.
     */
    public void onAttachmentPicked(String path, boolean forPreview, String extra) {
        if (!isAdded()) {
            return;
        }
        boolean attachmentEnabled = isSmsAttachmentEnabled();
        if (!attachmentEnabled) {
            Logger2.debug(TAG, "generateAttachmentShortcutList: isEnableSMSAttachment is false");
            Context context = getContext();
            if (context instanceof FragmentActivity) {
                ZmPhoneToastMsgDialog
                    .newInstance(getString(R.string.zm_mm_sms_cannot_send_attachment_toast_content_734694))
                    .show(((FragmentActivity) context).getSupportFragmentManager(), ZmPhoneToastMsgDialog.class.getName());
            }
            return;
        }
        boolean hasImages = hasImagePaths();
        boolean hasStickers = hasPendingStickers();
        boolean imagesEmpty = isImagePathsEmpty();
        boolean firstIsVideo = hasImagePaths() && imagePaths.size() > 0
            ? ZmMimeTypeUtils.isVideoFile(imagePaths.get(0), requireContext()) : false;
        boolean blocked = hasStickers || firstIsVideo;
        ArrayList<String> paths = new ArrayList<>(imagePaths);
        if (!imagePaths.contains(path)) {
            paths.add(path);
        }
        if (forPreview && !blocked && imagesEmpty) {
            onPreviewPhotosChosen(paths);
        } else if (!hasImages && !blocked) {
            addFileAttachments(paths);
        }
        onStateChanged();
    }

    /**
     * The restored camera URI lets a REQ_CAMERA result that arrives after recreation still find
     * the photo. The fragment then registers for fragment results under getFragmentResultTargetId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String savedImageUri = savedInstanceState.getString("mImageUri");
            if (savedImageUri != null) {
                imageUri = Uri.parse(savedImageUri);
            }
        }
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    /**
     * With an empty id, a previously loaded schedule's text and attachments are cleared.
     * scheduledMessage is then set from the manager's record, or to null when the id is empty or
     * unknown. It does not call loadInitialContent itself.
     */
    public void loadScheduledMessage(String scheduleMessageId) {
        if (StringUtils.isEmptyOrNull(scheduleMessageId)) {
            if (scheduledMessage != null) {

                if (!StringUtils.isEmptyOrNull(scheduledMessage.getScheduleId())) {
                    setInputText("");
                    clearInput();
                }
            }
        }
        if (!StringUtils.isEmptyOrNull(scheduleMessageId)) {
            PhoneProtos.PBXSmsScheduleMessage item = CmmSIPMessageManager.getInstance().getScheduleMessage(scheduleMessageId);
            if (item != null) {
                scheduledMessage = SmsScheduleMessageItem.initFromPBXScheduleMessage(item);
            } else {
                scheduledMessage = null;
            }
        } else {
            scheduledMessage = null;
        }
    }

    /**
     * Loads the schedule named by the scheduleMessageId argument; an unknown id leaves
     * scheduledMessage as it was.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        String scheduleMessageId = args.getString("scheduleMessageId");
        if (!StringUtils.isEmptyOrNull(scheduleMessageId)) {
            PhoneProtos.PBXSmsScheduleMessage item = CmmSIPMessageManager.getInstance().getScheduleMessage(scheduleMessageId);

            if (item != null) {
                scheduledMessage = SmsScheduleMessageItem.initFromPBXScheduleMessage(item);

            }
        }
    }

    /**
     * The camera URI is saved because the capture result can arrive after the fragment has been
     * recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mMode", inputMode);
        if (imageUri != null) {
            outState.putString("mImageUri", imageUri.toString());
        }
    }

    /**
     * Routes picker and camera results. For REQ_PHOTO, results from the document picker come from
     * every ClipData item or the single data URI, with VALID ones kept and the rest reported;
     * results from the in-app picker come from the SELECTED_PHOTOS list. REQ_CAMERA uses the saved
     * imageUri. REQ_CAMERA_CUSTOM takes the imagePath extra, and result code 10 from it starts the
     * system capture instead. The shortcut request code only rebuilds the shortcuts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths;
        if (requestCode == REQ_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            if (isMultiPickerEnabled()) {
                HashSet<ValidatedFile> invalidFiles = new HashSet<>();
                paths = new ArrayList<>();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item itemAt = clipData.getItemAt(i);
                        if (itemAt == null) {
                            continue;
                        }
                        Uri uri = itemAt.getUri();
                        if (uri == null) {
                            continue;
                        }
                        int codeType = getFileValidationType(uri.toString(), true);
                        if (codeType != PBXFileValidationType.VALID) {
                            invalidFiles.add(new ValidatedFile(codeType, uri.toString()));
                        } else {
                            paths.add(uri.toString());
                        }
                    }
                } else {
                    Uri uri = data.getData();
                    if (uri != null) {
                        int codeType = getFileValidationType(uri.toString(), true);
                        if (codeType != PBXFileValidationType.VALID) {
                            invalidFiles.add(new ValidatedFile(codeType, uri.toString()));
                        } else {
                            paths.add(uri.toString());
                        }
                    }
                }
                showGifTooLargeError(invalidFiles);
            } else {
                ArrayList<PhotoInfo> results = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
                paths = new ArrayList<>(MessageSendUtilsKt.toPaths(results));
            }
            if (!paths.isEmpty()) {
                onPhotosChosen(paths);
            } else {
                Logger2.debug(TAG, "onActivityResult, requestCode = REQUEST_CHOOSE_PICTURE, photos empty");
            }
            onStateChanged();
        } else if (requestCode == REQ_CAMERA && resultCode == Activity.RESULT_OK) {
            if (imageUri != null) {
                if (!StringUtils.isEmptyOrNull(imageUri.getPath())) {
                    ZmMimeTypeUtils.scanFile(getActivity(), new File(imageUri.getPath()));
                }
                // On Android Q and later the MediaStore URI string is used, and earlier the plain
                // file path, matching how launchImageCapture stored imageUri.
                onPhotosChosen(new ArrayList<>(Collections.singletonList(ZmOsUtils.isAtLeastQ() ? imageUri.toString()
                    : imageUri.getPath())));
            }
        } else if (requestCode == REQ_CAMERA_CUSTOM) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String imagePath = data.getStringExtra("imagePath");
                    if (!StringUtils.isEmptyOrNull(imagePath)) {
                        onPhotosChosen(new ArrayList<>(Collections.singletonList(imagePath)));
                    }
                }
            } else if (resultCode == 10) {
                launchImageCapture();
            }
        } else if (requestCode == 137 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<?> selectedItems = (ArrayList<?>) data.getSerializableExtra("selectedItems");
            if (selectedItems != null && selectedItems.size() == 1) {
                ZmBuddyMetaInfo buddyInfo = (ZmBuddyMetaInfo) selectedItems.get(0);
            }
        } else if (requestCode == REQ_PHOTO_SHORTCUT && resultCode == Activity.RESULT_OK) {
            refreshShortcuts(false);
        }
    }

    /**
     * Replaces, rather than extends, the attached images with the given paths; a null or empty
     * list leaves everything unchanged. Unlike onPreviewPhotosChosen, it neither limits the count
     * nor prunes attachmentMap.
     */
    public void onPhotosChosen(List<String> paths) {
        Logger2.debug(TAG, "onResultChoosePhoto() called");
        if (paths != null && !paths.isEmpty()) {
            imagePaths.clear();
            imagePaths.addAll(paths);
            updateSendEnabled();
            addAttachmentsToAdapter(paths);
        }
    }

    /**
     * Keeps at most one path and shows the over-count dialog when more arrive, then trims to the
     * adapter's remaining slots with a toast. For example, [a, b] becomes [a]; with no adapter or
     * no slot left, the trim is skipped and [a] is kept. The list replaces imagePaths, and sticker
     * entries whose key is gone are dropped from attachmentMap.
     */
    public void onPreviewPhotosChosen(List<String> paths) {
        Logger2.debug(TAG, "onResultChoosePhotoForPreview() called");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        if (paths.size() > 1) {
            SimpleMessageDialog.newInstance(getString(R.string.zm_picker_over_max_count_tips,
                1)).show(getFragmentManager(), SimpleMessageDialog.class.getName());
            paths = paths.subList(0, 1);
        }
        if (filesAdapter != null && filesAdapter.getRemainingSlots() > 0) {

            if (filesAdapter.getRemainingSlots() < paths.size()) {
                paths = paths.subList(0, filesAdapter.getRemainingSlots());
                filesAdapter.showToast(getResources().getQuantityString(
                    R.plurals.zm_lbl_chat_preview_card_number_416255,
                    filesAdapter.getMaxPreviewCardsNumber(),
                    filesAdapter.getMaxPreviewCardsNumber()));
            }
        }
        imagePaths.clear();
        imagePaths.addAll(paths);
        List<String> attachmentKeys = new ArrayList<>(attachmentMap.keySet());
        for (String key : attachmentKeys) {
            if (!imagePaths.contains(key)) {
                attachmentMap.remove(key);
            }
        }
        updateGestureFinish(true);
        updateSendButton();
        onStateChanged();
        addAttachmentsToAdapter(paths);
    }

    public void launchImageCapture() {
        if (getActivity() == null) {
            return;
        }
        String path = BitmapUtil.createImagePath();
        Uri outputUri;
        if (ZmOsUtils.isAtLeastQ()) {
            outputUri = BitmapUtil.createImageUri();
            imageUri = outputUri;
        } else if (ZmOsUtils.isAtLeastN()) {
            outputUri = FileProvider.getUriForFile(getActivity(),
                FileUtils.getFileProviderAuthority(getActivity()),
                new File(path));
            imageUri = Uri.parse("file://" + path);
        } else {
            outputUri = Uri.parse("file://" + path);
            imageUri = outputUri;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (ZmOsUtils.isAtLeastN()) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        try {
            ActivityLauncher.startActivityForResult(this, intent, REQ_CAMERA);
        } catch (Exception e) {
            Logger2.error(TAG, e, "action android.media.action.IMAGE_CAPTURE is not supported");
        }
    }

    /**
     * Returns true when the back press is consumed. Options or emoji mode falls back to keyboard
     * mode. In keyboard mode, an open sticker panel is closed; otherwise the press is consumed
     * only when the keyboard is open or no detector is set, and keyboard mode is applied again.
     * Before the field and the sticker fragment exist, it returns false.
     */
    public boolean onBackPressed() {
        if (messageEditText == null || stickerFragment == null) {
            return false;
        }
        if (inputMode == MODE_OPTIONS) {
            inputMode = MODE_KEYBOARD;
            setInputMode(inputMode);
            return true;
        } else if (inputMode == MODE_EMOJI) {
            inputMode = MODE_KEYBOARD;
            if (stickerFragment != null) {
                stickerFragment.hidePanel();
            }
            setInputMode(inputMode);
            return true;
        } else if (inputMode == MODE_KEYBOARD) {
            if (stickerFragment != null && stickerFragment.isPanelShowing()) {
                stickerFragment.hidePanel();
                applyInputMode(inputMode, true);
            } else if (keyboardDetector == null || keyboardDetector.isKeyboardOpen()) {
                setInputMode(inputMode);
                return true;
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies keyboard mode without changing the inputMode field.
     */
    public void applyKeyboardMode() {
        setInputMode(MODE_KEYBOARD);
    }

    /**
     * Places the cursor at the end of the new text.
     */
    public void setInputText(String text) {
        if (messageEditText != null) {
            messageEditText.setText(text);
            messageEditText.setSelection(messageEditText.getText().length());
        }
    }

    /**
     * Source-retained int constants for file checks. getFileValidationType produces VALID, INVALID
     * and GIF_OVERSIZE, and showGifTooLargeError reacts only to 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PBXFileValidationType {
        int VALID = 1;


        int INVALID = 0;


        int NOT_SUPPORT = 2;
        int OVERSIZE = 3;
        int GIF_OVERSIZE = 4;
        int EXT_OVERSIZE = 5;
        int EXT_NOT_SUPPORT = 6;
    }

    /**
     * For a new conversation: stores the recipients, reloads the initial content, and re-evaluates
     * send, which accepts a recipient list in place of a session id.
     */
    public void setRecipients(List<String> recipients) {
        this.recipientNumbers = recipients;
        loadInitialContent();
        updateSendEnabled();
    }

    public CommandEditText getMessageEditText() {
        return messageEditText;
    }

    // Members the subclass overrides (declared here with the base's neutral default)

    /** A draft restored for session sid; the base holds no draft, so it does nothing. */
    public void onDraftLoaded(String sid, String text, Object attachInfo) {
    }

    public boolean isScheduleSupported() {
        return false;
    }

}
