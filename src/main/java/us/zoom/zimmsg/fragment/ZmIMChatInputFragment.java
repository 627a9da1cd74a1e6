package us.zoom.zimmsg.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.emoji.EmojiFormatHelper;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.ChatInputDraggableListener;
import com.belrozo.videobox.view.ZmChatInputDraggableMode;
import com.belrozo.videobox.view.ZmChatInputDraggableView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.core.data.emoji.EmojiData;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.glide.GlideHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.DeviceUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.lifecycle.ViewModelStoreClearer;
import us.zoom.uicommon.utils.AlertDialogUtils;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.uicommon.widget.ToastHelper;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.zimmsg.chats.IMCustomizeComposeShortcutsFragment;
import us.zoom.zimmsg.chats.session.SelectSessionRequestBuilder;
import us.zoom.zimmsg.contacts.ContactsViewModel;
import us.zoom.zimmsg.contacts.ContactsViewModelFactory;
import us.zoom.zimmsg.model.MessengerModelSource;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.ZmIMMessengerInst;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zimmsg.single.DeepLinkSingleton;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsStandaloneActivity;
import us.zoom.zimmsg.view.mm.IMCommandPopup;
import us.zoom.zimmsg.view.mm.sticker.stickerV2.IMGiphyFragment;
import us.zoom.zimmsg.view.mm.sticker.stickerV2.IMStickerInputViewFragment;
import us.zoom.zimmsg.viewmodel.DeepLinkClipboardListener;
import us.zoom.zimmsg.viewmodel.DeepLinkClipboardViewModel;
import us.zoom.zimmsg.viewmodel.DeepLinkClipboardViewModelFactory;
import us.zoom.zimmsg.viewmodel.DraftViewModelFactory;
import us.zoom.zimmsg.viewmodel.ZmIMChatAppDraftViewModel;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.chat.ChatInputConfig;
import us.zoom.zmsg.chat.ChatInputController;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.compose.ChatPredictionPulseWave;
import us.zoom.zmsg.draft.ChatInteractReporter;
import us.zoom.zmsg.draft.DraftFeatureUtils;
import us.zoom.zmsg.eventbus.BuddyListChangedEvent;
import us.zoom.zmsg.eventbus.ZMDraftEvent;
import us.zoom.zmsg.eventbus.ZMDraftSyncEvent;
import us.zoom.zmsg.eventbus.ZMMoreSendEvent;
import us.zoom.zmsg.eventbus.ZMNotInChannelEvent;
import us.zoom.zmsg.eventbus.ZMSessionDraftEvent;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.MMMoreSendOptionsFragment;
import us.zoom.zmsg.fragment.MMScheduledMessageDateTimePickerFragment;
import us.zoom.zmsg.fragment.composebox.Action;
import us.zoom.zmsg.fragment.composebox.ComposeLinkPreviewHelper;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.fragment.composebox.viewprocessor.DraggableInputProcessor;
import us.zoom.zmsg.mediaplayer.MediaPlayerUtils;
import us.zoom.zmsg.message.send.MessageClient;
import us.zoom.zmsg.message.send.SendFileUtils;
import us.zoom.zmsg.message.send.listeners.SendListener;
import us.zoom.zmsg.message.send.model.MMFileInfo;
import us.zoom.zmsg.message.send.model.MessageSendModel;
import us.zoom.zmsg.message.send.model.PendingFileItem;
import us.zoom.zmsg.message.send.model.SendMessageBuilder;
import us.zoom.zmsg.model.ContactDisplayInfo;
import us.zoom.zmsg.model.MessageActionType;
import us.zoom.zmsg.model.MessageBuilder;
import us.zoom.zmsg.model.PersistentMeetingInfo;
import us.zoom.zmsg.model.SentenceCompletionRequest;
import us.zoom.zmsg.model.ShareItemComparator;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.AppPreviewCard;
import us.zoom.zmsg.msgapp.model.AtNotInChannelSpan;
import us.zoom.zmsg.msgapp.model.AtSpan;
import us.zoom.zmsg.msgapp.model.ChatAppMessageUtils;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.msgapp.model.DraftBean;
import us.zoom.zmsg.msgapp.model.DraftHelper;
import us.zoom.zmsg.msgapp.model.ExtractedMessage;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.callback.DraftMessageMgrUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatBotList;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;
import us.zoom.zmsg.ptapp.mgr.EmbeddedFileIntegrationMgr;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.util.DlpPolicyHelper;
import us.zoom.zmsg.util.DraftStyleUtil;
import us.zoom.zmsg.util.MessageCommandHelper;
import us.zoom.zmsg.util.MessageUtil;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.adapter.ImageBean;
import us.zoom.zmsg.view.adapter.MultipartFilesAdapter;
import us.zoom.zmsg.view.adapter.OnHyperLinkItemClickListener;
import us.zoom.zmsg.view.mm.BuddyPopupWindow;
import us.zoom.zmsg.view.mm.CommandPopupBase;
import us.zoom.zmsg.view.mm.FileAttachmentItem;
import us.zoom.zmsg.view.mm.MessageCallbacks;
import us.zoom.zmsg.photopicker.PhotoPickerCallback;
import us.zoom.zmsg.view.mm.MMZoomGroup;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.sticker.stickerV2.GiphyFragment;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;
import us.zoom.zmsg.viewmodel.ComposeStateViewModel;
import us.zoom.zmsg.viewmodel.bo.AiSuggestionInput;
import us.zoom.zmsg.viewmodel.bo.AiSuggestionRequest;
import us.zoom.zmsg.viewmodel.bo.MessageEnvTypeForAI;

/**
 * The draggable view gets this fragment as its ChatInputDraggableListener in initDraggableView.
 */
public class ZmIMChatInputFragment extends MMChatInputFragment implements ChatInputDraggableListener {
    private static final String TAG = "MMChatInputFragment";
    /**
     * Thresholds of updateLengthIndicator. With a 4000-character limit the counter turns neutral
     * above 3600 (90 percent) and warning from 3950 (50 below the limit), in both cases only
     * outside the compact mode.
     */
    private static final int WARN_PERCENT = 90;
    private static final int WARN_OFFSET = 50;

    /**
     * Base of every limit getMaxInputLength returns (32000 divided by 2, 8 or 32). It is also the
     * hard cap in updateLengthIndicator, which cuts longer text down to exactly 32000 characters.
     */
    private static final int MAX_MESSAGE_LENGTH = 32000;

    String pendingText = null;

    /** Jid of the buddy a one-to-one session chats with; null in a group session. Set with the session. */
    String peerId = null;

    /**
     * Spacer in the ConstraintLayout root. updateUpholderLayout stretches it between the preview
     * container and the text menus, and resetUpholderHeight and collapseUpholder shrink it back to
     * zero inside draggable_root.
     */
    private View upholderView = null;
    /**
     * Set only for group chats, from the parent-scoped ContactsViewModel observed in
     * onViewCreated; getContactInfo hands it to the base class.
     */
    private ContactDisplayInfo contactInfo;

    private Runnable hintRunnable;
    private ChatPredictionPulseWave composeManager;
    /**
     * Created in onViewCreated. syncDraft marks it as changed locally, and from then on
     * shouldRestoreDraft refuses every incoming synced draft, so a local edit is not overwritten
     * by a copy from another device.
     */
    protected ComposeStateViewModel composeStateViewModel;
    /**
     * Stays null when the messenger disables manual expanding or the layout has no
     * chat_input_draggable_view, so every use checks it first.
     */
    private ZmChatInputDraggableView draggableView;
    /**
     * Most recipients the send-multiple picker in onMoreSendEvent lets the user choose; it also
     * fills the plural of the max-reached hint.
     */
    private static final int MAX_SEND_MULTIPLE = 10;
    /**
     * Mirrors setFocusFlag. While set, onTextChanged leaves the second buttons alone and
     * onAiSuggestion requests nothing; onTextChanged clears it once the text changes with the
     * editor focused.
     */
    private boolean focusIgnored = false;
    private ZmIMChatAppDraftViewModel appDraftViewModel = null;
    private DeepLinkClipboardViewModel clipboardViewModel = null;
    /**
     * Ids of sentence completion requests still awaited. onCommandSelected adds them, and
     * onSentenceCompletion shows a result only for an id found here and removes it, so a late or
     * repeated result is dropped. The set ignores a duplicate id and keeps insertion order.
     */
    protected LinkedHashSet<String> pendingRequestIds = new LinkedHashSet<>();
    /**
     * Recipients picked in the send-multiple flow (request code 152). onActivityResult adds the
     * picked group and contact ids, clicks send, and then removes the current session id.
     */
    final Set<String> selectedSessionIds = new HashSet<>();
    /**
     * Time of the last accepted switchToTextInput, for its 200 ms debounce.
     */
    private long lastPanelClickTime = 0;
    /**
     * State of isRapidClick: the time of the last accepted send click (zero until the first one)
     * and the window that handleSendClick sets on slow devices, 2600 ms offline and 500 ms online.
     */
    private long lastOptionClickTime = 0;
    private long sendDelay = 1500;

    /**
     * Mentioned buddies who are not channel members, looked up by screen name in handleCursorSpan.
     * refreshMentionedBuddies rebuilds it from the AtNotInChannelSpan spans, onBuddyAdded and
     * onChannelMembersRemoved append to it, and onChannelMembersAdded drops the ones who joined.
     */
    private final List<ZmBuddyMetaInfo> pendingMentionBuddies = new ArrayList<>();

    /**
     * Watches the editor for links once onViewCreated attaches it. It is disabled around
     * applyInputText and reset by clearInputState, and its links go out as dismissed links in
     * sendWithParams and in the AppPreviewCard of sendTextMessage.
     */
    private final ComposeLinkPreviewHelper linkPreviewController = new ComposeLinkPreviewHelper();

    /**
     * Builds the clipboard view model from the deep-link singleton's two repositories. The
     * listener gives out the system clipboard only while the fragment is resumed and returns null
     * otherwise, also when there is no context, so onResume's delayed checkClipboard gets nothing
     * once the user has left.
     */
    private DeepLinkClipboardViewModel createComposeViewModel() {
        DeepLinkSingleton singleton = DeepLinkSingleton.getInstance();
        DeepLinkClipboardViewModelFactory factory = new DeepLinkClipboardViewModelFactory(singleton.deepLinkRepository,
                singleton.chatInfoRepository, new DeepLinkClipboardListener() {
            @Override
            public ClipboardManager getClipboardManager() {
                if (!isResumed()) {
                    return null;
                }
                Context context = getContext();
                ClipboardManager manager = null;
                if (context != null) {
                    manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                }

                return manager;
            }
        });

        // Scoped to this fragment, so later get calls on the same owner return the same instance
        // while the fragment lives.
        ViewModelProvider provider = new ViewModelProvider(ZmIMChatInputFragment.this, factory);
        return provider.get(DeepLinkClipboardViewModel.class);
    }

    /**
     * A new SendListenerFactory bound to this fragment, made for each MessageClient built in
     * sendWithParams and sendCommandMessage.
     */
    private SendListener.ListenerFactory createSendListener() {
        return new SendListenerFactory(this);
    }

    /**
     * Debounce of handleSendClick. The first call only records the time. Later a click counts as
     * rapid while no more than sendDelay has passed since the last accepted click, and a rapid
     * click doesn't move the mark. Example with 500 ms: accepted at 1000, a click at 1300 is rapid
     * (300), and one at 1600 is accepted (600) and becomes the new mark.
     */
    private boolean isRapidClick() {
        if (lastOptionClickTime == 0) {
            lastOptionClickTime = SystemClock.elapsedRealtime();
            return false;
        }
        long currentTime = SystemClock.elapsedRealtime();
        long elapsed = currentTime - lastOptionClickTime;
        // Use dynamic delay instead of fixed value
        if (elapsed > sendDelay) {
            lastOptionClickTime = currentTime;
            return false;
        }
        return true;
    }

    /**
     * Closes the buddy info popup. The field keeps its reference, so showBuddyOptionPanel may find
     * it again, no longer showing, and replace it.
     */
    private void dismissOptionPanel() {
        if (buddyPopup != null) {
            buddyPopup.dismiss();
        }
    }

    /**
     * Popups anchor to the host listener's view when it supplies one, else to this fragment's root
     * layout.
     */
    private View getAnchorView() {
        View view = onChatInputListener != null ? onChatInputListener.getAnchorView() : null;
        return view == null ? rootLayout : view;
    }

    /**
     * Created once and reused, because uiHandler.removeCallbacks cancels by instance:
     * updateSendState and onDestroyView can remove the pending idle callback only if the same
     * Runnable was posted. It reaches fragmentHost.onComposeIdle only while a host is set.
     */
    private Runnable getHintRunnable() {
        if (hintRunnable == null) {
            hintRunnable = () -> {
                if (fragmentHost != null) {
                    fragmentHost.onComposeIdle();
                }
            };
        }
        return hintRunnable;
    }

    /**
     * Empties both draft ids. A later saveDraft then creates a new draft instead of overwriting
     * the old one, and syncDraft picks a fresh UUID.
     */
    final void clearDraftState() {
        scheduledDraftId = "";
        draftId = "";
    }

    /**
     * False when the messenger or the group can't be found; showBuddyOptionPanel shows no popup in
     * a group for which this returns true.
     */
    private boolean isSubCmcGroup() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomGroup zoomGroup = getMessengerInst().getZoomMessenger().getGroupById(sessionId);
        return zoomGroup != null && zoomGroup.isSubCmc();
    }

    /**
     * Pop up a dialog to notify the first send of a message.
     */
    private void showSeparateSendDialog() {
        // Once the preference is set the dialog never shows again. It is written only when the
        // dialog is actually shown, so a call while the activity is finishing leaves it unset and
        // tries again next time.
        if (PreferenceUtil.readBooleanValue("ZM_MM_E2E_FIRST_SEND_SEPARATE_MESSAGE", false)) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Channels get the channel wording; group chats that aren't rooms, and one-to-one chats,
        // get the chat wording.
        boolean isChannel = false;
        if (isGroupChat) {
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomGroup group = zoomMessenger.getGroupById(sessionId);
                if (group != null) {
                    isChannel = group.isRoom();
                }
            }
        }

        ZmDialog dialog = new ZMAlertDialog.ZmAlertDialogBuilder(activity)
                .setMessage(isChannel ? us.zoom.videomeetings.R.string.zm_mm_lbl_message_sent_separately_in_channel_notification_137127
                        : us.zoom.videomeetings.R.string.zm_mm_lbl_message_sent_separately_in_chat_notification_137127)
                .setPositiveButton(us.zoom.videomeetings.R.string.zm_btn_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface mConfirmDialog, int which) {
                            }
                        })
                .create();
        dialog.setCanceledOnTouchOutside(true);
        if (!activity.isFinishing()) {
            PreferenceUtil.saveBooleanValue("ZM_MM_E2E_FIRST_SEND_SEPARATE_MESSAGE", true);
            dialog.show();
        }

    }


    /**
     * Runs 200 ms after scheduleSpanCheck. It posts a ZMNotInChannelEvent for the first
     * not-in-channel mention that holds the cursor; failures are logged, not thrown.
     */
    private void showNotChannelMemberPanel() {
        if (editText == null) {
            return;
        }
        // handle invite not in channel member panel
        try {
            Editable editable = editText.getText();
            AtNotInChannelSpan[] spans = editable.getSpans(0, editable.length(), AtNotInChannelSpan.class);
            for (AtNotInChannelSpan span : spans) {
                if (isCursorInSpan(editable, span)) {
                    EventBus.getInstance().post(new ZMNotInChannelEvent(span.jId));
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, e, "handleNotChannelMemberOptionPanel");
        }
    }

    private boolean isCursorInSpan(Editable editable, AtNotInChannelSpan span) {
        if (editable == null || editText == null || TextUtils.isEmpty(span.getLabel())) {
            return false;
        }
        int start = editable.getSpanStart(span);
        int end = editable.getSpanEnd(span);
        boolean hasSpace = span.getLabel().endsWith(" ");
        int textSize = hasSpace ? 1 : 0;
        int cursor = editText.getSelectionStart();
        return cursor >= start && cursor <= end - textSize;
    }

    /**
     * Tablets only: tells other panes that this session's draft changed, with the thread's message
     * id in reply mode. saveDraft calls it at the end of its non-scheduled branch, whether or not
     * it saved or deleted anything.
     */
    private void postDraftEventIfTablet() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            ZMSessionDraftEvent event = new ZMSessionDraftEvent(sessionId);
            if (messageItem != null) {
                event.setThreadId(messageItem.messageId);
            }
            EventBus.getInstance().post(event);
        }
    }

    /**
     * Logs span changes and, on removal, hands over to onSpanRemoved to put mentions back.
     * installSpanWatcher attaches it only on debuggable builds, so the restoring happens only
     * there.
     */
    private final SpanWatcher spanWatcher = new SpanWatcher() {
        @Override
        public void onSpanAdded(Spannable text, Object what, int start, int end) {
            Logger2.debug(TAG, "[mSpanChangesWatcher_onSpanAdded](" + start + "," + end + ")" + what.toString());
        }

        @Override
        public void onSpanRemoved(Spannable text, final Object what, final int start, final int end) {
            Logger2.debug(TAG, "[mSpanChangesWatcher_onSpanRemoved](" + start + "," + end + ")" + what.toString());
            ZmIMChatInputFragment.this.onSpanRemoved(text, what, start, end);

        }

        @Override
        public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
            Logger2.debug(TAG, "[mSpanChangesWatcher_onSpanChanged]" + what.toString());
        }
    };

    /**
     * Re-adds a copy of a removed mention span at its old range on a later pass of the UI loop,
     * after the current edit has returned. A not-in-channel span marked isFromReplaceByAtSpan is
     * left out, because onChannelMembersAdded removes it on purpose to swap in a regular mention.
     */
    private void onSpanRemoved(Spannable text, final Object span, final int start, final int end) {
        if (span instanceof AtSpan) {
            final AtSpan newSpan = ((AtSpan) span).copy();
            uiHandler.post(() -> {
                // The text may have shrunk meanwhile: a negative start, an empty range or an end
                // past the text's length drops the copy. Example: a span at 3..8 in text cut down
                // to 5 characters is not restored.
                if (start < 0 || end <= start || end > text.length()) {
                    return;
                }
                text.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            });
        } else if (span instanceof AtNotInChannelSpan) {
            final AtNotInChannelSpan notInChannelSpan = (AtNotInChannelSpan) span;
            if (notInChannelSpan.isFromReplaceByAtSpan) {
                return;
            }
            final AtNotInChannelSpan newSpan = notInChannelSpan.copy();
            uiHandler.post(() -> {
                if (start < 0 || end <= start || end > text.length()) {
                    return;
                }
                text.setSpan(newSpan,
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            });
        }
    }

    /**
     * Length seen by the previous onTextLengthChanged, so the send icon swaps only when the text
     * crosses the limit; updateDraggableLayout also reads it.
     */
    private int lastTextLength = 0;
    /**
     * Mirrors setAppDraftSuppressed. While set, app drafts and link previews are not saved,
     * restored or removed through appDraftViewModel.
     */
    private boolean appDraftSuppressed = false;
    /**
     * Tracks the keyboard as reported to onKeyboardOpen and onKeyboardClosed.
     */
    private boolean keyboardOpen = false;

    /**
     * Never rejects or trims input: it returns the source unchanged and only reports the length
     * the text will have. The limit is kept by the send checks, the send icon and
     * updateLengthIndicator, not by the editor.
     */
    public static class LengthLimitFilter implements InputFilter {
        private final LengthChangeListener listener;
        /**
         * Reported to the listener as the total; createLengthFilter takes it from
         * getMaxInputLength when it builds the filter.
         */
        final int maxLength;

        interface LengthChangeListener {

            void onLengthChanged(int currentLength, int totalLength);
        }

        public LengthLimitFilter(int maxLength, LengthChangeListener listener) {
            this.listener = listener;
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Length after the edit: the destination, minus the replaced range, plus the new text.
            // Example: 10 characters with 2..5 (3 characters) replaced by a 1-character source
            // gives 10 + 1 - 3 = 8.
            int current = dest.length() + source.length() - (dend - dstart);
            if (listener != null) {
                listener.onLengthChanged(current, maxLength);
            }
            return source;
        }
    }

    /**
     * Decides whether a synced draft may replace the editor. No when there is no editor, when the
     * draft changed locally, when no draft is open but the editor already holds text or
     * attachments, or when a different draft is open. Otherwise it reads the draft synchronously
     * and says yes only if some attachment path is missing from the strip or the editor doesn't
     * contain the draft's text; an unreadable draft or a missing adapter means no.
     */
    private boolean shouldRestoreDraft(String givenDraftId) {
        if (editText == null) {
            return false;
        }
        if (composeStateViewModel != null && composeStateViewModel.isDraftChangedLocally()) {
            return false;
        }
        if (StringUtils.isEmptyOrNull(draftId)
                && (!StringUtils.isEmptyOrNull(editText.getText())
                || !CollectionUtils.isEmpty(selectedFiles)
                || !CollectionUtils.isEmpty(pendingFiles))) {
            return false;
        } else if (!StringUtils.isEmptyOrNull(draftId) && !StringUtils.isSameString(draftId, givenDraftId)) {
            return false;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        DraftMessageMgr draftMessageMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        ZMsgProtos.DraftItemInfo items = draftMessageMgr != null ? draftMessageMgr.getMessageDraftSync(givenDraftId) : null;
        // Starts true and is ANDed with each check using the non-short-circuit &, so one missing
        // attachment path turns it false. An empty or blank draft text counts as contained.
        boolean contains = true;
        if (items != null && attachmentAdapter != null) {
            for (ZMsgProtos.FontStyleItem item : items.getOffset().getItemList()) {
                contains = contains & attachmentAdapter.containsPath(item.getFilePath());
            }
            contains = contains & (StringUtils.isEmptyOrSpace(items.getDraft())
                    || editText.getText().toString().contains(items.getDraft()));
        }
        return !contains;
    }

    /**
     * Counts the files stored with the open draft (draftId) through the draft helper.
     */
    @Override
    protected int getDraftTypeCount() {
        return getMessengerInst().getDraftHelper().countDraftFiles(getMessengerInst(), draftId);
    }

    @Override
    protected GiphyFragment createGiphyFragment() {
        return new IMGiphyFragment();
    }

    /**
     * Rebuilds pendingMentionBuddies from the not-in-channel mentions in the editor. The list is
     * cleared first, so buddies added by onBuddyAdded whose span is gone drop out, and a failing
     * lookup is logged while the rest continue. Without a messenger the list stays as it is.
     */
    @Override
    public void refreshMentionedBuddies() {
        if (getMessengerInst().getZoomMessenger() == null) {
            return;
        }
        pendingMentionBuddies.clear();

        if (editText != null) {
            AtNotInChannelSpan[] spans = editText.getText().getSpans(0, editText.getText().length(),
                    AtNotInChannelSpan.class);
            for (AtNotInChannelSpan span : spans) {
                try {
                    ZmBuddyMetaInfo info = ZmBuddyMetaInfo.fromZoomBuddy(getMessengerInst().getZoomMessenger()
                            .getBuddyWithJID(span.jId), getMessengerInst());
                    pendingMentionBuddies.add(info);
                } catch (Exception e) {
                    Logger2.error(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Collapses the spacer to zero height with both edges pinned to draggable_root. rootLayout
     * must be a ConstraintLayout, because it is cast for the ConstraintSet.
     */
    @Override
    public void resetUpholderHeight() {
        if (upholderView != null) {
            ViewGroup.LayoutParams upholderParams = upholderView.getLayoutParams();
            upholderParams.height = 0;
            upholderView.setLayoutParams(upholderParams);

            // clone copies the root's current constraints, clear drops only the spacer's, and
            // applyTo writes the set back to the root.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone((ConstraintLayout) rootLayout);

            constraintSet.clear(us.zoom.videomeetings.R.id.upholder_view);
            constraintSet.connect(us.zoom.videomeetings.R.id.upholder_view, ConstraintSet.TOP, us.zoom.videomeetings.R.id.draggable_root, ConstraintSet.TOP);
            constraintSet.connect(us.zoom.videomeetings.R.id.upholder_view, ConstraintSet.BOTTOM, us.zoom.videomeetings.R.id.draggable_root, ConstraintSet.BOTTOM);

            constraintSet.applyTo((ConstraintLayout) rootLayout);
        }
    }

    /**
     * Reads getMaxInputLength once, when the filter is built, and sends its reports to
     * updateLengthIndicator.
     */
    @Override
    protected InputFilter createLengthFilter() {
        return new LengthLimitFilter(getMaxInputLength(), this::updateLengthIndicator);
    }

    /**
     * Limit by session: 4000 characters without a messenger, 1000 in a persistent group whose
     * meeting mode is 1, 16000 when the messenger enables its 32K size limitation, and 4000
     * otherwise. The send checks, the send icon, the length indicator and sendWithParams all read
     * it.
     */
    @Override
    protected int getMaxInputLength() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return MAX_MESSAGE_LENGTH / 8;
        }

        if (isPersistentGroup) {
            ZoomGroup group = zoomMessenger.getGroupById(sessionId);
            if (group != null) {
                PersistentMeetingInfo meetingInfo = group.getPersistentMeetingInfo(false);
                if (meetingInfo != null && meetingInfo.getMeetingMode() != null && meetingInfo.getMeetingMode() == 1) {
                    return MAX_MESSAGE_LENGTH / 32;
                }
            }
        }

        return zoomMessenger.isEnable32KMessageSizeLimitation() ? MAX_MESSAGE_LENGTH / 2 : MAX_MESSAGE_LENGTH / 8;
    }

    /**
     * Leaves scheduled editing. In that mode it clears the input and both draft ids and reloads
     * the editor with the now-empty scheduled id; otherwise it only posts
     * SCHEDULE_EDITING_COMPLETE for other screens. Either way it reports the end and resets the
     * panel.
     */
    @Override
    protected void finishEditing() {
        if (isScheduleEditing) {
            isScheduleEditing = false;
            clearInputState();
            clearDraftState();

            if (editText != null) {
                editText.loadDraft(sessionId, threadId, scheduledDraftId, null, null);
            }
        } else {
            EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.SCHEDULE_EDITING_COMPLETE));
        }

        ChatInteractReporter.onScheduleEditingFinished(getMessengerInst(), sessionId);

        // report to telemetry
        ChatInteractTelemetry.trackScheduleEditFinished(getMessengerInst(), isReplyMode);

        // make sure the normal send button shows up
        inputPanelController.dispatchAction(Action.ResetInputPanel);
    }

    /**
     * Send the message(current zoomMessage) to this session
     */
    @Override
    protected void sendComposedMessage() {
        // Each missing piece (context, editor, messenger, session, composed message) stops the
        // send without notice. So does a missing MentionGroupMgr while mention groups are on,
        // since group mentions couldn't then be told apart below.
        if (getContext() == null || editText == null) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        MentionGroupMgr groupMgr = zoomMessenger.getMentionGroupMgr();

        if (zoomMessenger.isEnableMentionGroups() && groupMgr == null) {
            return;
        }

        prepareInput(editText);
        final ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return;
        }
        if (currentMessage == null) {
            return;
        }
        // Mentions extracted with types 2 and 3 become AtInfoItems, type 2 first.
        final List<ZMsgProtos.AtInfoItem> atInfoList = new ArrayList<ZMsgProtos.AtInfoItem>();
        List<ExtractedMessage> arrayList = new ArrayList<>();
        arrayList.addAll(editText.getExtractedMessages(2));
        arrayList.addAll(editText.getExtractedMessages(3));
        if (!arrayList.isEmpty()) {
            for (ExtractedMessage item : arrayList) {
                ZMsgProtos.AtInfoItem.Builder atInfoItem = ZMsgProtos.AtInfoItem.newBuilder();
                String atText = editText.getText().subSequence(item.getStart(), item.getEnd()).toString();
                boolean endSpace = atText.endsWith(" ");
                atInfoItem.setJid(item.getJid());
                atInfoItem.setPositionStart(item.getStart());
                // positionEnd is the index of the mention's last character, a trailing space not
                // counting. Example: "@Ann " at 0..5 gives 5 - 2 = 3 and "@Ann" at 0..4 gives 4 -
                // 1 = 3, both the final n.
                atInfoItem.setPositionEnd(item.getEnd() - (endSpace ? 2 : 1));
                // Extracted type 2 maps to 4 when the jid is a mention group and to 1 otherwise;
                // extracted type 3 keeps 3.
                if (item.getType() == 2) {
                    if (zoomMessenger.isEnableMentionGroups() && groupMgr != null
                            && groupMgr.isMentionGroup(item.getJid())) {
                        atInfoItem.setType(4);
                    } else {
                        atInfoItem.setType(1);
                    }
                } else if (item.getType() == 3) {
                    atInfoItem.setType(3);
                } else {
                    atInfoItem.setType(0);
                }
                // A mention is sent only when the text in its range still equals its label and it
                // ends before the length limit, so a mention whose text was edited is dropped.
                if (StringUtils.isSameString(atText, item.getLabel())
                        && item.getEnd() < getMaxInputLength()) {
                    // Both the select-everyone jid and the session's own at-all jid mean everyone.
                    // If at-all is enabled here the item becomes type 2 with the session's at-all
                    // jid and isAtAllSelected is set; if not, a toast says so and the item is
                    // still added with the type chosen above.
                    if (StringUtils.isSameString(item.getJid(), "jid_select_everyone")
                            || TextUtils.equals(item.getJid(), FileOwnerHelper.getAtAllJid(sessionId))) {
                        if (ChatSessionHelper.isAtAllEnabled(zoomMessenger, sessionId)) {
                            isAtAllSelected = true;
                            atInfoItem.setType(2);
                            atInfoItem.setJid(FileOwnerHelper.getAtAllJid(sessionId));
                        } else {
                            ZmToast.show(getString(us.zoom.videomeetings.R.string.zm_hint_at_all_disabled_467643),
                                    1);
                        }
                    }
                    atInfoList.add(atInfoItem.build());
                }
            }
        }


        // handle draft fontStyle
        int length = editText.getText().length();
        final ArrayList<ZMsgProtos.FontStyleItem> offsets = new ArrayList<ZMsgProtos.FontStyleItem>();
        DraftStyleUtil.collectFontStyles(editText.getText(), offsets, length, getMessengerInst());

        // Emoji items follow the text and the style offsets: each gets a zero-width position,
        // starting at the text length plus the offset count and counting up. Example: 10
        // characters and 2 offsets put the first emoji at 12..12 and the next at 13..13.
        int start = length + offsets.size();
        final ArrayList<ZMsgProtos.FontStyleItem> emojis = new ArrayList<>();
        // Only a composed message of type 17 contributes emoji items from its font style, and each
        // copy takes the messenger's font style version.
        if (currentMessage.getMessageType() == 17) {
            long emojiVersion = zoomMessenger.getFontStyleVersion();

            ZMsgProtos.FontStyle emojiFontStyle = currentMessage.getFontStyte();
            if (emojiFontStyle != null && emojiFontStyle.getItemList() != null) {
                for (ZMsgProtos.FontStyleItem item : emojiFontStyle.getItemList()) {
                    if (!item.hasType()) {
                        continue;
                    }
                    long itemType = item.getType();
                    // Items without a type, of type 1073741824, or outside 1048576 (inclusive) to
                    // 549755813888 (exclusive) are not copied.
                    if (1073741824L == itemType) {
                        continue;
                    }
                    if (itemType < 1048576L || itemType >= 549755813888L) {
                        continue;
                    }
                    ZMsgProtos.FontStyleItem newItem = ZMsgProtos.FontStyleItem.newBuilder(item).
                            setStartpos(start).setEndpos(start).setVersion(emojiVersion).build();
                    emojis.add(newItem);
                    start++;
                }
            }
        }

        ZMsgProtos.FontStyle fontStyle = DraftStyleUtil.buildFontStyle(editText.getText(), getMessengerInst().getZoomMessenger());

        String originalString = StringUtils.safeString(editText.getText().toString());
        final boolean hasStyle = DraftStyleUtil.hasStyle(originalString, emojis, fontStyle, atInfoList, getMessengerInst().getZoomMessenger());

        // When handleDlpPolicy returns true the send stops here and only its dialog's click
        // listener sends; false leads to the direct send below.
        if (getActivity() instanceof ZMActivity
                && DlpPolicyHelper.handleDlpPolicy((ZMActivity) getActivity(),
                editText.getText() == null ? "" : editText.getText().toString(), getMessengerInst(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendTextMessage(session, atInfoList, emojis, offsets, hasStyle);
                    }
                })) {
            return;
        }

        sendTextMessage(session, atInfoList, emojis, offsets, hasStyle);
    }

    /**
     * Swaps the send icon only when the length crosses the limit, using lastTextLength. Example
     * with 4000: going from 3999 to 4001 shows the disabled icon, 4001 to 4002 changes nothing,
     * and 4002 to 3990 restores the normal icon. Enabling follows isSendable on every call.
     */
    @Override
    public void onTextLengthChanged() {
        if (sendButton == null || editText == null) {
            return;
        }

        int maxLength = getMaxInputLength();
        if (editText.length() > maxLength) {
            if (lastTextLength <= maxLength) {
                sendButton.setImageResource(us.zoom.videomeetings.R.drawable.zm_mm_btn_send_v2_disabled);
            }
        } else if (lastTextLength > maxLength) {
            sendButton.setImageResource(us.zoom.videomeetings.R.drawable.zm_mm_btn_send_v2);
        }

        lastTextLength = editText.length();

        setSendEnabled(isSendable());
    }

    /**
     * Text over the limit in input mode 0 ignores the click. On slow devices the debounce window
     * depends on the network (2600 ms offline, 500 ms online) and a click inside it is dropped;
     * other devices go straight to the base send.
     */
    @Override
    protected void handleSendClick() {
        if (getInputMode() == 0 && editText != null && editText.length() > getMaxInputLength()) {
            return;
        }
        if (DeviceUtils.isSlowDevice(getActivity())) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                setSendDelay(2600);
            } else {
                setSendDelay(500);
            }
            if (isRapidClick()) {
                return;
            }
        }
        super.handleSendClick();
    }

    /**
     * Hint naming the chat. Groups use the topic display name built from up to 3 names when there
     * is one, else the group name; one-to-one chats use the buddy's screen name. A missing group,
     * buddy or name falls back to the generic hint, and a buddy whose isZoomRoom() is true gets
     * its own hint.
     */
    @Override
    protected void updateHintText() {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null || editText == null) {
            return;
        }

        if (isGroupChat) {
            ZoomGroup group = zoomMessenger.getGroupById(sessionId);
            if (group == null) {
                setHintResource(us.zoom.videomeetings.R.string.zm_lbl_type_message_hint_143931);
                return;
            }
            String groupName = group.getGroupName();
            String displayName = group.getChatTopicDisplayNameListHelper(true, 3);
            if (!TextUtils.isEmpty(displayName)) {
                groupName = displayName;
            }
            if (TextUtils.isEmpty(groupName)) {
                setHintResource(us.zoom.videomeetings.R.string.zm_lbl_type_message_hint_143931);
                return;
            }
            final String hint = getString(us.zoom.videomeetings.R.string.zm_lbl_type_message_with_name_hint_143931,
                    groupName);
            // The named hints are set on a later pass through uiHandler, while the fallbacks above
            // are set at once.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    setHintFromSequence(hint);
                }
            });
        } else {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddy == null) {
                setHintResource(us.zoom.videomeetings.R.string.zm_lbl_type_message_hint_143931);
                return;
            }
            if (buddy.isZoomRoom()) {
                setHintResource(us.zoom.videomeetings.R.string.zm_hint_cannot_chat_zoomroom);
                return;
            }

            String dname = buddy.getScreenName();
            if (TextUtils.isEmpty(dname)) {
                setHintResource(us.zoom.videomeetings.R.string.zm_lbl_type_message_hint_143931);
                return;
            }
            final String hint = getString(us.zoom.videomeetings.R.string.zm_lbl_type_message_with_name_hint_143931,
                    dname);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    setHintFromSequence(hint);
                }
            });
        }

    }

    private void setHintResource(int id) {
        if (editText != null) {
            editText.setHint(id);
        }
    }

    @Override
    protected StickerInputViewFragment createStickerFragment() {
        IMStickerInputViewFragment stickerFragment = new IMStickerInputViewFragment();
        stickerFragment.setEmbedded(true);
        return stickerFragment;
    }

    /**
     * Builds and shows the send-file menu. It needs the input enabled, a messenger, a fragment
     * manager and a ZMActivity host; a host of another type is reported as a ClassCastException
     * and nothing opens.
     */
    @Override
    protected void showSendFileMenu() {
        if (!checkEnabled(true)) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.report(new ClassCastException("MMChatInputFragment-> "
                    + "onClickBtnSendFile: " + getActivity()));
            return;
        }
        final ZMActivity activity = (ZMActivity) getActivity();
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        // Menu order: "all files" (option 0) and the enabled integrations are sorted with
        // ShareItemComparator, and the memory-log item (option 6) is added after sorting, so it
        // ends the list.
        final List<MMChatInputFragment.ShareMenuItem> items = new ArrayList<>();
        // "all files"
        items.add(new MMChatInputFragment.ShareMenuItem(getString(us.zoom.videomeetings.R.string.zm_btn_share_all_file), 0, 0));

        IMProtos.FileIntegrations integrations = zoomMessenger.getListForFileIntegrationShare();
        if (integrations != null && integrations.getDataCount() > 0
                && zoomMessenger.isFileIntegrationEnabled()) {
            for (IMProtos.FileIntegrationData data : integrations.getDataList()) {
                // Integration share type 1 gets no entry here, though createIntegrationMenuItem
                // would map it.
                if (data.getType() == 1) {
                    continue;
                }
                MMChatInputFragment.ShareMenuItem item = createIntegrationMenuItem(data.getType());
                if (item != null) {
                    items.add(item);
                }
            }
        }

        Collections.sort(items, new ShareItemComparator());

        MMChatInputFragment.ShareMenuItem minDumpSendItem = new MMChatInputFragment.ShareMenuItem(
                getString(us.zoom.videomeetings.R.string.zm_btn_share_memory_log_file_680067), 6, 0);
        items.add(minDumpSendItem);
        final ContextMenuAdapter adapter = new ContextMenuAdapter(requireContext()) {
            @Override
            protected String getItemText(Object item) {
                return ChatAppHelper.getItemText(ZmIMMessengerInst.getInstance(), item);
            }
        };
        adapter.addAll(items);
        SimpleContextMenuDialog.Builder builder = new SimpleContextMenuDialog.Builder(activity);
        builder.setExtraInfoView(
                DialogUtils.createListDialogView(activity, null, getString(us.zoom.videomeetings.R.string.zm_lbl_content_send_a_file_256640)));
        SimpleContextMenuDialog dialog = builder
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A tap passes the item to onShareMenuItemClick; a null item is ignored.
                        MMChatInputFragment.ShareMenuItem shareItem = (MMChatInputFragment.ShareMenuItem) adapter.getItem(position);
                        if (shareItem == null) {
                            return;
                        }
                        ZmIMChatInputFragment.this.onShareMenuItemClick(shareItem);
                    }
                }).build();
        dialog.showDialog(fragmentManager);

    }

    /**
     * The send-file menu item of a file integration share type: its share button label, the menu option that
     * openBrowserForFileIntegration maps back to the type (type 1, 2, 5, 3, 4 from option 1 to 5) and the type; null
     * for a type no option opens.
     */
    private MMChatInputFragment.ShareMenuItem createIntegrationMenuItem(int shareType) {
        int option;
        // Example: share type 5 gets option 3, which openBrowserForFileIntegration turns back into
        // type 5.
        switch (shareType) {
            case 1:
                option = 1;
                break;
            case 2:
                option = 2;
                break;
            case 5:
                option = 3;
                break;
            case 3:
                option = 4;
                break;
            case 4:
                option = 5;
                break;
            default:
                return null;
        }
        return new MMChatInputFragment.ShareMenuItem(getStorageAppName(shareType), option, shareType);
    }

    /**
     * Threads open only when the input is enabled and, if there is a storage view model, its
     * threads are ready.
     */
    @Override
    protected void handleThreadsClick() {
        if (!checkEnabled(true)) {
            return;
        }
        if (fileStorageViewModel != null && !fileStorageViewModel.isThreadsReady()) {
            return;
        }

        showThreads();
    }

    /**
     * Checks the cursor against not-in-channel mentions 200 ms later, and only while the fragment
     * is still added.
     */
    @Override
    protected void scheduleSpanCheck() {
        uiHandler.postDelayed(() -> {
            if (isAdded()) {
                showNotChannelMemberPanel();
            }
        }, 200);
    }

    /**
     * Unbinds the draggable view from its anchor; onDestroyView calls it.
     */
    public void hideDraggableView() {
        if (draggableView != null) {
            draggableView.unbindAnchor();
        }
    }

    /**
     * Saves the draft after a DLP check with the save wording. Only when the check lets it proceed
     * is the draft saved, then scheduled editing left (input and ids cleared, editor reloaded) or
     * SCHEDULE_EDITING_COMPLETE posted, and the flag cleared. A blocked or cancelled check leaves
     * everything as it was.
     */
    @Override
    public void onSaveDraftClick() {
        if (editText == null) {
            return;
        }
        checkDlpPolicy(false, editText.getText().toString(), new ProceedCallback() {
            @Override
            public void onProceed() {
                saveDraft(false);
                if (isScheduleEditing) {
                    clearInputState();
                    clearDraftState();

                    if (editText != null) {
                        editText.loadDraft(sessionId, threadId, scheduledDraftId, null, null);
                    }
                } else {
                    EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.SCHEDULE_EDITING_COMPLETE));
                }

                isScheduleEditing = false;
            }
        });
    }

    /**
     * The base class saves first. Then, unless suppressed, the strip's chat-app previews are saved
     * for this session and thread, with link unfurling removed from the list.
     */
    @Override
    protected void saveAppDrafts() {
        super.saveAppDrafts();
        if (appDraftViewModel == null || attachmentAdapter == null || appDraftSuppressed) {
            return;
        }
        List<ZMsgProtos.ChatAppMessagePreviewV2> chatAppMsgList = attachmentAdapter.getChatAppPreviews();
        ZmIMChatAppDraftViewModel.removeLinkUnfurling(chatAppMsgList);
        appDraftViewModel.saveChatAppDrafts(sessionId, threadId, chatAppMsgList);
    }

    /**
     * Adds the app draft state to the base save unless app drafts are suppressed.
     */
    @Override
    protected void onSaveDraftState() {
        super.onSaveDraftState();
        if (appDraftViewModel == null) {
            return;
        }
        if (appDraftSuppressed) {
            return;
        }
        appDraftViewModel.saveDraftState(sessionId, threadId);
    }

    /**
     * The base options run first. The extra options sheet opens only when the feature is on and
     * the session is neither a PMC group nor an end-to-end chat; without a messenger the session
     * checks are skipped.
     */
    @Override
    protected void showMoreSendOptions() {
        super.showMoreSendOptions();

        if (!DraftFeatureUtils.isMoreSendOptionsEnabled(getMessengerInst())) {
            return;
        }

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            if (zoomMessenger.isPMCGroup(sessionId)
                    || zoomMessenger.isE2EChat(sessionId)) {
                return;
            }
        }

        MMMoreSendOptionsFragment f = new MMMoreSendOptionsFragment();
        f.setSendInfo(sessionId, threadId, getMessengerInst(), isReplyMode);
        f.show(requireActivity().getSupportFragmentManager(), "MMChatInputFragment");
    }

    /**
     * Restores the app draft state after the base state, unless suppressed.
     */
    @Override
    protected void onRestoreDraftState() {
        super.onRestoreDraftState();
        if (appDraftViewModel == null) {
            return;
        }
        if (appDraftSuppressed) {
            return;
        }
        appDraftViewModel.restoreDraftState(sessionId, threadId);
    }

    @Override
    public void focusInput() {
        KeyboardUtils.showSoftInput(getActivity(), editText);
    }

    /**
     * Options are hidden in a restricted session.
     */
    @Override
    protected boolean canShowOptions() {
        return !isRestrictedSession();
    }

    @Override
    protected void restoreDraftItems() {
        // Nothing is restored without a strip or an open draft, or when the draft has no style
        // items.
        if (attachmentAdapter == null || StringUtils.isEmptyOrNull(draftId)) {
            return;
        }
        List<ZMsgProtos.FontStyleItem> items = getMessengerInst().getDraftHelper().getDraftFontStyleItems(getMessengerInst(), draftId);
        if (items == null) {
            return;
        }

        // With file transfer off, restored images get file type 6 and restored files type 7
        // instead of 1 and 5.
        boolean isDownloadAllFiles = getMessengerInst().isFileTransferEnabled();
        // The adapter is emptied, and each path is also removed from pendingFiles and
        // selectedFiles before being added back. Restoring twice therefore doesn't duplicate
        // an attachment.
        attachmentAdapter.clear();
        for (ZMsgProtos.FontStyleItem item : items) {
            int page = attachmentAdapter.indexOfPath(item.getFilePath());
            if (page >= 0) {
                attachmentAdapter.removeItem(page);
            }

            int index = SendFileUtils.indexOfPath(pendingFiles, item.getFilePath());
            if (index > -1) {
                pendingFiles.remove(index);
            }

            index = SendFileUtils.indexOfPath(selectedFiles, item.getFilePath());
            if (index > -1) {
                selectedFiles.remove(index);
            }

            if (item.getFilePath().startsWith("content://")) {
                if (item.getType() == 33554432L) {
                    FileAttachmentItem fileAttachmentItem = new FileAttachmentItem();
                    fileAttachmentItem.setType(1);
                    fileAttachmentItem.setMimeType(ZmMimeTypeUtils.getMimeType(item.getFilePath()));
                    fileAttachmentItem.setFilePath(item.getFilePath());
                    fileAttachmentItem.setFileSize(item.getFileSize());
                    attachmentAdapter.addFile(fileAttachmentItem, getFileItemListener());
                    selectedFiles.add(new MMFileInfo(item.getFilePath(), 5));
                } else {
                    MMFileInfo mmFileInfo = new MMFileInfo(item.getFilePath(), 1);
                    ImageBean imageBean = new ImageBean(item.getFilePath(), mmFileInfo, null);
                    attachmentAdapter.addImages(Collections.singletonList(imageBean), GlideHelper.with(this),
                            2, true, null, getImageItemListener());
                    pendingFiles.add(mmFileInfo);
                }
                continue;
            }

            // Otherwise type 67108864 goes to applyStyleItem, an existing file becomes an image
            // when its type isn't 33554432 or it is previewable, and everything else becomes a
            // file entry, type 7 when the file is gone.
            if (item.getType() == 67108864L) {
                applyStyleItem(item);
            } else if (FileUtils.exists(item.getFilePath())
                    && (33554432L != item.getType()
                    || isPreviewableFile(item.getFilePath()))) {
                MMFileInfo mmFileInfo =
                        !FileUtils.exists(item.getFilePath()) ? new MMFileInfo(item.getFilePath(), 6) :
                                new MMFileInfo(item.getFilePath(),
                                        !isDownloadAllFiles ? 6 : 1);
                ImageBean imageBean = new ImageBean(item.getFilePath(), mmFileInfo, null);
                attachmentAdapter.addImages(Collections.singletonList(imageBean), GlideHelper.with(this),
                        2, true, null, getImageItemListener());
                pendingFiles.add(mmFileInfo);
            } else {
                FileAttachmentItem fileAttachmentItem = new FileAttachmentItem();
                fileAttachmentItem.setType(0);
                fileAttachmentItem.setMimeType(ZmMimeTypeUtils.getMimeType(item.getFilePath()));
                fileAttachmentItem.setFilePath(item.getFilePath());
                fileAttachmentItem.setFileSize(item.getFileSize());
                if (!FileUtils.exists(item.getFilePath())) {
                    MMFileInfo fileInfo =
                            new MMFileInfo(item.getFilePath(), 7);
                    fileAttachmentItem.setFileInfo(fileInfo);
                    selectedFiles.add(fileInfo);
                } else {
                    selectedFiles.add(new MMFileInfo(item.getFilePath(),
                            !isDownloadAllFiles ? 7 : 5));
                }
                attachmentAdapter.addFile(fileAttachmentItem, getFileItemListener());
            }
        }
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getChatOption();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return ZmIMMessengerInst.getInstance();
    }

    @Override
    public NavigationComponent getNavContext() {
        return NavigationServiceImpl.getInstance();
    }

    /**
     * variations of hint text
     */
    @Override
    protected void updateEmptyHint() {
        // Announcement sessions and replies get fixed hints; other sessions get the named hint of
        // updateHintText.
        if (isAnnouncement) {
            if (editText != null) {
                editText.setHint(us.zoom.videomeetings.R.string.zm_msg_announcements_hint_143931);
            }
        } else if (isReplyMode) {
            if (editText != null) {
                this.editText.setHint(us.zoom.videomeetings.R.string.zm_lbl_type_message_replay_hint_143931);
            }
        } else {
            updateHintText();
        }
    }

    /**
     * Drafts are saved only outside custom (app) chats and while the drafts tab is enabled.
     */
    @Override
    protected boolean allowDraftSave() {
        return !isCustomChat && DraftFeatureUtils.isDraftsTabEnabled(getMessengerInst());
    }

    /**
     * Writes the current text into the draft without adding or removing attachment paths; onStop
     * calls it outside scheduled editing.
     */
    protected void syncCurrentDraft() {
        syncDraft(new ArrayList<>(), new ArrayList<>(), new HashSet<>());
    }

    /**
     * For restoring a draft which contains emoji panel, the UI display must occur
     * when the draft loads success.
     */
    @Override
    protected void loadDraftEmojiPanel() {
        // Opens the Emoji panel once the draft's content arrives. getMessageDraft returns a key,
        // and a listener waits for the reply under that key, removes itself, and opens the panel
        // if any style item has type 33554432.
        if (StringUtils.isEmptyOrNull(draftId)) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        DraftMessageMgr dmgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        DraftMessageMgrUI dmui = DraftMessageMgrUI.getInstance();
        if (dmgr == null || dmui == null) {
            return;
        }
        String msg = dmgr.getMessageDraft(draftId);
        if (StringUtils.isEmptyOrNull(msg)) {
            return;
        }
        dmui.addListener(new DraftMessageMgrUI.DraftMessageMgrUIListener() {
            @Override
            protected void onGetMessageDraft(String key, ZMsgProtos.DraftItemInfo items) {
                // Replies for other keys are ignored and keep the listener registered.
                if (!StringUtils.isSameString(key, msg)) {
                    return;
                }
                DraftMessageMgrUI drui = DraftMessageMgrUI.getInstance();
                if (drui != null) {
                    drui.removeListener(this);
                }
                if (items == null
                        || items.getOffset() == null) {
                    return;
                }
                boolean hasEmoji = false;
                for (ZMsgProtos.FontStyleItem item : items.getOffset().getItemList()) {
                    if (item.getType() == 33554432L) {
                        hasEmoji = true;
                        break;
                    }
                }
                if (hasEmoji) {
                    inputPanelController.showPanel(ViewPanel.Emoji);
                }
            }
        });
    }

    @Override
    public void switchToTextInput() {
        // Ignores a second call within 200 ms. Example: calls at 1000 and 1150 run once; a call at
        // 1250 runs again.
        long now = SystemClock.elapsedRealtime();
        if (now - lastPanelClickTime < 200) {
            return;
        }
        lastPanelClickTime = now;

        // will show text input view
        inputPanelController.showPanel(ViewPanel.TextInput);

        inputPanelController.dispatchAction(Action.DefaultInputPanel);
    }

    /**
     * Returns the compose box to empty: text, attachments and their strip go, the schedule bars
     * hide, the draggable view goes compact, both draft ids and the link previews reset, and the
     * panel goes back to normal. The stored draft itself is not deleted here.
     */
    @Override
    public void clearInputState() {
        if (editText == null) {
            return;
        }
        editText.setText("");
        editText.resetInput();
        resetInputExtras();
        if (scheduleTopView != null) {
            scheduleTopView.setVisibility(View.GONE);
        }
        if (scheduleBottomView != null) {
            scheduleBottomView.setVisibility(View.GONE);
        }
        if (scheduleIconView != null) {
            scheduleIconView.setVisibility(View.VISIBLE);
        }
        if (draggableView != null) {
            draggableView.resetToCompact();
        }
        draftId = "";
        scheduledDraftId = "";
        linkPreviewController.reset();
        inputPanelController.dispatchAction(Action.ResetInputPanel);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Session setup from the arguments. Without arguments or a session id nothing else runs;
        // with a scheduled draft id the panel starts in schedule mode with its top and bottom bars
        // showing.
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        sessionId = arguments.getString("sessionId");
        isAnnouncement = arguments.getBoolean("isAnnounceMent");
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        threadId = arguments.getString("threadId");

        scheduledDraftId = arguments.getString("arg_scheduled_draft_id");

        if (!StringUtils.isEmptyOrNull(scheduledDraftId)) {
            inputPanelController.dispatchAction(Action.ScheduleMessage);
            if (scheduleTopView != null) {
                scheduleTopView.setVisibility(View.VISIBLE);
            }
            if (scheduleBottomView != null) {
                scheduleBottomView.setVisibility(View.VISIBLE);
            }
            if (scheduleIconView != null) {
                scheduleIconView.setVisibility(View.GONE);
            }
        } else {
            if (scheduleTopView != null) {
                scheduleTopView.setVisibility(View.GONE);
            }
            if (scheduleBottomView != null) {
                scheduleBottomView.setVisibility(View.GONE);
            }
            if (scheduleIconView != null) {
                scheduleIconView.setVisibility(View.VISIBLE);
            }
        }

        defaultMessage = arguments.getString("defaultMessage", null);

        // A missing messenger or session stops here, after the schedule bars and default message
        // are read but before peerId, reply mode and initSession.
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return;
        }
        ZoomBuddy sessionBuddy = session.getSessionBuddy();
        peerId = sessionBuddy != null ? sessionBuddy.getJid() : null;

        // Reply mode starts only when the thread's root message is found and a MessageItem is
        // built for it; sends then carry the thread's comment info.
        if (!TextUtils.isEmpty(threadId)) {
            if (zoomMessenger.getMyself() == null) {
                return;
            }
            ZoomMessage zoomMessage = session.getMessageById(threadId);
            if (zoomMessage != null) {
                boolean isMyNote = MessageUtil.isMyNotesSession(sessionId, getMessengerInst());
                messageItem = MessageItem.create(getMessengerInst(), getNavContext(), zoomMessage, sessionId,
                        zoomMessenger, isGroupChat, isMyNote, getContext(), buddyInfo, null);
                if (messageItem != null) {
                    isReplyMode = true;
                }
            }
        }

        initSession(sessionId, session.isGroup(), MessageUtil.getSessionTitle(sessionId, getMessengerInst()));
        if (voiceTalkView != null) {
            voiceTalkView.init(getChatScene(), sessionId, isGroupChat, isReplyMode);
        }
        if (!StringUtils.isEmptyOrNull(defaultMessage)) {
            setDefaultMessage(defaultMessage);
        }
        initInputPanel();
        // For sessions on third-party storage the root node info is requested when not cached,
        // since sendImage and sendFileMessage return early while it is missing.
        if (fileStorageViewModel != null && fileStorageViewModel.isThirdPartyFileStorage(sessionId)) {
            EmbeddedFileIntegrationMgr integrationMgr = ZmIMMessengerInst.getInstance().getEmbeddedFileIntegrationMgr();
            if (integrationMgr != null && !StringUtils.isEmptyOrNull(sessionId)
                    && integrationMgr.getRootNodeInfoFromCache(sessionId) == null) {
                integrationMgr.getRootNodeInfo(sessionId);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1010 is a picked document. Its read permission is made persistable, and a png,
        // jpeg or gif image is sent at once with the pending images when files and text go
        // combined, or attached otherwise. Its extension is then reported and the method returns
        // without calling the base class.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK && data != null) {
            Uri contentUri = data.getData();
            if (contentUri != null) {
                requireActivity().getContentResolver().takePersistableUriPermission(contentUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                int type = getFileType(contentUri.toString(), false);
                if (type == 1) {
                    String filePath = FileUtils.getPathFromUri(ZmBaseApplication.getAppContext(), contentUri);
                    // check if image file
                    String mimeType = null;
                    if (filePath != null) {
                        mimeType = BitmapUtil.getImageMimeType(filePath);
                    }
                    if (!StringUtils.isEmptyOrNull(mimeType)
                            && ("image/png".equals(mimeType)
                            || "image/jpeg".equals(mimeType)
                            || "image/gif".equals(mimeType))) {
                        ArrayList<MMFileInfo> imageBeans = new ArrayList<>();
                        imageBeans.add(new MMFileInfo(contentUri.toString(),
                                1, "", 0));
                        if (isFileAndTextCombined()) {
                            List<MMFileInfo> files = new ArrayList<>(pendingFiles);
                            files.addAll(imageBeans);
                            sendFiles(files);
                        } else {
                            addImages(imageBeans, false);
                        }
                        String extras = "";

                        for (MMFileInfo info : imageBeans) {
                            if (StringUtils.isEmptyOrNull(info.getFilePath())) {
                                continue;
                            }
                            String filePathItem;
                            if (info.getFilePath().startsWith("content:")) {
                                filePathItem = FileUtils.getFileExtension(FileUtils.getPathFromUri(ZmBaseApplication.getAppContext(), Uri.parse(info.getFilePath())));
                            } else {
                                filePathItem = FileUtils.getFileExtension(info.getFilePath());
                            }
                            if (!StringUtils.isEmptyOrNull(filePathItem)) {
                                // Extensions lose their dot and are joined by commas; for example
                                // ".png" and ".gif" give "png,gif".
                                filePathItem = filePathItem.replaceAll("[.]", "");
                                if (!StringUtils.isEmptyOrNull(extras)) {
                                    extras += ",";
                                }
                                extras += filePathItem;
                            }
                        }
                        if (!StringUtils.isEmptyOrNull(extras)) {
                            ZoomLogEventTracking.eventTrackSendImage(extras, isGroupChat);
                        }

                        if (draggableView != null) {
                            draggableView.resetToCompact();
                        }

                        return;
                    }
                }
            }
        } else if (requestCode == 152) {
            // Request 152 is the send-multiple picker. Cancelling is reported to telemetry;
            // confirming adds the picked ids, clicks send, and then takes the current session id
            // out of the set.
            if (resultCode == Activity.RESULT_CANCELED) {
                ChatInteractTelemetry.trackSendMultipleCancelled(getMessengerInst());
            } else if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> selectedGroups = data.getStringArrayListExtra("selectedGroups");
                ArrayList<String> selectedContacts = data.getStringArrayListExtra("selectedContacts");
                if (!CollectionUtils.isEmpty(selectedGroups)) {
                    selectedSessionIds.addAll(selectedGroups);
                }
                if (!CollectionUtils.isEmpty(selectedContacts)) {
                    selectedSessionIds.addAll(selectedContacts);
                }

                if (sendButton != null && !CollectionUtils.isEmpty(selectedSessionIds)) {
                    ChatInteractTelemetry.trackSendMultipleConfirmed(getMessengerInst());
                    sendButton.performClick();
                    selectedSessionIds.remove(sessionId);
                }
            }
        }
        // Other requests, and picked files that aren't such images, reach the base class, and the
        // draggable view then returns to compact.
        super.onActivityResult(requestCode, resultCode, data);

        if (draggableView != null) {
            draggableView.resetToCompact();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Turning to portrait hides the soft keyboard.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            KeyboardUtils.hideSoftInput(requireContext(), editText);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window shrinks above the keyboard instead of being panned.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDestroy() {
        // Cancels the thumbnail jobs sendFile started, so their callbacks don't send after the
        // fragment is gone, before the base teardown.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pending idle-hint callbacks are cancelled so they don't reach fragmentHost after the view is
        // gone.
        uiHandler.removeCallbacks(getHintRunnable());
        if (composeManager != null) {
            composeManager.clear();
        }
        // On tablets composeStateViewModel is cleared through the activity's view model store.
        if (ZmDeviceUtils.isTabletNew(requireContext())) {
            ViewModelStoreClearer.INSTANCE.clearViewModels(requireActivity().getViewModelStore(),
                    composeStateViewModel);
        }
        // Outside scheduled editing the draft is saved before the view goes.
        if (StringUtils.isEmptyOrNull(scheduledDraftId)) {
            saveDraft(false);
        }
        hideDraggableView();
        super.onDestroyView();
    }

    @Override
    public void onKeyboardClosed() {
        // Lays out the draggable handle 100 ms after the keyboard closes. In compact mode the
        // handle hides unless a command popup shows, and the editor has no top padding; in other
        // modes the handle stays and the editor's top is padded by its height.
        super.onKeyboardClosed();
        keyboardOpen = false;
        uiHandler.postDelayed(() -> {
            if (draggableView == null || editText == null) {
                return;
            }
            ZmChatInputDraggableMode mode = draggableView.getMode();
            if (mode == ZmChatInputDraggableMode.COMPACT) {
                if (commandPopup == null || !commandPopup.isShowing()) {
                    draggableView.setVisibility(View.GONE);
                }
                editText.setPadding(0, 0, 0, 0);
            } else {
                draggableView.setVisibility(View.VISIBLE);
                editText.setPadding(0, draggableView.getHeight(), 0, 0);
            }
        }, 100);
    }

    @Override
    public void onKeyboardOpen() {
        // On the next UI pass the handle shows and, outside compact mode, the editor's top is
        // padded by its height.
        super.onKeyboardOpen();
        keyboardOpen = true;
        uiHandler.post(() -> {
            if (draggableView == null) {
                return;
            }
            draggableView.setVisibility(View.VISIBLE);
            if (draggableView.getVisibility() == View.VISIBLE && draggableView.getMode() != ZmChatInputDraggableMode.COMPACT
                    && editText != null && draggableView != null) {
                editText.setPadding(0, draggableView.getHeight(), 0, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checks the clipboard for deep links half a second after resuming.
        uiHandler.postDelayed(() -> {
            if (clipboardViewModel != null) {
                clipboardViewModel.checkClipboard();
            }
        }, 500);
    }

    @Override
    public void onStop() {
        // Outside scheduled editing the current draft is synced when the fragment stops.
        super.onStop();
        if (StringUtils.isEmptyOrNull(scheduledDraftId)) {
            syncCurrentDraft();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Wires the view models and the editor. The draft view model's chat-app drafts fill the
        // strip, and setupInputPanels at the end binds the strip and shows the text input.
        super.onViewCreated(view, savedInstanceState);

        appDraftViewModel = new ViewModelProvider(this, new DraftViewModelFactory(new MessengerModelSource(getMessengerInst())))
                .get(ZmIMChatAppDraftViewModel.class);
        appDraftViewModel.getChatAppDrafts().observe(getViewLifecycleOwner(), list -> {
            refreshMessageInSession(list);
        });

        clipboardViewModel = createComposeViewModel();

        // Scoped to the parent fragment and keyed by this session, so sibling fragments share the
        // contact map; only group chats take the info, which then refreshes the hint.
        ViewModelProvider provider = new ViewModelProvider(requireParentFragment(), new ContactsViewModelFactory(sessionId));
        ContactsViewModel contactsViewModel = provider.get(ContactsViewModel.class);
        contactsViewModel.getContactInfoMap().observe(this, map -> {
            ContactDisplayInfo info = map.get(sessionId);

            if (info != null && isGroupChat) {
                contactInfo = info;
                updateContactInfo();
            }

        });

        if (sendButton != null) {
            sendButton.setOnLongClickListener(sendLongClickListener);
        }

        // Completion, smart reply and suggestion results come back through the prediction view
        // model; completion results pass onSentenceCompletion, which drops unknown request ids.
        if (chatPredictionViewModel != null) {
            chatPredictionViewModel.getCompletionResult().observe(getViewLifecycleOwner(),
                    result -> onSentenceCompletion(result.getRequestId(), result.getContent(), result.getInputText()));
            chatPredictionViewModel.getSmartReplyResult().observe(getViewLifecycleOwner(),
                    result -> onSmartReplyResult(result));
            chatPredictionViewModel.getSuggestions().observe(getViewLifecycleOwner(), list -> showAiSuggestions(list));
        }

        composeStateViewModel = new ViewModelProvider(this).get(ComposeStateViewModel.class);

        initDraggableView(view);

        if (editText != null) {
            // Returning false blocks a paste holding a deep link this session may not share, after
            // a warning toast.
            editText.setPasteAdapter(c -> {
                if (clipboardViewModel != null) {
                    if (sessionId != null && !clipboardViewModel.isDeepLinkAllowed(c, sessionId)) {
                        ToastHelper.ToastWithIconHelper.show(
                                getString(us.zoom.videomeetings.R.string.zm_deeplink_direct_message_cant_share_773398),
                                1, us.zoom.videomeetings.R.drawable.zm_ic_warning);
                        return false;
                    }
                }
                return true;
            });
        }

        if (editText != null) {
            linkPreviewController.attachEditText(editText);
            // The editor's draft loader reads drafts from the draft manager and calls
            // onDraftRestored when one is loaded.
            editText.setDraftLoader(new CommandEditText.DraftLoader() {
                @Override
                public DraftBean readDraft(String sessionId, String threadId, String draftId) {
                    return readStoredDraft(draftId);
                }

                @Override
                public void onDraftRestored(String sessionId, String threadId, Object draftBean) {
                    ZmIMChatInputFragment.this.onDraftRestored(sessionId, threadId, draftBean);
                }
            });
        }
        linkPreviewController.setListener(new ComposeLinkPreviewHelper.LinkPreviewCallback() {
            @Override
            public void onLinksChanged() {
                if (composePanel == null) {
                    return;
                }
                if (attachmentAdapter == null) {
                    return;
                }

                // A link change enables the second buttons, hides the idle hint, and refreshes the
                // strip, the layout and the send button.
                setSecondButtonsState(true, false);
                refreshAttachmentsPanel();
                refreshInputLayout();
            }

            @Override
            public MultipartFilesAdapter getAdapter() {
                ensureAttachmentAdapter();
                return attachmentAdapter;
            }

            @Override
            public OnHyperLinkItemClickListener getClickListener() {
                return ZmIMChatInputFragment.this.getHyperLinkClickListener();
            }

            @Override
            public void onLinkQueued(String url) {
                ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                // Link info is fetched with linkMsgId only while useLinkMsgId is set;
                // onLinkInfoResult matches results against it.
                String msgId = useLinkMsgId ? linkMsgId : null;
                zoomMessenger.fetchLinkInfoByString(sessionId, threadId, msgId, url);
            }
        });
        setupInputPanels();
        // The draggable processor gets the keyboard detector through this override.
        inputPanelController.addProcessor(new DraggableInputProcessor(draggableView) {
            @Override
            public ZMKeyboardDetector getKeyboardDetector() {
                return keyboardDetector;
            }
        });
    }

    @Override
    public void adjustForTabletKeyboard() {
        // Tablets only: the root is padded at the bottom by the keyboard height while the keyboard
        // is open, and the padding returns to zero when it closes.
        if (!isAdded() || !ZmDeviceUtils.isTabletNew(getContext())) {
            return;
        }
        if (keyboardDetector == null) {
            return;
        }
        int keyboardHeight = ZmDeviceUtils.isTabletNew(getContext()) ? keyboardDetector.getKeyboardHeight()
                : (keyboardDetector.getKeyboardHeight()
                - getResources().getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_tablet_navigation_bar_width_narrow));
        if (rootLayout != null) {
            rootLayout.setPaddingRelative(0, 0, 0, keyboardDetector.isKeyboardOpen() ? keyboardHeight : 0);
        }
    }

    @Override
    protected boolean isRecordEnabled() {
        return ZmIMMessengerInst.getInstance().isEnableRecordMessage();
    }

    @Override
    protected void refreshHint() {
        if (editText == null) {
            return;
        }
        if (isAnnouncement) {
            setHintResource(us.zoom.videomeetings.R.string.zm_msg_announcements_hint_143931);
        } else if (isReplyMode) {
            setHintResource(us.zoom.videomeetings.R.string.zm_lbl_type_message_replay_hint_143931);
        } else {
            updateHintText();
        }
    }

    @Override
    public boolean isMessageSendAllowed() {
        // Sending is refused when IM is disabled or the one-to-one contact's isZoomRoomContact()
        // is true.
        if (getMessengerInst().isIMDisabled()) {
            return false;
        }
        if (buddyInfo != null && buddyInfo.isZoomRoomContact()) {
            return false;
        }

        return true;
    }

    /**
     * mention buddy popup
     **/
    @Override
    public void showAtBuddyPopup() {
        // Opens the mention picker (popup type 2). Announcements, a missing messenger, session or
        // activity, or a channel the user isn't in give nothing; an open mention picker is kept
        // and any other popup closes first. Picking a buddy records where the typed text starts
        // and its length, then mentions the buddy.
        if (getMessengerInst().isAnnouncement(sessionId)) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (StringUtils.isEmptyOrNull(sessionId) || getActivity() == null) {
            return;
        }
        if (commandPopup != null) {
            if (commandPopup.isShowing()) {
                if (commandPopup.getCommandType() == 2) {
                    return;
                }
            }
            commandPopup.dismiss();
        }
        if (isGroupChat) {
            ZoomGroup group = zoomMessenger.getGroupById(sessionId);
            if (group == null || !group.amIInGroup()) {
                return;
            }
        }
        commandPopup = new IMCommandPopup(getActivity(), getAnchorView(),
                2, sessionId, threadId, isGroupChat, getMessengerInst(), getNavContext());
        commandPopup.setOnCommandClickListener(new CommandPopupBase.CommandClickListener() {
            @Override
            public void onCommandClick(Object item, int clickStart, int clickLength) {
                if (item instanceof ZmBuddyMetaInfo) {
                    ZmBuddyMetaInfo buddy = (ZmBuddyMetaInfo) item;
                    commandAnchorIndex = clickStart;
                    commandAnchorOffset = clickLength;
                    mentionBuddy(buddy);
                    commandPopup = null;
                }
            }
        });

        // The host learns a popup opened, the buddy popup closes, and the view gives a long-press
        // haptic.
        if (fragmentHost != null) {
            fragmentHost.onPopupShown(sessionId, 1);
        }
        if (buddyPopup != null) {
            buddyPopup.dismiss();
        }

        commandPopup.showPopup();

        if (getView() != null) {
            getView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }

    /**
     * group popup
     **/
    @Override
    protected void showGroupPopup() {
        // Group-mention picker (popup type 3). In one-to-one chats it needs a buddy who isn't a
        // robot. A pick records the anchor and inserts the group mention when the group has an id.
        if (!isGroupChat) {
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddy == null || buddy.isRobot()) {
                return;
            }
        }

        if (getMessengerInst().getZoomMessenger() == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(sessionId) || getActivity() == null) {
            return;
        }
        if (commandPopup != null) {
            commandPopup.dismiss();
        }

        commandPopup = new IMCommandPopup(getActivity(), getAnchorView(),
                3, sessionId, isGroupChat, getMessengerInst(), getNavContext());
        commandPopup.setOnCommandClickListener(new CommandPopupBase.CommandClickListener() {
            @Override
            public void onCommandClick(Object item, int clickStart, int clickLength) {
                if (item instanceof MMZoomGroup) {
                    MMZoomGroup group = (MMZoomGroup) item;
                    if (!StringUtils.isEmptyOrNull(group.getGroupId())) {
                        commandAnchorIndex = clickStart;
                        insertGroupMention(group.getGroupId());
                    }
                    commandPopup = null;
                }
            }
        });
        if (fragmentHost != null) {
            fragmentHost.onPopupShown(sessionId, 1);
        }
        if (buddyPopup != null) {
            buddyPopup.dismiss();
        }

        commandPopup.showPopup();

        if (getView() != null) {
            getView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }

    /**
     * emoji popup
     **/
    @Override
    protected void showEmojiPopup() {
        // Emoji picker (popup type 4). It needs a group or a non-robot buddy and leaves an already
        // showing popup alone. Unlike the other pickers it gets a ChatInputConfig with the
        // session, persistent and custom flags and the input scene.
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (!isGroupChat) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddy == null || buddy.isRobot()) {
                return;
            }
        }

        if (StringUtils.isEmptyOrNull(sessionId) || getActivity() == null) {
            return;
        }

        if (commandPopup != null && commandPopup.isShowing()) {
            return;
        }

        commandPopup = new IMCommandPopup(getActivity(), getAnchorView(),
                4, sessionId, isGroupChat, getMessengerInst(), getNavContext());
        commandPopup.setOnCommandClickListener(new CommandPopupBase.CommandClickListener() {
            @Override
            public void onCommandClick(Object item, int clickStart, int clickLength) {
                if (item instanceof EmojiData) {
                    EmojiData emojiData = (EmojiData) item;
                    if (editText == null) {
                        return;
                    }
                    commandAnchorIndex = clickStart;
                    insertEmoji(emojiData);
                    commandPopup = null;
                }
            }
        });
        ChatInputConfig commandData = new ChatInputConfig(StringUtils.safeString(sessionId))
                .setPersistentGroup(isPersistentGroup)
                .setCustomChat(isCustomChat)
                .setInputFlag(getInputScene())
                .setFragment(this);
        commandPopup.setChatInfo(commandData);
        if (fragmentHost != null) {
            fragmentHost.onPopupShown(sessionId, 1);
        }
    }

    /**
     * slash command
     */
    @Override
    protected void showSlashCommandPopup() {
        // Slash-command picker (popup type 1): skipped in comment mode, without a session, or in a
        // one-to-one chat with no buddy.
        if (!isAdded()) {
            return;
        }
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (!isGroupChat && zoomMessenger.getBuddyWithJID(sessionId) == null) {
            return;
        }

        if (isCommentMode) {
            return;
        }
        if (commandPopup != null) {
            commandPopup.dismiss();
        }

        commandPopup = new IMCommandPopup(requireContext(), getAnchorView(),
                1, sessionId, threadId, isGroupChat, getMessengerInst(), getNavContext());
        commandPopup.setOnCommandClickListener(new CommandPopupBase.CommandClickListener() {
            @Override
            public void onCommandClick(Object item, int clickStart, int clickLength) {
                if (item instanceof CommandPopupBase.CommandItemData) {
                    CommandPopupBase.CommandItemData commandItem = (CommandPopupBase.CommandItemData) item;
                    if (commandItem.getBotCommand() != null && commandItem.getRobotName() != null) {
                        commandAnchorIndex = clickStart;

                        // For command type 5 the robot name is taken off the command. Example:
                        // robot "weather" with command "weather today" sends "today", and the bare
                        // command "weather" sends an empty keyword.
                        if (commandItem.getCommandType() == 5) {
                            String commandName = commandItem.getBotCommand().getCommand().trim();
                            String keyword = "";
                            if (TextUtils.equals(commandName, commandItem.getRobotName().trim())) {
                                commandName = keyword;
                            } else if (commandName.startsWith(commandItem.getRobotName())) {
                                commandName = commandName.replace(commandItem.getRobotName(), "").trim();
                            }
                            onSlashCommandSelected(commandItem.getRobotName(), commandName, commandItem.getRobotJid());
                        } else {
                            onSlashCommandSelected(commandItem.getRobotName(), commandItem.getBotCommand().getCommand().trim(),
                                    commandItem.getRobotJid());
                        }
                    }
                    commandPopup = null;
                }
            }
        });
        if (fragmentHost != null) {
            fragmentHost.onPopupShown(sessionId, 1);
        }

        if (buddyPopup != null) {
            buddyPopup.dismiss();
        }

        commandPopup.showPopup();

        if (getView() != null) {
            getView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }

    /**
     * whether can send file and msg at the same time
     */
    @Override
    public boolean isFileAndTextCombined() {
        // Third-party storage sessions never combine files with text; otherwise the messenger's
        // option 1 means combined.
        if (fileStorageViewModel != null && fileStorageViewModel.isThirdPartyFileStorage(sessionId)) {
            return false;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.getFileAndTextMsgOption() == 1;
    }

    @Override
    public void onInputResumed() {
        // Sets the base class's pendingSendFlag when input resumes.
        pendingSendFlag = true;
    }

    @Override
    protected ContactDisplayInfo getContactInfo() {
        return contactInfo;
    }

    @Override
    protected boolean isEmojiPanelAllowed() {
        // The emoji panel is off in restricted sessions or when chat emoji is disabled.
        if (isRestrictedSession()) {
            return false;
        }
        if (!getMessengerInst().isChatEmojiEnabled()) {
            return false;
        }

        return true;
    }

    @Override
    protected String getComposeShortcutsFragmentName() {
        return IMCustomizeComposeShortcutsFragment.class.getName();
    }

    @Override
    protected int getShortcutCount() {
        // Counts the open draft's images through the draft helper.
        return getMessengerInst().getDraftHelper().countDraftImages(getMessengerInst(), draftId);
    }

    /**
     * update TextView hint
     *
     * @param charSequence
     */
    @Override
    protected void setHintFromSequence(CharSequence charSequence) {
        if (editText == null) {
            return;
        }
        // The hint gets emoji rendering at the editor's text size before it is set.
        CharSequence sequence = EmojiFormatHelper.formatEmoji(editText.getTextSize(), charSequence, false);
        if (editText.getPaint() == null || sequence == null) {
            // In case we can't compute the available size, fallback to set
            // hint in multiple lines.
            setHintText(sequence);
            return;
        }

        editText.setSingleLineHint(sequence);
    }

    private void setHintText(CharSequence charSequence) {
        if (editText != null) {
            editText.setHint(charSequence);
        }
    }

    // for at-option panel
    private void showBuddyOptionPanel(ZmBuddyMetaInfo buddy) {
        // Shows the info popup for a mentioned buddy only when every check passes: not an external
        // user barred from this channel, not a sub group, not blocked or pending, not a robot that
        // can't be added, and the keyboard open or unknown. The same buddy already showing is left
        // alone, another popup is replaced, and any failed check closes an open popup instead.
        if (!isExternalRestricted(buddy) && !isSubCmcGroup()
                && !isBlockedOrPending(buddy)
                && !isRobotBlocked(buddy)
                && getActivity() != null
                && buttonsLayout != null) {
            if (keyboardDetector == null || keyboardDetector.isKeyboardOpen()) {
                // Same buddy popup exist, ignored
                if (buddyPopup != null) {
                    if (buddyPopup.isShowing() && StringUtils.isSameString(buddyPopup.getBuddy().getJid(), buddy.getJid())) {
                        return;
                    }
                    buddyPopup.dismiss();
                }
                buddyPopup = new BuddyPopupWindow(getActivity(), rootLayout, buddy,
                        buttonsLayout, isBuddyInviteAllowed(), isExternalSession());
                buddyPopup.show();
                return;
            }
        }

        if (buddyPopup != null) {
            buddyPopup.dismiss();
        }
    }

    /**
     * A robot counts as blocked in a group when the bot list says the add-app offer can't show on
     * mention; non-robots, one-to-one chats and missing data are not blocked.
     */
    private boolean isRobotBlocked(ZmBuddyMetaInfo buddy) {
        if (!buddy.getIsRobot()) {
            return false;
        }

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        ZoomGroup group = zoomMessenger.getGroupById(sessionId);
        if (group == null) {
            return false;
        }

        ZoomChatBotList chatBotList = zoomMessenger.getChatBotList();
        return chatBotList != null && !chatBotList.canDisplayAddAppToGroupWhenMention(sessionId);
    }

    private void setSendDelay(long delay) {
        this.sendDelay = delay;
    }

    private boolean isBlockedOrPending(ZmBuddyMetaInfo buddy) {
        // Blocked buddies, and buddies pending in this channel, get no popup.
        return buddy.isBlocked() || buddy.getIsChannelPendingMember(sessionId);
    }

    /**
     * An external user is restricted only in a group whose property restricts it to the same
     * organisation.
     */
    private boolean isExternalRestricted(ZmBuddyMetaInfo buddy) {
        if (!buddy.isExternalUser()) {
            return false;
        }

        if (getMessengerInst().getZoomMessenger() == null) {
            return false;
        }

        ZoomGroup group = getMessengerInst().getZoomMessenger().getGroupById(sessionId);
        if (group == null) {
            return false;
        }

        IMProtos.zGroupProperty property = group.getGroupProperty();
        if (property == null) {
            return false;
        }

        return property.getIsRestrictSameOrg();
    }

    /**
     * First pending buddy whose screen name equals the trimmed query; stored names are compared as
     * they are, so one with extra spaces never matches.
     */
    private ZmBuddyMetaInfo findBuddyByScreenName(String screenName) {
        if (CollectionUtils.isEmpty(pendingMentionBuddies)) {
            return null;
        }
        for (ZmBuddyMetaInfo buddy : pendingMentionBuddies) {
            if (TextUtils.equals(screenName.trim(),
                    buddy.getScreenName())) {
                return buddy;
            }
        }
        return null;
    }

    @Override
    protected void handleCursorSpan(int curIndex) {
        if (editText == null || CollectionUtils.isEmpty(pendingMentionBuddies)) {
            return;
        }

        try {
            Editable editable = editText.getText();
            String text = editable.toString();

            AtNotInChannelSpan[] spans = editable.getSpans(0, editable.length(),
                    AtNotInChannelSpan.class);
            boolean need = false;
            String keyword = null;
            for (AtNotInChannelSpan span : spans) {
                if (TextUtils.isEmpty(span.label)) {
                    continue;
                }

                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);

                boolean hasSpace = span.label.endsWith(" ");

                if (hasSpace) {
                    end--;
                }

                if (curIndex >= start && curIndex >= end) {
                    keyword = text.subSequence(start, curIndex).toString().trim();
                    if (TextUtils.equals(keyword, span.label.trim())) {
                        need = true;
                        break;
                    }
                }
            }

            if (!need || TextUtils.isEmpty(keyword)) {
                dismissOptionPanel();
                return;
            }

            ZmBuddyMetaInfo buddyMetaInfo = findBuddyByScreenName(keyword);
            if (buddyMetaInfo == null) {
                dismissOptionPanel();
                return;
            }

            // show panel
            showBuddyOptionPanel(buddyMetaInfo);
        } catch (Exception e) {
            Logger2.error(TAG, e, "handleNotChannelMemberOptionPanel");
        }
    }

    @Override
    public void setFocusFlag(boolean focus) {
        // Kept here as well because onTextChanged and onAiSuggestion read it.
        focusIgnored = focus;
        super.setFocusFlag(focus);
    }

    @Override
    public void setAppDraftSuppressed(boolean suppressed) {
        // Kept here because the app-draft overrides read it.
        super.setAppDraftSuppressed(suppressed);
        appDraftSuppressed = suppressed;
    }

    public void saveDraft(boolean saveBtn) {
        if (getInputMode() != 0) {
            return;
        }
        if (editText == null) {
            return;
        }
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        final Editable inputEditable = editText.getText();
        // save draft for mention spans
        List<ExtractedMessage> spanMessages = new ArrayList<>();
        int length = inputEditable.length();
        AtSpan[] spans = inputEditable.getSpans(0, length, AtSpan.class);
        if (spans != null) {
            for (AtSpan span : spans) {
                int end = inputEditable.getSpanEnd(span);
                int start = inputEditable.getSpanStart(span);
                // A span no longer in the text is removed and not recorded.
                if (start < 0 || end < 0) {
                    inputEditable.removeSpan(span);
                    continue;
                }
                spanMessages.add(new ExtractedMessage(start, end, span));

                // Each recorded span not at position 0 is then removed from the editor. At
                // position 0 a span stays only when its text starts with '@' and ends with a
                // space; without the '@' it is removed, and without the trailing space its text is
                // deleted as well.
                if (start != 0) {
                    inputEditable.removeSpan(span);
                } else {
                    if (inputEditable.charAt(start) != '@') {
                        inputEditable.removeSpan(span);
                        continue;
                    }
                    if (inputEditable.charAt(end - 1) != ' ') {
                        inputEditable.removeSpan(span);
                        inputEditable.delete(start, end);
                    }
                }
            }
        }

        // save draft for font style
        List<ZMsgProtos.FontStyleItem> offsetItems = getMessengerInst().getDraftHelper().getDraftFontStyleItems(getMessengerInst(), draftId);
        List<ZMsgProtos.FontStyleItem> fontStyles = new ArrayList<>();
        if (offsetItems != null) {
            Iterator<ZMsgProtos.FontStyleItem> iterator = offsetItems.iterator();
            while (iterator.hasNext()) {
                ZMsgProtos.FontStyleItem item = iterator.next();
                if (!StringUtils.isEmptyOrNull(item.getFilePath())
                        && (item.getFilePath().startsWith("content://")
                        || FileUtils.isInAppCache(item.getFilePath()))) {
                    iterator.remove();
                }
            }
        }

        ArrayList<MMFileInfo> attachFiles = pendingFiles;
        ArrayList<MMFileInfo> attachFileInfos = selectedFiles;

        // Attachment items start after the text and the kept stored items. Example: 12 characters
        // and 2 kept items put the first at 14.
        int pos = StringUtils.safeString(editText.getText().toString()).length() + (offsetItems == null ? 0 : offsetItems.size());
        DraftStyleUtil.appendFileStyles(context, fontStyles, offsetItems, attachFiles, attachFileInfos, pos, getMessengerInst());

        ZMsgProtos.FontStyle subFontStyle = DraftStyleUtil.buildDraftFontStyle(editText.getText(), null, getMessengerInst().getZoomMessenger());
        ZMsgProtos.FontStyle fontStyle = ZMsgProtos.FontStyle.newBuilder().addAllItem(fontStyles).build();
        // The editor's own styles come first when there are any, followed by the file items.
        if (subFontStyle != null) {
            fontStyle = ZMsgProtos.FontStyle.newBuilder(subFontStyle).addAllItem(fontStyles).build();
        }

        if (StringUtils.isEmptyOrNull(scheduledDraftId)) {
            // Deleting needs an existing draft, empty text and no items; saving needs text or
            // items. With no draft and nothing to save nothing is written, though tablets still
            // get the draft event.
            if (!StringUtils.isEmptyOrNull(draftId) && TextUtils.isEmpty(inputEditable) && fontStyle.getItemCount() == 0) {
                // delete draft
                getNavContext().getDraftService().deleteDraft(draftId, sessionId);
            } else if (!StringUtils.isEmptyOrNull(inputEditable) || fontStyle.getItemCount() != 0) {
                // save draft
                boolean containsFile = !CollectionUtils.isEmpty(pendingFiles);
                long threadItemTime = messageItem != null ? messageItem.serverSideTime : 0;
                String threadItemId = messageItem != null ? messageItem.messageId : "";
                DraftBean draftBean = new DraftBean(
                        inputEditable.toString(), CmmTime.now(), containsFile, null,
                        new LinkedHashMap<>(), null);
                draftBean.setSpans(spanMessages);
                draftId = getNavContext().getDraftService().saveDraft(requireContext(), draftId, sessionId,
                        threadItemId, threadItemTime, draftBean, fontStyle, getChatScene(), saveBtn);
            }
            postDraftEventIfTablet();

        } else {
            // In scheduled editing the scheduled message is updated in place instead, and no draft
            // event is posted.
            getNavContext().getDraftService().updateScheduledDraft(
                    requireContext(), scheduledDraftId, inputEditable.toString(), fontStyle, getChatScene());

            ChatInteractReporter.onScheduledDraftUpdated(getMessengerInst(), sessionId);

            // report to telemetry
            ChatInteractTelemetry.trackScheduledDraftSaved(getMessengerInst(), isReplyMode);
        }
    }

    @Override
    public void applyInputText(String filePath, boolean isUnfurlingMessage) {
        // Link detection is off while the base class writes text into the editor, so that text
        // queues no previews, and is turned back on afterwards.
        linkPreviewController.setEnabled(false);

        super.applyInputText(filePath, isUnfurlingMessage);

        linkPreviewController.setEnabled(true);
    }

    @Override
    public void sendImage(String filePath, boolean isGroupImage) {
        // Sends one image as its own message. A GIF over 8388608 bytes (8 MiB) is refused with an
        // alert, and a local file the chat adapter's policy refuses is not sent; a path that isn't
        // an existing file skips both checks.
        if (getContext() == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(filePath)) {
            Logger2.error(TAG, "sendImage, failed");
            return;
        }
        Logger2.debug(TAG, "sendImage, filePath=%s", filePath);
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        String imgMime = BitmapUtil.getImageMimeType(filePath);
        File imageFile = new File(filePath);
        if (imageFile.exists() && imageFile.isFile()) {
            if (("image/gif".equals(imgMime))
                    && imageFile.length() > 8388608L) {
                AlertDialogUtils.showAlert((Activity) getActivity(), (String) null, getString(us.zoom.videomeetings.R.string.zm_msg_img_too_large));
                return;
            }
            String fileExtension = FileUtils.getFileExtension(imageFile.getName()) != null ? FileUtils.getFileExtension(imageFile.getName()) : "";

            ChatInputController chatInputController = getNavContext().getChatAdapter();
            FragmentActivity activity = getActivity();
            long fileSize = imageFile.length();
            // orgId carries the buddy's jid in one-to-one chats and is empty in groups or without
            // buddy info.
            String orgId = (isGroupChat || buddyInfo == null) ? "" : buddyInfo.getJid();
            if (!chatInputController.isFileAllowed(activity, fileExtension, fileSize, orgId)) {
                // check dlp cancelled, not send image
                return;
            }
        }
        MessageBuilder messageBuilder = new MessageBuilder();
        // Send target 2 while replying (with the thread's comment info), 1 otherwise; the type is
        // 6 for GIF, 5 for PNG and 1 for any other image.
        messageBuilder.setSendTarget(messageItem == null ? 1 : 2);
        messageBuilder.setCustomChat(isCustomChat);
        messageBuilder.setSessionId(sessionId);
        messageBuilder.setFilePath(filePath);
        messageBuilder.setE2EFakeMessage(getString(us.zoom.videomeetings.R.string.zm_msg_e2e_fake_message));
        messageBuilder.setDraftId(draftId);
        if (messageItem != null) {
            ZMsgProtos.CommentInfo.Builder builder = ZMsgProtos.CommentInfo.newBuilder();
            builder.setThrId(messageItem.messageXmppId);
            builder.setThrTime(messageItem.serverSideTime);
            builder.setThrOwnerJid(messageItem.fromJid);
            messageBuilder.setCommentInfo(builder.build());
        }
        messageBuilder.setIsComment(isCommentMode);
        if ("image/gif".equals(imgMime)) {
            messageBuilder.setMessageType(6);
        } else if ("image/png".equals(imgMime)) {
            messageBuilder.setMessageType(5);
        } else {
            messageBuilder.setMessageType(1);
        }

        // Third-party storage sessions, unless isGroupImage is set, send a type 15 share notice
        // instead. Without cached root node info the info is requested and the image is not sent.
        if (!isGroupImage && fileStorageViewModel != null && fileStorageViewModel.isThirdPartyFileStorage(sessionId)) {
            EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = ZmIMMessengerInst.getInstance().getEmbeddedFileIntegrationMgr();
            if (embeddedFileIntegrationMgr == null || StringUtils.isEmptyOrNull(sessionId)) {
                return;
            }
            if (embeddedFileIntegrationMgr.getRootNodeInfoFromCache(sessionId) == null) {
                embeddedFileIntegrationMgr.getRootNodeInfo(sessionId);
                return;
            }

            ZoomBuddy myself = zoomMessenger.getMyself();
            if (myself == null) {
                return;
            }
            String msgBody = getString(us.zoom.videomeetings.R.string.zm_msg_share_file_unsupported_68764,
                    BuddyNameUtils.getBuddyDisplayName(myself, null),
                    getStorageAppName(5),
                    getString(us.zoom.videomeetings.R.string.zm_app_name_in_app_675433));
            // Share type 5 when the group's storage type is 2, else 4.
            int type = zoomMessenger.groupFileStorageType(sessionId) != 2 ? 4 : 5;
            messageBuilder.setBody(msgBody);
            ZMsgProtos.FileIntegrationShareInfo info =
                    ZMsgProtos.FileIntegrationShareInfo.newBuilder().setThirdFileStorage(true)
                            .setType(type).setFileSize((int) imageFile.length()).
                            setFileName(imageFile.getName()).build();
            messageBuilder.setMessageType(15);
            messageBuilder.setFileIntegrationShareInfo(info);
        }
        String zoomMessageID = zoomMessenger.sendMessage(messageBuilder, true);
        Logger2.info(TAG, "sendImage, sendPicture msgId=%s", zoomMessageID);
        // With a non-empty message id the host is told, and a scheduled message being edited is
        // deleted and its id cleared.
        if (!StringUtils.isEmptyOrNull(zoomMessageID)) {
            // stay this session
            if (fragmentHost != null) {
                fragmentHost.onMessageSent(sessionId, zoomMessageID);
            }

            if (!StringUtils.isEmptyOrNull(scheduledDraftId)) {
                DraftMessageMgr draftMessageMgr = zoomMessenger.getDraftMessageMgr();
                if (draftMessageMgr != null) {
                    draftMessageMgr.deleteScheduledMessage(scheduledDraftId);
                    scheduledDraftId = "";
                }
            }
        }
    }

    /**
     * Switches the composer to editing a scheduled message. The current text is saved as a normal
     * draft first so it isn't lost, then the input and ids are cleared before the scheduled id is
     * set and loaded; in the other order clearDraftState would wipe the new id.
     */
    @Override
    public void editScheduledMessage(String draftId) {
        if (StringUtils.isEmptyOrNull(draftId)) {
            return;
        }

        saveDraft(false);

        clearInputState();
        clearDraftState();

        isScheduleEditing = true;
        scheduledDraftId = draftId;

        if (editText != null) {
            editText.loadDraft(sessionId, threadId, draftId, null, null);
        }

        inputPanelController.showPanel(ViewPanel.TextInput);
        inputPanelController.dispatchAction(Action.ScheduleMessage);
    }

    @Override
    public void showCommandPanel(int panelType) {
        // For panel types 1 to 4 the draggable view collapses 100 ms later and hides unless a
        // command popup shows; the close listener below shows it again when the popup closes. That
        // listener goes on whichever popup is current after the base call.
        uiHandler.postDelayed(() -> {
            if (draggableView != null
                    && (panelType == 1
                    || panelType == 2
                    || panelType == 3
                    || panelType == 4)
            ) {
                draggableView.resetToCompact();
                if (commandPopup == null || !commandPopup.isShowing()) {
                    draggableView.setVisibility(View.GONE);
                }
            }
        }, 100);

        super.showCommandPanel(panelType);

        if (commandPopup != null) {
            commandPopup.setOnCloseListener(new CommandPopupBase.CloseListener() {
                @Override
                public void onClosed() {
                    if (draggableView != null) {
                        draggableView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onDismiss() {

                }
            });
        }
    }

    @Override
    public void onMessageAction(String robotJid, String action) {
        // Handles a robot message action; a missing robot jid or action, or an unknown type, is
        // ignored.
        if (StringUtils.isEmptyOrNull(robotJid) || StringUtils.isEmptyOrNull(action)) {
            return;
        }
        MessageActionType type = MessageActionType.parseType(action);
        if (type == null) {
            return;
        }
        Map<String, String> params = MessageCommandHelper.parseParams(action);
        if (type == MessageActionType.SENDHTTPMSG) {
            // An HTTP send is locked for one second: the flag is set now and a one-shot Timer, on
            // its own thread, clears it and cancels itself, so a repeated action within that
            // second is dropped.
            if (httpSendPending || params == null) {
                return;
            }
            httpSendPending = true;
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ZmIMChatInputFragment.this.httpSendPending = false;
                    timer.cancel();
                }
            }, 1000L);
            MessageCommandHelper.sendHttpMessage(params, getMessengerInst());
        } else if (type == MessageActionType.SENDMSG) {
            // Message type "1" sends a plain message, an empty type or "2" sends a slash command
            // to the robot, and other types do nothing.
            if (params != null && params.containsKey("message")) {
                String msgType = params.get("type");
                if (!TextUtils.isEmpty(msgType) && !"2".equals(msgType)) {
                    if (!TextUtils.isEmpty(msgType) && "1".equals(msgType)) {
                        sendCommandMessage(params.get("message"), robotJid, CommandEditText.SendMsgType.MESSAGE);
                    }
                } else {
                    sendCommandMessage(params.get("message"), robotJid, CommandEditText.SendMsgType.SLASH_COMMAND);
                }
            }
        } else if (type == MessageActionType.COPYMSG && params != null && params.containsKey("type")) {
            // Copy type "1" puts the message in the editor in copy mode; an empty type or "2"
            // fills it as a command. Example: "alpha beta gamma" sets command "alpha" with
            // argument "beta", and words after the second are not part of the argument.
            String msgType = params.get("type");
            if (!TextUtils.isEmpty(msgType) && !"2".equals(msgType)) {
                if (!TextUtils.isEmpty(msgType) && "1".equals(msgType)) {
                    if (editText != null) {
                        isCopyMode = true;
                        editText.setText(params.get("message"));
                        editText.setSelection(editText.getText().length());
                    }
                }
            } else {
                String message = params.get("message");
                if (!TextUtils.isEmpty(message)) {
                    String[] parts = message.split(" ");
                    if (parts.length > 0) {
                        if (editText != null) {
                            editText.setText(message);
                            String command = parts[0];
                            editText.setCommand(1, command, parts.length > 1 ? parts[1] : "", robotJid, 0);
                            editText.setSelection(editText.getText().length());
                        }
                    }
                }
            }
        }
    }

    @Override
    protected boolean isDraftSupported() {
        return true;
    }

    /**
     * Long-pressing send opens the extra send options.
     */
    private final View.OnLongClickListener sendLongClickListener = view -> {
        showMoreSendOptions();
        return true;
    };

    /**
     * Restores a style item of type 67108864. When the messenger already has the GIF locally (the
     * big picture when the path contains "bigpic" in any case) it goes in as an image; else a file
     * placeholder is shown and, when a download was started, a listener waits for that request id
     * and swaps the placeholder for the downloaded image.
     */
    private void applyStyleItem(final ZMsgProtos.FontStyleItem item) {
        if (attachmentAdapter == null) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        final String filepath = item.getFilePath();
        boolean isBigPic = item.getFilePath().toLowerCase().contains("bigpic");
        String fileId = item.getFileId();
        String giphyRequestId = zoomMessenger != null ?
                zoomMessenger.checkGiphyAutoDownload(requireContext(), sessionId, fileId, false, isBigPic) :
                null;
        IMProtos.GiphyMsgInfo gifInfo = zoomMessenger != null ? zoomMessenger.getGiphyInfo(fileId) : null;
        String gifPath = null;
        if (gifInfo != null) {
            gifPath = isBigPic ? gifInfo.getBigPicPath() : gifInfo.getLocalPath();
        }
        if (!StringUtils.isEmptyOrNull(gifPath) && FileUtils.exists(gifPath)) {
            final MMFileInfo fileInfo = new MMFileInfo(item.getFilePath(), 6);
            final ImageBean imageBean = new ImageBean(gifPath, fileInfo, fileId);
            attachmentAdapter.addImages(Collections.singletonList(imageBean), GlideHelper.with(this),
                    2, true, null, getImageItemListener());
            pendingFiles.add(fileInfo);
        } else {
            FileAttachmentItem fileAttachmentItem = new FileAttachmentItem();
            fileAttachmentItem.setType(0);
            fileAttachmentItem.setMimeType(ZmMimeTypeUtils.getMimeType(filepath));
            fileAttachmentItem.setFilePath(filepath);
            fileAttachmentItem.setFileSize(item.getFileSize());
            MMFileInfo fileInfo = new MMFileInfo(filepath, 7);
            fileAttachmentItem.setFileInfo(fileInfo);
            attachmentAdapter.addFile(fileAttachmentItem, getFileItemListener());
            selectedFiles.add(new MMFileInfo(filepath, 5));
            if (!StringUtils.isEmptyOrNull(giphyRequestId)) {
                final String p = giphyRequestId;
                this.getMessengerInst().getMessengerUIListenerMgr().addListener(new SimpleZoomMessengerUIListener() {
                    @Override
                    public void Indicate_DownloadGIFFromGiphyResultIml(int result, String requestId, String filePath,
                                                                       String imageUrl, String originUrl, String fileId) {
                        if (!StringUtils.isSameString(requestId, p)) {
                            return;
                        }
                        // The listener removes itself on its own request's result; results for
                        // other requests leave it registered.
                        ZmIMChatInputFragment.this.getMessengerInst().getMessengerUIListenerMgr().removeListener(this);
                        if (attachmentAdapter != null) {
                            int position = attachmentAdapter.indexOfPath(filepath);
                            if (position >= 0) {
                                attachmentAdapter.removeItem(position);
                                int i = SendFileUtils.indexOfPath(selectedFiles, filepath);
                                if (i > -1) {
                                    selectedFiles.remove(i);
                                }

                                final MMFileInfo fileInfo = new MMFileInfo(item.getFilePath(),
                                        6);
                                ImageBean changedImageBean = new ImageBean(imageUrl, fileInfo, fileId);
                                attachmentAdapter.replaceImage(position, changedImageBean, GlideHelper.with(ZmIMChatInputFragment.this),
                                        2, true, null, getImageItemListener());
                                attachmentAdapter.notifyItemChanged(position);
                                // The new entry goes back into pendingFiles at the index the old
                                // one had in selectedFiles, at most at the end of pendingFiles,
                                // and only when that entry was found.
                                if (i > -1) {
                                    pendingFiles.add(Math.min(i, pendingFiles.size()), fileInfo);
                                }

                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Drops one stored attachment from the open draft. Only items of type 1048576 to 549755813888,
     * both inclusive, are looked at, and one matches when its path equals fileId or, for type
     * 67108864, is contained in fileId. The first match is synced away, optionally removed from
     * the strip, and true returned; no draft, no id or no match gives false.
     */
    @Override
    protected boolean removeDraftItem(String fileId, boolean removeFileByAdapter) {
        if (StringUtils.isEmptyOrNull(draftId) || StringUtils.isEmptyOrNull(fileId)) {
            return false;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        DraftMessageMgr draftMessageMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        ZMsgProtos.DraftItemInfo items = draftMessageMgr != null ? draftMessageMgr.getMessageDraftSync(draftId) : null;
        if (items == null) {
            return false;
        }
        for (ZMsgProtos.FontStyleItem item : items.getOffset().getItemList()) {
            if (item.getType() < 1048576L || item.getType() > 549755813888L) {
                continue;
            }

            if (!StringUtils.isSameString(fileId, item.getFilePath())
                    && !(item.getType() == 67108864L
                    && fileId.contains(item.getFilePath()))) {
                continue;
            }

            // remove gif from draft
            Set<String> removeSet = new HashSet<>();
            removeSet.add(item.getFilePath());
            syncDraft(new ArrayList<>(0), new ArrayList<>(0), removeSet);

            if (attachmentAdapter != null && removeFileByAdapter) {
                int position = attachmentAdapter.indexOfPath(item.getFilePath());
                if (position >= 0) {
                    attachmentAdapter.removeItem(position);
                    attachmentAdapter.notifyDataSetChanged();
                }
            }
            return true;
        }

        return false;
    }

    /**
     * A restored draft applies only while the fragment is resumed; before that it retries every
     * 100 ms and gives up once the fragment is being removed or detached. The draft's id becomes
     * draftId, the strip is rebuilt, and stored chat-app previews are added.
     */
    @Override
    public void onDraftRestored(String sessionId, String threadId, Object draftBean) {
        if (draftBean instanceof DraftBean) {
            if (!isResumed()) {
                if (!isRemoving() && !isDetached()) {
                    uiHandler.postDelayed(() -> {
                        onDraftRestored(sessionId, threadId, draftBean);
                    }, 100);
                }
                return;
            }

            final DraftBean bean = (DraftBean) draftBean;
            draftId = bean.getDraftId();
            final List<ZMsgProtos.FontStyleItem> fontStyleItems = bean.getFontStyle();
            // update editText first
            onDraftLoaded(fontStyleItems);
            if (!CollectionUtils.isEmpty(bean.getChatAppMsgPres())) {
                refreshMessageInSession(
                        ChatAppMessageUtils.toPreviewList(bean.getChatAppMsgPres()));
            }
        }
    }

    protected void onDraftLoaded(final List<ZMsgProtos.FontStyleItem> fontStyleItems) {
        // Needs the compose panel and a strip; restoreDraftItems then refills the strip from the
        // draft, clearing it first.
        ensureAttachmentAdapter();

        if (composePanel == null || attachmentAdapter == null) {
            return;
        }
        restoreDraftItems();
        attachmentAdapter.notifyDataSetChanged();
        refreshAttachmentsPanel();
        refreshInputLayout();
    }

    /** Creates the attachment strip's adapter on first use (none without a context). */
    private void ensureAttachmentAdapter() {
        if (attachmentAdapter == null && getContext() != null) {
            attachmentAdapter = new MultipartFilesAdapter(getContext());
        }
    }

    /**
     * Pause after the editor empties before the idle callback runs.
     */
    private static final int UPDATE_HINT_DELAY = 500;

    @Override
    protected void updateSendState(final boolean isEmptyEditText) {
        // An empty editor restarts the 500 ms idle timer (any earlier pending run is removed
        // first) and enables the buttons only with attachments, showing the hint only without
        // them; any text enables them and hides the hint.
        if (secondButtonsPanel == null) {
            return;
        }
        if (isEmptyEditText
                && editText != null
                && editText.getText().length() == 0) {
            uiHandler.removeCallbacks(getHintRunnable());
            uiHandler.postDelayed(getHintRunnable(), UPDATE_HINT_DELAY);
            setSecondButtonsState(hasAttachments(), !hasAttachments());
        } else {
            setSecondButtonsState(true, false);
        }
    }

    @Override
    public void onMessageSentToSession(ZoomMessage message, String sessionId) {
        // After a send the idle callback runs 100 ms later, unless a message is still pending
        // (pendingMsgId set).
        if (editText == null) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(pendingMsgId)) {
            return;
        }
        uiHandler.postDelayed(getHintRunnable(), 100);
    }

    @Override
    protected void onTextChanged(Editable editable) {
        // Unless focusIgnored is set, an empty editor enables the buttons only with attachments or
        // link previews and shows the idle hint, and text enables them and hides it.
        if (!focusIgnored) {
            if (editable.length() == 0) {
                setSecondButtonsState(hasAttachments() || hasLinkPreview(), true);
            } else {
                setSecondButtonsState(true, false);
            }
        }
        if (editText != null && editText.hasFocus()) {
            focusIgnored = false;
        }
        // The span watcher is attached on a change if it isn't yet (debuggable builds only), and
        // the send button is re-enabled after any change.
        installSpanWatcher(editable);

        if (sendButton != null && !sendButton.isEnabled()) {
            sendButton.setEnabled(true);
        }

    }

    @Override
    protected void onBuddyAdded(ZmBuddyMetaInfo buddy) {
        // Only group chats keep added buddies for the popup.
        if (isGroupChat) {
            pendingMentionBuddies.add(buddy);
            showBuddyOptionPanel(buddy);
        }
    }

    /**
     * Members who joined a channel: their pending entries go, with the not-in-channel flag cleared
     * and an open popup for them closed. Each of their not-in-channel mentions becomes a regular
     * mention (command 2) at the same position, its label prefixed with '@' when missing, and the
     * host hears they joined.
     */
    @Override
    public void onChannelMembersAdded(String groupId, String[] userIds) {
        if (userIds == null
                || userIds.length == 0
                || editText == null) {
            return;
        }

        for (String userId : userIds) {
            Iterator<ZmBuddyMetaInfo> iterator = pendingMentionBuddies.iterator();
            while (iterator.hasNext()) {
                ZmBuddyMetaInfo item = iterator.next();
                if (StringUtils.isSameString(item.getJid(), userId)) {
                    iterator.remove();

                    // remove flag
                    item.setNotInChannelMember(false);
                    item.setMetaInfoFromMention(true);

                    // refresh buddies panel
                    if (buddyPopup != null
                            && StringUtils.isSameString(buddyPopup.getBuddy().getJid(), item.getJid())) {
                        dismissOptionPanel();
                    }
                }
            }
        }

        List<String> jids = Arrays.asList(userIds);
        AtNotInChannelSpan[] atNotInChannelSpans = editText.getText().getSpans(0,
                editText.getText().length(), AtNotInChannelSpan.class);
        if (atNotInChannelSpans != null && atNotInChannelSpans.length > 0) {
            for (AtNotInChannelSpan span : atNotInChannelSpans) {
                if (!jids.contains(span.jId)) {
                    continue;
                }
                // Before the text is deleted the span is flagged isFromReplaceByAtSpan, so
                // onSpanRemoved doesn't put it back.
                int start = editText.getText().getSpanStart(span);
                int end = editText.getText().getSpanEnd(span);

                // remove and replace it with at span
                span.isFromReplaceByAtSpan = true;
                String name = span.getLabel();
                if (!StringUtils.isEmptyOrNull(name)) {
                    if (!name.startsWith(String.valueOf('@'))) {
                        name = "@" + name;
                    }
                }

                editText.getText().delete(start, end);
                editText.addCommand(2, name, span.jId, start);

                if (fragmentHost != null) {
                    fragmentHost.onMemberStateChanged(span.jId, true);
                }
            }
        }
    }

    @Override
    public void onLinkInfoResult(ZMsgProtos.zLinkInfoResult infoResult) {
        // Applies a link lookup result to this composer only. A result tagged with a thread must
        // match this thread and one tagged with a message id must match linkMsgId, while untagged
        // results apply. The editor gets the link title; app sessions show no preview, and a
        // preview needs a compose-side link.
        super.onLinkInfoResult(infoResult);
        if (!isAdded()) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(infoResult.getThreadId())
                && (StringUtils.isEmptyOrNull(threadId) || !StringUtils.isSameString(infoResult.getThreadId(), threadId))) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(infoResult.getMsgId()) && !StringUtils.isSameString(infoResult.getMsgId(), linkMsgId)) {
            return;
        }

        if (editText != null) {
            editText.applyLinkTitle(infoResult.getTitle(), infoResult.getLink(), infoResult.getIconUrl());
        }

        ZMsgProtos.ChatAppMessagePreviewV2 v2 = infoResult.getPreviewV2();
        if (v2 == null) {
            return;
        }


        if (isCustomChat) {
            // For APP session, ignore the preview data
            return;
        }

        if (v2.getPreviewInCompose() == null
                || StringUtils.isEmptyOrNull(v2.getPreviewInCompose().getLink())) {
            return;
        }

        linkPreviewController.showPreview(v2);
    }

    @Override
    public void updateUpholderLayout(ZmChatInputDraggableMode mode) {
        // Stretches the spacer between preview_container and textMenusGroupView, then fixes its
        // height at its current measured height.
        if (upholderView == null) {
            return;
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) rootLayout);

        constraintSet.clear(us.zoom.videomeetings.R.id.upholder_view);
        constraintSet.connect(us.zoom.videomeetings.R.id.upholder_view, ConstraintSet.TOP, us.zoom.videomeetings.R.id.preview_container, ConstraintSet.BOTTOM);
        constraintSet.connect(us.zoom.videomeetings.R.id.upholder_view, ConstraintSet.BOTTOM, us.zoom.videomeetings.R.id.textMenusGroupView, ConstraintSet.TOP);

        constraintSet.applyTo((ConstraintLayout) rootLayout);

        ViewGroup.LayoutParams upholderParams = upholderView.getLayoutParams();
        upholderParams.height = upholderView.getMeasuredHeight();
        upholderView.setLayoutParams(upholderParams);
    }

    @Override
    public void updateDraggableLayout(ZmChatInputDraggableMode mode) {
        // Compact: the input container shrinks to its constraints with a rounded background, the
        // editor wraps its content, centred, up to 5 lines, and the length counter hides.
        if (mode == ZmChatInputDraggableMode.COMPACT) {
            if (hintTextView != null && inputContainerView != null && editText != null) {
                ViewGroup.LayoutParams params = inputContainerView.getLayoutParams();
                params.width = 0;
                inputContainerView.setLayoutParams(params);

                inputContainerView.setBackgroundResource(us.zoom.videomeetings.R.drawable.zm_chat_input_round_rect_bg);

                params = editText.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                editText.setLayoutParams(params);

                editText.setGravity(Gravity.CENTER_VERTICAL);
                editText.setPadding(0, 0, 0, 0);
                editText.setMaxLines(5);

                inputContainerView.setPadding(
                        inputContainerView.getPaddingLeft(),
                        inputContainerView.getPaddingTop(),
                        inputContainerView.getPaddingRight(),
                        0);
            }

            if (lengthIndicatorView != null) {
                lengthIndicatorView.setVisibility(View.GONE);
            }
        } else {
            // Expanded: the container and editor fill the space, the editor starts at the top
            // below the draggable handle (top padding of its height) with up to 4096 lines, and
            // the container leaves the schedule icon's height at the bottom. The counter shows
            // when the last length reaches 87.5 percent, 3500 of 4000.
            if (hintTextView != null
                    && inputContainerView != null
                    && editText != null
                    && scheduleIconView != null
                    && draggableView != null) {
                ViewGroup.LayoutParams params = inputContainerView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                inputContainerView.setLayoutParams(params);

                inputContainerView.setBackgroundResource(0);

                params = editText.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                editText.setLayoutParams(params);

                editText.setGravity(Gravity.START | Gravity.TOP);
                editText.setPadding(0, draggableView.getHeight(), 0, 0);
                editText.setMaxLines(4096);

                inputContainerView.setPadding(
                        inputContainerView.getPaddingLeft(),
                        inputContainerView.getPaddingTop(),
                        inputContainerView.getPaddingRight(),
                        scheduleIconView.getHeight());
            }

            if (lengthIndicatorView != null && lastTextLength >= (int) (getMaxInputLength() * 0.875)) {
                lengthIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onGroupLayout(ViewGroup layout, boolean hasFile, boolean isOleDraft) {

    }

    @Override
    public boolean sendWithParams(CommandEditText commandEditText, List<MMFileInfo> imageFiles,
                                  List<MMFileInfo> fileInfos, List<ZMsgProtos.ChatAppMessagePreviewV2> chatAppMsgList) {
        // Sends text, images, files and app previews as one message through MessageClient. It
        // returns true only when the executed call ends in state 9; a missing editor, session or
        // text, or an IOException, gives false.
        if (commandEditText == null) {
            return false;
        }

        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }
        String threadMsgId = null;
        String messageNodeId = null;
        long messageTimeStamp = 0;

        // In reply mode the thread's message id, server time and sender jid are taken; thread info
        // is attached only when both id and sender are present.
        MessageItem messageItem = this.messageItem;
        if (messageItem != null) {
            threadMsgId = messageItem.messageId;
            messageTimeStamp = messageItem.serverSideTime;
            messageNodeId = messageItem.fromJid;
        }

        // Another CommandEditText than the compose editor supplies its own text.
        Editable messageContentEditable = getInputEditable();
        if (commandEditText != editText) {
            messageContentEditable = commandEditText.getText();
        }

        if (messageContentEditable == null) {
            return false;
        }

        List<ZMsgProtos.FontStyleItem> fontStyleItems = null;
        // remove font style.
        if (!StringUtils.isEmptyOrNull(draftId)) {
            fontStyleItems = getMessengerInst().getDraftHelper().getDraftFontStyleItems(getMessengerInst(), draftId);
            if (fontStyleItems != null) {
                // Images already recorded in the draft's style items are dropped from imageFiles,
                // which changes the caller's list. The draft items still go in through
                // setFontStyles.
                for (Iterator<MMFileInfo> it = imageFiles.iterator(); it.hasNext(); ) {
                    MMFileInfo imageBean = it.next();
                    if (StringUtils.isEmptyOrNull(imageBean.getFilePath())) {
                        continue;
                    }
                    for (int i = 0; i < fontStyleItems.size(); i++) {
                        ZMsgProtos.FontStyleItem item = fontStyleItems.get(i);
                        if (item != null && imageBean.getFilePath().equals(item.getFilePath())) {
                            it.remove();
                            break;
                        }
                    }
                }
            }
        }

        // prepareSend runs before the commands are read, with copy mode passed negated; the first
        // extracted command (type 1) gives the robot jid, else it stays empty.
        commandEditText.prepareSend(sessionId, !isCopyMode);
        List<ExtractedMessage> commands = commandEditText.getExtractedMessages(1);
        String robotJid = "";
        if (!commands.isEmpty()) {
            robotJid = commands.get(0).getJid();
        }

        try {
            SendMessageBuilder sendMessageBuilder = new SendMessageBuilder(sessionId,
                    requireActivity(), commandEditText, getMessengerInst())
                    .setActionCopyMsg(isCopyMode)
                    .setChatScene(getChatScene())
                    .setMaxMessageLength(getMaxInputLength())
                    .setSendChannel(1048576)
                    .setRobotJid(robotJid)
                    .setDraftId(draftId)
                    .setFontStyles(fontStyleItems)
                    .setAppMsgPreviews(chatAppMsgList)
                    .setScheduledDraftId(scheduledDraftId)
                    .setEditableText(messageContentEditable)
                    .setDismissedLinks(linkPreviewController.getLinks())
                    .addMediaByType(imageFiles)
                    .addFiles(fileInfos);
            if (!StringUtils.isEmptyOrNull(threadMsgId)
                    && !StringUtils.isEmptyOrNull(messageNodeId)) {
                sendMessageBuilder.setThreadInfo(
                        new MessageSendModel.ThreadInfo(threadMsgId, messageTimeStamp, messageNodeId));
            }

            return new MessageClient.ClientBuilder()
                    .messenger(getMessengerInst())
                    .navContext(getNavContext())
                    .eventListenerFactory(createSendListener())
                    .build()
                    .newCall(sendMessageBuilder)
                    .execute()
                    .getState() == 9;
        } catch (IOException e) {
            Logger2.error(TAG, e.getMessage());
        }

        return false;
    }

    @Override
    protected void onChatAppPreviewRemoved(ZMsgProtos.ChatAppMessagePreviewV2 msg) {
        // Removes the preview from the saved app drafts too, unless it is null or app drafts are
        // suppressed.
        super.onChatAppPreviewRemoved(msg);
        if (appDraftViewModel == null) {
            return;
        }

        if (msg == null) {
            return;
        }

        if (appDraftSuppressed) {
            return;
        }

        appDraftViewModel.removePreview(msg);
    }

    @Override
    protected void onLinkPreviewRemoved(String sessionId, String threadId, String msgId, String linkUrl) {
        // Removes the stored link preview of this message as well, unless app drafts are
        // suppressed.
        super.onLinkPreviewRemoved(sessionId, threadId, msgId, linkUrl);
        if (appDraftViewModel == null) {
            return;
        }

        if (appDraftSuppressed) {
            return;
        }

        appDraftViewModel.removeLinkPreview(sessionId, threadId, msgId);
    }

    @Override
    public void onAiSuggestion(List<String> sessionIds, MessageEnvTypeForAI typeForAI) {
        // Asks for AI suggestions only with a storage view model, a session, and a focused editor
        // not marked focusIgnored; the id list is copied into a LinkedList.
        if (fileStorageViewModel == null) {
            return;
        }

        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        if (editText == null || !editText.isFocused() || focusIgnored) {
            return;
        }

        fileStorageViewModel.requestAiSuggestions(new AiSuggestionRequest(
                new AiSuggestionInput(sessionId, new LinkedList<>(sessionIds), typeForAI),
                isCustomChat,
                isGroupChat,
                isReplyMode
        ));
    }

    protected void onSentenceCompletion(String reqId, String content, String inputText) {
        // Shows a completion only for a request still pending and only if the editor still holds
        // the text it was requested for; the id is removed either way.
        Logger2.debug(TAG, "OnSentenceCompletion() called with: reqID = [" + reqId + "], content = [" + content + "]");

        if (!pendingRequestIds.contains(reqId)) {
            return;
        }

        pendingRequestIds.remove(reqId);

        if (editText != null && editText.matchesCompletionInput(inputText)) {
            editText.showCompletion(content, inputText);
            editText.refreshCompletion(editText.getText());
        }
    }

    /**
     * Requests a sentence completion for the editor's whole text. If the text doesn't qualify or
     * no request is made, the completion is cleared; a request id is kept for
     * onSentenceCompletion, and an immediate hint is shown at once.
     */
    @Override
    public void onCommandSelected(CharSequence selectedCommand, int cmdStart) {
        if (!shouldRequestCompletion(selectedCommand)) {
            if (editText != null) {
                editText.clearCompletion();
            }
            return;
        }

        CharSequence text = selectedCommand;

        if (editText != null) {
            text = editText.getText();
        }

        // Text made only of spaces or line breaks splits into nothing (trailing empty parts are
        // dropped), so count 0 stops here; empty text still counts 1.
        int count = text.toString().split("[ \\t\\n\\r\\f]").length;
        if (count < 1) {
            return;
        }

        if (chatPredictionViewModel != null) {
            SentenceCompletionRequest request = chatPredictionViewModel.requestSentenceCompletion(requireContext(),
                    text.toString(), sessionId, threadId);
            if (request == null) {
                if (editText != null) {
                    editText.clearCompletion();
                }
                return;
            }

            if (!StringUtils.isEmptyOrNull(request.getRequestId())) {
                pendingRequestIds.add(request.getRequestId());
            }

            if (!StringUtils.isEmptyOrNull(request.getHint())) {
                if (editText != null) {
                    editText.showCompletion(request.getHint(), text);
                    editText.updateCompletion(selectedCommand, cmdStart);
                    return;
                }
            }

            if (editText != null) {
                editText.clearCompletion();
            }
        }
    }

    /**
     * receive draft sync event from other device
     */
    @Subscribe
    public void onDraftSyncEvent(ZMDraftSyncEvent event) {
        // Handles a draft change synced from another device, for this session and thread only,
        // missing thread ids comparing as empty.
        String eventThreadId = StringUtils.isEmptyOrNull(event.threadId) ? "" : event.threadId;
        String msgThreadId = StringUtils.isEmptyOrNull(threadId) ? "" : threadId;
        if (!StringUtils.isSameString(event.sessionId, sessionId)
                || !StringUtils.isSameString(eventThreadId, msgThreadId)) {
            return;
        }

        if (editText == null) {
            return;
        }

        // Types 0, 1, 3, 4 and 5 reload the draft when it is active and shouldRestoreDraft agrees:
        // attachments clear, the draft id is taken over, an open emoji panel is refreshed, and the
        // editor reloads. Types 2 and 6 clear the composer when they name the open draft, 7 and 9
        // when they name the scheduled one, and 8 reloads the scheduled message being edited.
        switch (event.type) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
                if (event.activeType == ZMDraftSyncEvent.ActiveType.ACTIVE
                        && shouldRestoreDraft(event.draftId)) {
                    pendingFiles.clear();
                    selectedFiles.clear();

                    String currentThreadId = this.threadId == null ? "" : this.threadId;
                    String syncThreadId = event.threadId == null ? "" : event.threadId;

                    draftId = event.draftId;
                    if (StringUtils.isSameString(sessionId, event.sessionId)
                            && StringUtils.isSameString(currentThreadId, syncThreadId)) {
                        if (inputPanelController.isPanelShown(ViewPanel.Emoji)) {
                            loadDraftEmojiPanel();
                        }
                    }
                    editText.loadDraft(sessionId, threadId, draftId, null, null);
                }
                break;

            case 2:
            case 6:
                if (StringUtils.isSameString(event.draftId, draftId)) {
                    clearInputState();
                    clearDraftState();
                }
                break;

            case 7:
            case 9:
                if (StringUtils.isSameString(event.draftId, scheduledDraftId)) {
                    clearInputState();
                    clearDraftState();
                }
                break;

            case 8:
                if (StringUtils.isSameString(scheduledDraftId, event.draftId)) {
                    editText.loadDraft(sessionId, threadId, scheduledDraftId, null, null);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Saves the editor and attachment changes through the draft helper; skipped during scheduled
     * editing. A missing draft id gets a random UUID so the draft has a key, and the change is
     * marked local so shouldRestoreDraft won't replace it with a synced copy.
     */
    private void syncDraft(List<MMFileInfo> imageFiles, List<MMFileInfo> fileInfos, Set<String> removedPaths) {
        if (editText == null || StringUtils.isEmptyOrNull(sessionId) || !StringUtils.isEmptyOrNull(scheduledDraftId)) {
            return;
        }
        if (StringUtils.isEmptyOrNull(this.draftId)) {
            this.draftId = UUID.randomUUID().toString();
        }
        if (composeStateViewModel != null) {
            composeStateViewModel.markDraftChangedLocally();
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // The draft stays local in end-to-end chats or when draft sync is off; the single |
        // evaluates both sides.
        boolean localOnly = (zoomMessenger != null && zoomMessenger.isE2EChat(sessionId))
                | !DraftFeatureUtils.isDraftSyncEnabled(getMessengerInst());
        DraftHelper draftHelper = getMessengerInst().getDraftHelper();
        draftHelper.saveDraft(draftId, sessionId, threadId, messageItem != null ? messageItem.serverSideTime : 0L,
                editText.getText(), SendFileUtils.toPathMap(imageFiles), SendFileUtils.toPathMap(fileInfos),
                removedPaths, new HashMap<>(), getMessengerInst(), requireContext(), getChatScene(), localOnly);
    }

    /**
     * receive scheduled message event from other screen
     */
    @Subscribe
    public void onMoreSendEvent(final ZMMoreSendEvent event) {

        // Only events for this session and thread count, missing thread ids comparing as empty.
        String eventThreadId = StringUtils.isEmptyOrNull(threadId) ? "" : threadId;
        String msgThreadId = StringUtils.isEmptyOrNull(event.threadId) ? "" : event.threadId;
        if (!StringUtils.isSameString(event.sessionId, sessionId)
                || !StringUtils.isSameString(eventThreadId, msgThreadId)) {
            return;
        }

        // Opening the scheduler runs a DLP check with the schedule wording, then saves the draft
        // and shows the date-time picker. After scheduling, phones with the drafts tab open the
        // standalone drafts activity on its schedule tab; tablets, or phones without the tab, get
        // an OPEN_SCHEDULE_TAB event.
        if (event.command == ZMMoreSendEvent.Command.OPEN_SCHEDULER) {
            String message = editText != null ? editText.getText().toString() : "";
            checkDlpPolicy(true, StringUtils.isEmptyOrNull(message) ? "" : message, new ProceedCallback() {
                @Override
                public void onProceed() {
                    saveDraft(false);
                    MMScheduledMessageDateTimePickerFragment f = new MMScheduledMessageDateTimePickerFragment();
                    f.setSession(sessionId, threadId);
                    f.setOnScheduledListener(() -> {
                        if (!ZmDeviceUtils.isTabletNew() && DraftFeatureUtils.isDraftsTabEnabled(getMessengerInst())) {
                            IMDraftsStandaloneActivity.showAsScheduleTab(requireActivity());
                        } else {
                            EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.OPEN_SCHEDULE_TAB));
                        }
                    });
                    f.show(getMessengerInst(), requireActivity().getSupportFragmentManager(),
                            "MMChatInputFragment", true);
                    // report to telemetry
                    ChatInteractTelemetry.sendChatInteractSrcByFlagSub27Evt174(getMessengerInst(), isReplyMode);
                }
            });
        } else if (event.command == ZMMoreSendEvent.Command.OPEN_SEND_MULTIPLE) {
            // Send multiple: a picker of 1 to 10 recent sessions and contacts with the current
            // session excluded, allowing external users only when no image or file is attached.
            // Its result comes back under request code 152 to onActivityResult.
            final String title = getString(us.zoom.videomeetings.R.string.zm_mm_lbl_select_recipients_747504);
            final String proceedText = getString(us.zoom.videomeetings.R.string.zm_btn_send);
            final String summary = getString(us.zoom.videomeetings.R.string.zm_mm_lbl_group_member_not_externl_add_contact_hint_943147);
            final SelectRecentSessionParameter parameter = new SelectRecentSessionParameter();
            parameter.isGroupContactSelect = false;

            boolean isFileContain = attachmentAdapter != null &&
                    (!attachmentAdapter.getImageItems().isEmpty() || !attachmentAdapter.getFileItems().isEmpty());
            final SelectSessionRequestBuilder builder = new SelectSessionRequestBuilder(this)
                    .setOnlyShowGroups(false)
                    .setShowZoomRooms(false)
                    .setAllowExternalUsers(!isFileContain)
                    .setMultipleSelect(true)
                    .setRequestCode(152)
                    .setMaxSelectCount(MAX_SEND_MULTIPLE)
                    .setMinSelectCount(1)
                    .setExternalHint(summary)
                    .setTitle(title)
                    .setExcludedSessionIds(new ArrayList<>(Collections.singletonList(sessionId)))
                    .setBtnOkText(proceedText)
                    .setShowRecentSessions(true)
                    .setMaxReachedHint(getResources().getQuantityString(us.zoom.videomeetings.R.plurals.zm_mm_lbl_send_multiple_reach_max_747504, MAX_SEND_MULTIPLE, MAX_SEND_MULTIPLE))
                    .setParameter(parameter);
            IContactsService service = ServiceBridge.getInstance().getService(IContactsService.class);
            if (service != null) {
                service.showSelectRecentSessionAndBuddy(this, getFragmentResultTargetId(), builder, 1, false);
            }
        }
    }

    /**
     * Continuation run when a DLP check lets the action go ahead.
     */
    interface ProceedCallback {
        void onProceed();
    }

    /**
     * Runs callback only when the content may go: no result or no hit proceeds at once, action 1
     * commits the event and proceeds, action 2 asks and proceeds on confirmation (cancel commits a
     * cancel event), action 3 shows the block dialog and stops. Without a context, messenger,
     * policy, event builder or ZMActivity host, or for other actions, the callback never runs.
     */
    private void checkDlpPolicy(boolean needSchedule, String content, final ProceedCallback callback) {
        if (getContext() == null) {
            return;
        }

        if (getMessengerInst().getZoomMessenger() == null) {
            return;
        }
        IMProtos.DlpPolicyCheckResult result = DlpPolicyHelper.getDlpCheckResult(content, getMessengerInst());

        if (result == null
                || !result.getResult()) {
            callback.onProceed();
            return;
        }

        final IMProtos.DlpPolicy policy = result.getPolicy();
        if (policy == null) {
            return;
        }

        int actionType = policy.getActionType();
        IMProtos.DlpPolicyEvent.Builder eventBuilder = DlpPolicyHelper
                .buildDlpPolicyEvent(getContext(), policy.getPolicyID(),
                        result.getContent(), result.getKeyword(), sessionId,
                        isGroupChat, getMessengerInst());

        if (eventBuilder == null) {
            return;
        }
        switch (actionType) {
            case 1:
                DlpPolicyHelper.commitDlpEvent(eventBuilder, getMessengerInst(), 1);
                callback.onProceed();
                break;

            case 2:
                if (getActivity() instanceof ZMActivity) {
                    DlpPolicyHelper.showDlpPromptDialog(
                            !needSchedule ? us.zoom.videomeetings.R.string.zm_draft_tab_dlp_save_message_548175 :
                                    us.zoom.videomeetings.R.string.zm_draft_tab_dlp_schedule_message_548175,
                            !needSchedule ? us.zoom.videomeetings.R.string.zm_draft_tab_dlp_save_message_548175 :
                                    us.zoom.videomeetings.R.string.zm_draft_tab_dlp_schedule_message_548175,
                            !needSchedule ? us.zoom.videomeetings.R.string.zm_draft_tab_dlp_save_button_548175 :
                                    us.zoom.videomeetings.R.string.zm_draft_tab_dlp_schedule_button_548175,
                            !needSchedule ? us.zoom.videomeetings.R.string.zm_draft_tab_dlp_save_button_548175 :
                                    us.zoom.videomeetings.R.string.zm_draft_tab_dlp_schedule_button_548175,
                            (ZMActivity) getActivity(),
                            policy.getPolicyName(),
                            (dialog, which) -> {
                                DlpPolicyHelper.commitDlpEvent(eventBuilder, getMessengerInst(), 2);
                                callback.onProceed();
                            }, (dialog, which) -> DlpPolicyHelper.commitDlpCancelEvent(eventBuilder, getMessengerInst()), false);
                }
                break;

            case 3:
                if (getActivity() instanceof ZMActivity) {
                    DlpPolicyHelper.showDlpBlockDialog(!needSchedule ?
                                    us.zoom.videomeetings.R.string.zm_draft_tab_dlp_unable_to_save_548175 :
                                    us.zoom.videomeetings.R.string.zm_draft_tab_dlp_unable_to_schedule_548175,
                            !needSchedule ? us.zoom.videomeetings.R.string.zm_draft_tab_dlp_unable_to_save_548175 :
                                    us.zoom.videomeetings.R.string.zm_draft_tab_dlp_unable_to_schedule_548175,
                            (ZMActivity) getActivity(),
                            eventBuilder, policy.getPolicyName(), false, getMessengerInst());
                }
                break;

            default:
                break;
        }
    }

    private void sendTextMessage(ZoomChatSession session,
                                 List<ZMsgProtos.AtInfoItem> atInfoList,
                                 ArrayList<ZMsgProtos.FontStyleItem> emojis,
                                 ArrayList<ZMsgProtos.FontStyleItem> offsets, boolean hasStyle) {

        // Sends the text with its mentions, emojis and styles; link previews come from the
        // composed message and the link controller, chat-app previews from the strip. On success
        // the send views go disabled and the text and panel reset; either way the draggable view
        // goes compact, the counter updates and the keyboard hides.
        ZoomMessage currentMessage = this.currentMessage;
        boolean hasLinkPreview = currentMessage != null && currentMessage.getAppPreviewCardCount() > 0;
        AppPreviewCard appPreviewCard = new AppPreviewCard(hasLinkPreview, linkPreviewController.getLinks());
        if (attachmentAdapter != null) {
            appPreviewCard.setChatAppPreviews(attachmentAdapter.getChatAppPreviews());
        }
        if (editText != null && getMessengerInst().sendTextMessage(session,
                editText.getText(),
                linkMsgId,
                sessionId,
                hasStyle,
                isSecureSend, false,
                getString(us.zoom.videomeetings.R.string.zm_msg_e2e_fake_message),
                atInfoList,
                isAtAllSelected,
                emojis,
                offsets,
                appPreviewCard)
        ) { // the sending is success
            if (primarySendView != null) {
                primarySendView.setEnabled(false);
            }
            if (secondarySendView != null) {
                secondarySendView.setEnabled(false);
            }
            useLinkMsgId = false;
            editText.setText("");
            // will show text input view
            inputPanelController.showPanel(ViewPanel.TextInput);
            inputPanelController.dispatchAction(Action.ResetInputPanel);
        }
        if (draggableView != null) {
            draggableView.resetToCompact();
        }
        updateLengthIndicatorAfterSend();
        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(getActivity(), editText);
        }
    }

    /**
     * Counter for the text length, fed by LengthLimitFilter. Beyond 32000 characters a toast shows
     * and the text is cut to 32000 on the next UI pass. Otherwise, with a 4000 limit, over 4000 is
     * red, 3950 to 4000 yellow and 3601 to 3949 neutral, the last two only outside compact mode;
     * anything lower hides the counter. onTextLengthChanged is then posted to recheck the send
     * icon.
     */
    @Override
    protected void updateLengthIndicator(int currentLength, int maxLength) {
        Context context = getContext();
        if (lengthIndicatorView == null || draggableView == null || context == null) {
            return;
        }

        if (currentLength > MAX_MESSAGE_LENGTH) {
            ToastHelper.ToastWithIconHelper.show(getString(us.zoom.videomeetings.R.string.zm_im_maximum_compose_length_overflow_890961,
                            String.valueOf(MAX_MESSAGE_LENGTH), String.valueOf(maxLength)), 1,
                    us.zoom.videomeetings.R.drawable.zm_ic_triangle_warning);
            uiHandler.post(() -> {
                if (editText != null) {
                    editText.setText(editText.getText().subSequence(0, MAX_MESSAGE_LENGTH));
                    editText.setSelection(editText.length());
                }
            });
            return;
        }

        if (currentLength > maxLength) {
            if (draggableView.getMode() != ZmChatInputDraggableMode.FULL
                    && draggableView.getMode() != ZmChatInputDraggableMode.HALF) {
                // A view neither full nor half expands to full and takes the open-keyboard layout,
                // which pads the editor below the handle.
                draggableView.expandToFull(new WeakReference<Handler>(uiHandler));
                onKeyboardOpen();
            }

            lengthIndicatorView.setCompoundDrawablesWithIntrinsicBounds(
                    us.zoom.videomeetings.R.drawable.zm_ic_text_error, 0, 0, 0);
            lengthIndicatorView.setTextColor(context.getColor(us.zoom.videomeetings.R.color.text_text_error));

            lengthIndicatorView.setVisibility(View.VISIBLE);
            lengthIndicatorView.setText(String.format("%d/%d", currentLength, maxLength));
            uiHandler.post(() -> lengthIndicatorView.announceForAccessibility(
                    getString(us.zoom.videomeetings.R.string.zm_im_meximum_compose_length_overflow_ax_red_890761,
                            currentLength, maxLength)));
        } else if (currentLength >= maxLength - WARN_OFFSET
                && draggableView.getMode() != ZmChatInputDraggableMode.COMPACT) {
            lengthIndicatorView.setCompoundDrawablesWithIntrinsicBounds(
                    us.zoom.videomeetings.R.drawable.zm_ic_text_warning, 0, 0, 0);
            lengthIndicatorView.setTextColor(context.getColor(us.zoom.videomeetings.R.color.text_text_warning));

            lengthIndicatorView.setVisibility(View.VISIBLE);
            lengthIndicatorView.setText(String.format("%d/%d", currentLength, maxLength));
            lengthIndicatorView.setHint(
                    getString(us.zoom.videomeetings.R.string.zm_im_meximum_compose_length_overflow_ax_yellow_890761,
                            currentLength, maxLength, WARN_OFFSET));
            uiHandler.post(() -> lengthIndicatorView.announceForAccessibility(
                    getString(us.zoom.videomeetings.R.string.zm_im_meximum_compose_length_overflow_ax_yellow_890761,
                            currentLength, maxLength, WARN_OFFSET)));
        } else if (currentLength > maxLength * WARN_PERCENT / 100
                && draggableView.getMode() != ZmChatInputDraggableMode.COMPACT) {
            lengthIndicatorView.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0);
            lengthIndicatorView.setTextColor(context.getColor(us.zoom.videomeetings.R.color.text_text_neutral));

            lengthIndicatorView.setVisibility(View.VISIBLE);
            lengthIndicatorView.setText(String.format("%d/%d", currentLength, maxLength));
            lengthIndicatorView.setHint(
                    getString(us.zoom.videomeetings.R.string.zm_im_meximum_compose_length_overflow_ax_gray_890761,
                            currentLength, maxLength, WARN_PERCENT));
            uiHandler.post(() -> lengthIndicatorView.announceForAccessibility(
                    getString(us.zoom.videomeetings.R.string.zm_im_meximum_compose_length_overflow_ax_gray_890761,
                            currentLength, maxLength, WARN_PERCENT)));
        } else {
            lengthIndicatorView.setVisibility(View.GONE);
        }

        uiHandler.post(this::onTextLengthChanged);
    }

    private void installSpanWatcher(Editable editable) {
        // Attaches the logging span watcher once, in debuggable builds only; being inclusive at
        // both ends over the whole text, it stays spanning the text as it grows at either end.
        if (!DeviceUtils.isDebuggable()) {
            return;
        }
        // Attach a span watcher to see the management.
        if (editable.getSpanStart(spanWatcher) >= 0) {
            return;
        }
        editable.setSpan(spanWatcher, 0,
                editable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Sets up the draggable handle unless the messenger disables manual expanding (without a
     * messenger it proceeds). It anchors to draggable_root, reports to this fragment, allows
     * resizing and starts compact.
     */
    public void initDraggableView(View view) {
        if (view == null) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null && !zoomMessenger.isEnableComposeBoxManualExpand()) {
            return;
        }
        draggableView = view.findViewById(us.zoom.videomeetings.R.id.chat_input_draggable_view);
        upholderView = view.findViewById(us.zoom.videomeetings.R.id.upholder_view);
        if (draggableView == null) {
            return;
        }
        draggableView.setAnchorView(view.findViewById(us.zoom.videomeetings.R.id.draggable_root));
        draggableView.setChatInputDraggableListener(this);
        draggableView.setResizingEnabled(true);
        draggableView.resetToCompact();
    }

    @Override
    protected void sendFileIntegrationMessage(ZMsgProtos.FileIntegrationShareInfo shareInfo, String downloadInfo, String fullInfo) {
        // Sends a file integration share (type 15) with fullInfo as the body and downloadInfo as
        // the path, in the thread when replying. After a send with an id the host is told only
        // once the message is found in the session, and a scheduled message being edited is
        // deleted.
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        MessageBuilder messageBuilder = new MessageBuilder();
        messageBuilder.setBody(fullInfo);
        messageBuilder.setMessageType(15);
        messageBuilder.setSendTarget(messageItem == null ? 1 : 2);
        messageBuilder.setCustomChat(isCustomChat);
        messageBuilder.setSessionId(sessionId);
        messageBuilder.setE2EFakeMessage(getString(us.zoom.videomeetings.R.string.zm_msg_e2e_fake_message));
        messageBuilder.setFilePath(downloadInfo);
        messageBuilder.setFileIntegrationShareInfo(shareInfo);
        if (messageItem != null) {
            ZMsgProtos.CommentInfo.Builder builder = ZMsgProtos.CommentInfo.newBuilder();
            builder.setThrId(messageItem.messageXmppId);
            builder.setThrTime(messageItem.serverSideTime);
            builder.setThrOwnerJid(messageItem.fromJid);
            messageBuilder.setCommentInfo(builder.build());
        }
        messageBuilder.setIsComment(isCommentMode);

        String zoomMessageID = zoomMessenger.sendMessage(messageBuilder, true);
        if (!StringUtils.isEmptyOrNull(zoomMessageID)) {
            ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
            if (session == null) {
                return;
            }
            ZoomMessage msg = session.getMessageById(zoomMessageID);
            if (msg == null) {
                return;
            }

            // stay this session
            if (fragmentHost != null) {
                fragmentHost.onMessageSent(sessionId, zoomMessageID);
            }

            if (!StringUtils.isEmptyOrNull(scheduledDraftId)) {
                DraftMessageMgr draftMessageMgr = zoomMessenger.getDraftMessageMgr();
                if (draftMessageMgr != null) {
                    draftMessageMgr.deleteScheduledMessage(scheduledDraftId);
                    scheduledDraftId = "";
                }
            }
        }
    }

    /**
     * Always 0, so the mode checks in saveDraft and handleSendClick always pass.
     */
    @Override
    public int getInputMode() {
        return 0;
    }

    @Subscribe
    public void onDismissEvent(BuddyListChangedEvent event) {
        // Any buddy list change closes the buddy popup.
        dismissOptionPanel();
    }

    /**
     * Members who left a channel: the host hears it for each, and each of their mentions becomes a
     * not-in-channel mention (command 5) at the same spot with the leading '@' dropped, the buddy
     * going into pendingMentionBuddies.
     */
    @Override
    public void onChannelMembersRemoved(String groupId, String[] userIds) {

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (userIds == null
                || userIds.length == 0
                || editText == null
                || zoomMessenger == null) {
            return;
        }

        for (String userId : userIds) {
            if (fragmentHost != null) {
                fragmentHost.onMemberStateChanged(userId, false);
            }
        }

        List<String> jids = Arrays.asList(userIds);
        AtSpan[] spans = editText.getText().getSpans(0,
                editText.getText().length(), AtSpan.class);
        if (spans != null) {
            for (AtSpan span : spans) {
                if (!jids.contains(span.jId)) {
                    continue;
                }

                ZmBuddyMetaInfo buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(
                        zoomMessenger.getBuddyWithJID(span.jId), getMessengerInst());
                if (buddyMetaInfo != null) {
                    pendingMentionBuddies.add(buddyMetaInfo);
                }

                int start = editText.getText().getSpanStart(span);
                int end = editText.getText().getSpanEnd(span);

                String label = span.label;
                if (!StringUtils.isEmptyOrNull(label)) {
                    if (label.startsWith(String.valueOf('@'))) {
                        label = label.substring(1);
                    }
                }

                editText.getText().delete(start, end);
                editText.addCommand(5, label, span.jId, start);
            }
        }
    }

    @Override
    public void sendFile(String path, String name, long size, boolean isSticker) {
        // Sends one file. Sizes of Integer.MAX_VALUE or more are refused, since sendFileMessage
        // casts the size to int. A previewable video of at most 31457280 bytes (30 MiB) first gets
        // a JPEG thumbnail in a temp file on the IO scheduler with 7 seconds to finish; other
        // files go straight to sendFileMessage.
        if (StringUtils.isEmptyOrNull(sessionId) || size >= Integer.MAX_VALUE) {
            return;
        }

        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        boolean isPreviewable = isPreviewableFile(path);
        if (isPreviewable) {
            ZmMimeTypeUtils.MimeTypeInfo info = ZmMimeTypeUtils.getMimeTypeInfo(path);
            if (info != null && !StringUtils.isEmptyOrNull(info.mimeType) && info.mimeType.startsWith("video/")
                    && new File(path).length() <= 31457280L) {
                final String previewPath = FileUtils.createTempFile(context, "preview", null, "jpg");
                Single.create(new SingleOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                        emitter.onSuccess(MediaPlayerUtils.createVideoThumbnail(path,
                                previewPath, 420, 320, 80));
                    }
                }).timeout(7000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Kept in disposables so onDestroy can cancel it.
                                disposables.add(d);
                            }

                            @Override
                            public void onSuccess(Boolean success) {
                                String retPreviewPath = previewPath;
                                int width = 0;
                                int height = 0;
                                // Only the image bounds are decoded to read its size; a failed
                                // thumbnail sends with an empty preview path.
                                if (success) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    options.inSampleSize = 1;
                                    BitmapFactory.decodeFile(previewPath, options);
                                    width = options.outWidth;
                                    height = options.outHeight;
                                } else {
                                    retPreviewPath = "";
                                }
                                sendFileMessage(path, true, retPreviewPath,
                                        width, height, name, size, isSticker);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A timeout or failure still sends the file, only without a
                                // preview.
                                Logger2.error(TAG, e.getMessage());
                                sendFileMessage(path, true, "",
                                        0, 0, name, size, isSticker);
                            }
                        });
                return;
            }
        }
        sendFileMessage(path, isPreviewable, "",
                0, 0, name, size, isSticker);
    }

    /**
     * Builds and sends a file message (type 10), with preview path and size when there is a
     * preview. Third-party storage sessions send a type 15 share notice for non-previewable files
     * instead, and don't send while the root node info is being fetched.
     */
    private void sendFileMessage(String filePath, boolean isPreviewable, String previewPath,
                                 int width, int height, String name, long size, boolean isSticker) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }
        if (ZmBaseApplication.getAppContext() == null) {
            return;
        }
        MessageBuilder messageBuilder = new MessageBuilder();

        if (!StringUtils.isEmptyOrNull(previewPath)) {
            messageBuilder.setPreviewPath(previewPath);
            messageBuilder.setHasPreview(true);
            messageBuilder.setPreviewDimension(ZMsgProtos.PreviewDimension.newBuilder().setX(width).setY(height).build());
        }

        messageBuilder.setMessageType(10);
        messageBuilder.setSendTarget(messageItem == null ? 1 : 2);
        messageBuilder.setCustomChat(isCustomChat);
        messageBuilder.setSessionId(sessionId);
        messageBuilder.setE2EFakeMessage(getString(us.zoom.videomeetings.R.string.zm_msg_e2e_fake_message));
        messageBuilder.setFilePath(filePath);
        messageBuilder.setDraftId(draftId);
        messageBuilder.setSticker(isSticker);

        if (!isPreviewable && fileStorageViewModel != null
                && fileStorageViewModel.isThirdPartyFileStorage(sessionId)) {
            EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = ZmIMMessengerInst.getInstance().getEmbeddedFileIntegrationMgr();
            if (embeddedFileIntegrationMgr == null || StringUtils.isEmptyOrNull(sessionId)) {
                return;
            }
            if (embeddedFileIntegrationMgr.getRootNodeInfoFromCache(sessionId) == null) {
                embeddedFileIntegrationMgr.getRootNodeInfo(sessionId);
                return;
            }
            String msgBody = getString(us.zoom.videomeetings.R.string.zm_msg_share_file_unsupported_68764,
                    BuddyNameUtils.getBuddyDisplayName(myself, null),
                    getStorageAppName(5),
                    getString(us.zoom.videomeetings.R.string.zm_app_name_in_app_675433));
            messageBuilder.setBody(msgBody);
            int type = zoomMessenger.groupFileStorageType(sessionId) != 2 ? 4 : 5;
            ZMsgProtos.FileIntegrationShareInfo info =
                    ZMsgProtos.FileIntegrationShareInfo.newBuilder().setThirdFileStorage(true)
                            .setType(type).setFileSize((int) size)
                            .setFileName(name).build();
            messageBuilder.setMessageType(15);
            messageBuilder.setFileIntegrationShareInfo(info);
        }

        if (messageItem != null) {
            ZMsgProtos.CommentInfo.Builder builder = ZMsgProtos.CommentInfo.newBuilder();
            builder.setThrId(messageItem.messageXmppId);
            builder.setThrTime(messageItem.serverSideTime);
            builder.setThrOwnerJid(messageItem.fromJid);
            messageBuilder.setCommentInfo(builder.build());
        }
        messageBuilder.setIsComment(isCommentMode);

        String zoomMessageID = zoomMessenger.sendMessage(messageBuilder, true);
        if (!StringUtils.isEmptyOrNull(zoomMessageID)) {
            ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
            if (session == null) {
                return;
            }
            ZoomMessage msg = session.getMessageById(zoomMessageID);
            if (msg == null) {
                return;
            }

            // stay this session
            if (fragmentHost != null) {
                fragmentHost.onMessageSent(sessionId, msg.getMessageID());
            }

            if (!StringUtils.isEmptyOrNull(scheduledDraftId)) {
                DraftMessageMgr draftMessageMgr = zoomMessenger.getDraftMessageMgr();
                if (draftMessageMgr != null) {
                    draftMessageMgr.deleteScheduledMessage(scheduledDraftId);
                    scheduledDraftId = "";
                }
            }
        }
    }

    /**
     * Sends content as plain text in this session; for a slash command the guid is used as the
     * robot jid. True only when the call ends in state 9.
     */
    @Override
    public boolean sendCommandMessage(CharSequence content,
                                      String guid,
                                      CommandEditText.SendMsgType sendMsgType) {
        try {
            SendMessageBuilder sendMessageBuilder = new SendMessageBuilder(StringUtils.safeString(sessionId),
                    requireActivity(), null, getMessengerInst())
                    .setEditableText(new SpannableStringBuilder(content));
            if (sendMsgType == CommandEditText.SendMsgType.SLASH_COMMAND) {
                sendMessageBuilder.setRobotJid(guid);
            }

            return new MessageClient.ClientBuilder()
                    .messenger(getMessengerInst())
                    .navContext(getNavContext())
                    .eventListenerFactory(createSendListener())
                    .build()
                    .newCall(sendMessageBuilder)
                    .execute()
                    .getState() == 9;
        } catch (IOException e) {
            Logger2.error(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Maps the menu option back to the share type, the reverse of createIntegrationMenuItem:
     * options 1 to 5 give types 1, 2, 5, 3 and 4, and other options do nothing. The URL comes from
     * the messenger with the thread's message id as identity when replying, and opens in the
     * browser.
     */
    @Override
    protected void openBrowserForFileIntegration(int option) {
        int eType;
        switch (option) {
            case 1:
                eType = 1;
                break;
            case 2:
                eType = 2;
                break;
            case 3:
                eType = 5;
                break;
            case 4:
                eType = 3;
                break;
            case 5:
                eType = 4;
                break;
            default:
                return;
        }

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        IMProtos.FileIntegrationSessionData data = IMProtos.FileIntegrationSessionData
                .newBuilder().setType(eType).setSessionID(sessionId)
                .setIdentity(messageItem != null ? StringUtils.safeString(messageItem.messageId) : "")
                .build();
        String url = zoomMessenger.getOpenUrlForFileIntegrationShare(data);
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ActivityUtils.openUrl(activity, url);
    }

    /**
     * Same collapse as resetUpholderHeight, but only when the mode is COMPACT.
     */
    @Override
    public void collapseUpholder(ZmChatInputDraggableMode mode) {
        if (upholderView == null || mode != ZmChatInputDraggableMode.COMPACT) {
            return;
        }
        ViewGroup.LayoutParams upholderParams = upholderView.getLayoutParams();
        upholderParams.height = 0;
        upholderView.setLayoutParams(upholderParams);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) rootLayout);

        constraintSet.clear(us.zoom.videomeetings.R.id.upholder_view);
        constraintSet.connect(us.zoom.videomeetings.R.id.upholder_view, ConstraintSet.TOP, us.zoom.videomeetings.R.id.draggable_root, ConstraintSet.TOP);
        constraintSet.connect(us.zoom.videomeetings.R.id.upholder_view, ConstraintSet.BOTTOM, us.zoom.videomeetings.R.id.draggable_root, ConstraintSet.BOTTOM);

        constraintSet.applyTo((ConstraintLayout) rootLayout);
    }

    @Override
    public void refreshInputActions() {
    }

    @Override
    protected void fillMessageInput(ZMsgProtos.MessageInput.Builder builder) {
    }

    /**
     * Returns false without sending anything.
     */
    @Override
    public boolean sendCommandMessageWithFiles(CharSequence content, String guid, CommandEditText.SendMsgType sendMsgType,
                                               List<String> imagePaths, List<String> filePaths,
                                               MMChatInputFragment.SendOptions options,
                                               LinkedHashMap<String, MMFileInfo> fileMap) {
        return false;
    }

    /**
     * Returns false without sending anything.
     */
    @Override
    protected boolean sendMessageWithFiles(MMChatInputFragment.ComposeCallback callback, List<String> imagePaths,
                                         List<String> filePaths, LinkedHashMap<String, PendingFileItem> pendingScrapFiles) {
        return false;
    }

    @Override
    protected void initExtraViews(View view) {
    }

    /**
     * Every message may be replied to here.
     */
    @Override
    public boolean canReplyTo(MessageItem item) {
        return true;
    }

    // Members the class's own code calls (its piece holding them is missing)

    /** The open buddy info popup of the mention panel, if any; replaced when another buddy is shown. */
    private BuddyPopupWindow buddyPopup;

    /** Perf telemetry stack of the send in progress; SendMessageListener opens it in onCreated and ends it. */
    String perfStackId;

    /** Scheduled message the sent message replaces; SendMessageListener deletes it after a send and clears the id. */
    String scheduledMessageId = "";

    /** Nested-set entries to attach to the next sent message; SendMessageListener attaches and clears them. */
    final Set<String> pendingNestedItems = new HashSet<>();

    /** Subscriptions of the video-preview thumbnail jobs started for attached files. */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** The scene passed with sends and drafts: this input's scene. */
    protected int getChatScene() {
        return getInputScene();
    }

    /** Images and videos are previewable: they go to the panel as images and are sent with a preview. */
    private boolean isPreviewableFile(String path) {
        // sendFile and restoreDraftItems use this to choose between image and file handling.
        return ZmMimeTypeUtils.isImageFile(path) || isVideoFile(path);
    }

    /** After a send the indicator follows the length left in the input (empty after a successful send). */
    private void updateLengthIndicatorAfterSend() {
        updateLengthIndicator(editText != null ? editText.length() : 0, getMaxInputLength());
    }

    /** Whether the input may be sent now: it holds text within the length limit, or attached files. */
    private boolean isSendable() {
        // Text over the limit is never sendable; otherwise isInputEmpty(true) decides.
        if (editText != null && editText.length() > getMaxInputLength()) {
            return false;
        }
        return !isInputEmpty(true);
    }

    /** The session is locked (its model says so). */
    private boolean isRestrictedSession() {
        return getSessionModel().isRestricted();
    }

    /** The user may add the mentioned buddy to this channel: a channel the user may add members to. */
    private boolean isBuddyInviteAllowed() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ZoomGroup group = zoomMessenger != null && isGroupChat ? zoomMessenger.getGroupById(sessionId) : null;
        if (group == null || !group.amIInGroup()) {
            return false;
        }
        // Any member may add people unless only admins can, in which case the owner, admins and
        // sub-admins still may.
        return !group.isOnlyAdminCanAddMembers() || group.amIGroupOwner() || group.amIGroupAdmin() || group.amIGroupSubAdmin();
    }

    /** The chat has people from outside the organisation: a channel with external members, or an external contact. */
    private boolean isExternalSession() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        if (isGroupChat) {
            ZoomGroup group = zoomMessenger.getGroupById(sessionId);
            return group != null && group.hasExternalUserInChannel();
        }
        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
        return buddy != null && buddy.isExternalContact();
    }

    /** The group's contact info changed: the hint, which names the group, follows. */
    private void updateContactInfo() {
        refreshHint();
    }

    /** Whether link previews show in the attachment strip. */
    private boolean hasLinkPreview() {
        return attachmentAdapter != null && !attachmentAdapter.getHyperLinkItems().isEmpty();
    }

    /**
     * The attachment type of a picked file, as MMFileInfo takes it: 1 an image, else 5 a file, or 7 (a file shown
     * but not downloadable) when notDownloadable is set.
     */
    private int getFileType(String path, boolean notDownloadable) {
        String mimeType = null;
        if (path != null && path.startsWith("content://")) {
            ZmMimeTypeUtils.MimeTypeInfo info = ZmMimeTypeUtils.getMimeTypeInfo(ZmBaseApplication.getAppContext(), Uri.parse(path));
            mimeType = info != null ? info.mimeType : null;
        } else if (path != null) {
            mimeType = ZmMimeTypeUtils.getMimeType(path);
        }
        if (mimeType != null && ZmMimeTypeUtils.getFileType(mimeType) == ZmMimeTypeUtils.TYPE_IMAGE) {
            return 1;
        }
        return notDownloadable ? 7 : 5;
    }

    /** Sends the input's text with the images (and the files already attached) as one message; on success the attachments are emptied. */
    private void sendFiles(List<MMFileInfo> images) {
        List<ZMsgProtos.ChatAppMessagePreviewV2> previews = attachmentAdapter != null
                ? attachmentAdapter.getChatAppPreviews() : new ArrayList<>();
        // Copies are passed because sendWithParams removes draft-recorded images from its image
        // list; the strip and lists are emptied only when the send reports success.
        if (editText != null && sendWithParams(editText, new ArrayList<>(images), new ArrayList<>(selectedFiles), previews)) {
            pendingFiles.clear();
            selectedFiles.clear();
            if (attachmentAdapter != null) {
                attachmentAdapter.clear();
            }
            refreshAttachmentsPanel();
            resetSendState(true);
        }
    }

    /** Attaches the images to the message being composed (the strip and pendingFiles); syncDraft also records them in the draft. */
    private void addImages(ArrayList<MMFileInfo> images, boolean syncDraft) {
        ensureAttachmentAdapter();
        if (attachmentAdapter == null) {
            return;
        }
        List<ImageBean> beans = new ArrayList<>();
        for (MMFileInfo info : images) {
            // Paths already pending are skipped, so attaching the same image twice adds it once.
            if (StringUtils.isEmptyOrNull(info.getFilePath())
                    || SendFileUtils.indexOfPath(pendingFiles, info.getFilePath()) > -1) {
                continue;
            }
            beans.add(new ImageBean(info.getFilePath(), info, null));
            pendingFiles.add(info);
        }
        attachmentAdapter.addImages(beans, GlideHelper.with(this), 2, true, null, getImageItemListener());
        refreshAttachmentsPanel();
        refreshInputLayout();
        if (syncDraft) {
            syncDraft(images, new ArrayList<>(), new HashSet<>());
        }
    }

    /** Drops an attached file or image (its path) from the strip, the attachment lists and the draft. */
    private void removeAttachment(String path) {
        if (StringUtils.isEmptyOrNull(path)) {
            return;
        }
        if (attachmentAdapter != null) {
            // The path leaves the strip, both lists and the draft in that order, and the views
            // refresh.
            int position = attachmentAdapter.indexOfPath(path);
            if (position >= 0) {
                attachmentAdapter.removeItem(position);
                attachmentAdapter.notifyDataSetChanged();
            }
        }
        int index = SendFileUtils.indexOfPath(pendingFiles, path);
        if (index > -1) {
            pendingFiles.remove(index);
        }
        index = SendFileUtils.indexOfPath(selectedFiles, path);
        if (index > -1) {
            selectedFiles.remove(index);
        }
        Set<String> removed = new HashSet<>();
        removed.add(path);
        syncDraft(new ArrayList<>(0), new ArrayList<>(0), removed);
        refreshAttachmentsPanel();
        refreshInputLayout();
    }

    private MessageCallbacks.ClickListener fileItemListener;

    /** The attached files' listener (created once): delete drops the file, a tap opens it. */
    private MessageCallbacks.ClickListener getFileItemListener() {
        if (fileItemListener == null) {
            fileItemListener = new MessageCallbacks.ClickListener() {
                @Override
                public void onDeleteClick(View view, FileAttachmentItem item) {
                    if (item != null) {
                        removeAttachment(item.getFilePath());
                    }
                }

                @Override
                public void onPanelClick(FileAttachmentItem item) {
                    Context context = getContext();
                    if (item == null || context == null || StringUtils.isEmptyOrNull(item.getFilePath())) {
                        return;
                    }
                    String path = item.getFilePath();
                    if (path.startsWith("content://")) {
                        ZmMimeTypeUtils.openContentFile(context, path, false);
                    } else {
                        ZmMimeTypeUtils.openFile(context, new File(path));
                    }
                }
            };
        }
        return fileItemListener;
    }

    private PhotoPickerCallback imageItemListener;

    /** The attached images' listener (created once): removing an image drops it from the message and the draft. */
    private PhotoPickerCallback getImageItemListener() {
        if (imageItemListener == null) {
            imageItemListener = new PhotoPickerCallback() {
                @Override
                public void onRemovePhoto(String path, int position) {
                    removeAttachment(path);
                }

                @Override
                public boolean isPhotoRemovable(String path, int position) {
                    return true;
                }
            };
        }
        return imageItemListener;
    }

    /** A link preview's delete: the preview leaves the strip, and the saved previews (onLinkPreviewRemoved). */
    private OnHyperLinkItemClickListener getHyperLinkClickListener() {
        return (view, entry, position) -> {
            if (attachmentAdapter == null || entry == null) {
                return;
            }
            // A preview not found in the strip is still reported as removed.
            int index = attachmentAdapter.getItems().indexOf(entry);
            if (index >= 0) {
                attachmentAdapter.removeItem(index);
                attachmentAdapter.notifyDataSetChanged();
            }
            onLinkPreviewRemoved(sessionId, threadId, linkMsgId, entry.getLink());
            refreshAttachmentsPanel();
            refreshInputLayout();
        };
    }

    /** The send-related second buttons follow the input: enabled while there is something to send; the idle hint shows while showHint is set. */
    private void setSecondButtonsState(boolean hasContent, boolean showHint) {
        if (secondButtonsPanel != null) {
            secondButtonsPanel.setEnabled(hasContent);
        }
        if (hintTextView != null) {
            hintTextView.setVisibility(showHint ? View.VISIBLE : View.GONE);
        }
    }

    /** The attachment strip shows the adapter, and is visible while it holds files, images or previews. */
    private void refreshAttachmentsPanel() {
        // The strip's RecyclerView is given the adapter when it lacks it, and the strip shows
        // while the adapter holds any item.
        if (composePanel instanceof RecyclerView && attachmentAdapter != null
                && ((RecyclerView) composePanel).getAdapter() != attachmentAdapter) {
            ((RecyclerView) composePanel).setAdapter(attachmentAdapter);
        }
        updateComposePanelVisibility(attachmentAdapter != null && attachmentAdapter.getItemCount() > 0, false);
    }

    /** The input's layout and send button follow what the message holds now. */
    private void refreshInputLayout() {
        if (inputLayout != null) {
            inputLayout.requestLayout();
        }
        refreshSendButton();
        onComposeStateChanged();
    }

    /** The compose box starts on the text input, with its attachment strip bound. */
    private void setupInputPanels() {
        ensureAttachmentAdapter();
        refreshAttachmentsPanel();
        inputPanelController.showPanel(ViewPanel.TextInput);
    }

    /** Clears what the message carries beside its text: attached files and images, and their strip. */
    private void resetInputExtras() {
        // The text is left to the caller; clearInputState empties it before calling this.
        pendingFiles.clear();
        selectedFiles.clear();
        if (attachmentAdapter != null) {
            attachmentAdapter.clear();
        }
        refreshAttachmentsPanel();
        resetComposeState();
    }

    /** Shows the draft's chat-app previews in the attachment strip. */
    private void refreshMessageInSession(List<ZMsgProtos.ChatAppMessagePreviewV2> previews) {
        // An empty or null list changes nothing.
        if (previews == null || previews.isEmpty()) {
            return;
        }
        ensureAttachmentAdapter();
        if (attachmentAdapter == null) {
            return;
        }
        attachmentAdapter.addLinkPreviews(previews, true, getHyperLinkClickListener());
        refreshAttachmentsPanel();
        refreshInputLayout();
    }
    /** The send button follows whether the input may be sent now. */
    private void setSendEnabled(boolean enabled) {
        if (sendButton != null) {
            sendButton.setEnabled(enabled);
        }
    }
    /** The stored draft draftId (its text and style items) as the draft manager keeps it; null when none is stored. */
    private DraftBean readStoredDraft(String draftId) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        DraftMessageMgr draftMessageMgr = zoomMessenger != null ? zoomMessenger.getDraftMessageMgr() : null;
        ZMsgProtos.DraftItemInfo info = draftMessageMgr != null ? draftMessageMgr.getMessageDraftSync(draftId) : null;
        if (info == null) {
            return null;
        }
        // The style items are copied from the draft's offset list onto the bean, which
        // onDraftRestored hands to onDraftLoaded.
        DraftBean bean = DraftBean.buildDraftBean(info);
        bean.setFontStyle(info.getOffset().getItemList());
        return bean;
    }
}
