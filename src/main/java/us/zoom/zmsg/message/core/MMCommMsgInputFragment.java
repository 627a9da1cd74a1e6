/*
 * Abstract message screen that works with an optional attached chat input and with message
 * translation. Most helpers forward to chatInputFragment only when one is attached, and often only
 * when it is added. Translation state is kept in MessageTranslationCache under the session and
 * message ids. Results are shown through the subclass's MessageEditCallback, and new requests go
 * through the TranslationViewModel. The overridden handler factories build anonymous handlers that
 * call back into this screen or its input: add-on commands, app shortcuts, avatar mentions,
 * unsupported links and long-click translation. Subclasses supply the session arguments and how to
 * open an input, scroll to a message and build menus.
 */
package us.zoom.zmsg.message.core;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.core.ServiceLocator;
import us.zoom.bridge.core.interfaces.service.PageWindowManager;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.bridge.aic.AicEventCallback;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.MMCommonMsgFragment;
import us.zoom.zmsg.message.MessageActionHandler;
import us.zoom.zmsg.message.handler.impl.base.BaseRenderHandler;
import us.zoom.zmsg.message.handler.impl.opt.AddonMessageModule;
import us.zoom.zmsg.message.handler.impl.opt.AppShortcutsHandler;
import us.zoom.zmsg.message.handler.impl.opt.DelegatingActionHandler;
import us.zoom.zmsg.message.handler.impl.opt.OpenAppActionHandler;
import us.zoom.zmsg.message.handler.impl.opt.UnsupportedLinkHandler;
import us.zoom.zmsg.message.handler.itf.base.RenderHandler;
import us.zoom.zmsg.message.handler.itf.base.ViewHandler;
import us.zoom.zmsg.message.handler.itf.opt.AudioHandler;
import us.zoom.zmsg.message.handler.itf.opt.PinHandler;
import us.zoom.zmsg.message.handler.itf.opt.QuoteHandler;
import us.zoom.zmsg.message.handler.itf.opt.ScrollHandler;
import us.zoom.zmsg.message.handler.itf.opt.StickerHandler;
import us.zoom.zmsg.message.handler.itf.opt.ThreadHandler;
import us.zoom.zmsg.message.handler.itf.opt.VideoHandler;
import us.zoom.zmsg.model.PerfTrackInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatEventTrackingUtils;
import us.zoom.zmsg.util.ChatMessageUtils;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.MessageTranslationCache;
import us.zoom.zmsg.view.mm.HandlerActionParams;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.TranslationTarget;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;
import us.zoom.zmsg.viewmodel.TranslationViewModel;

/**
 * Message fragment that coordinates an attached chat input fragment
 * and message translation.
 */
public abstract class MMCommMsgInputFragment extends MMCommonMsgFragment
        implements AicEventCallback {

    /**
     * Attached input, or null when none is open. Each use in this class checks it for null first,
     * and closeInputFragment sets it back to null after removing it.
     */
    protected MMChatInputFragment chatInputFragment;

    protected InputState inputState;

    /**
     * Supplied by subclasses through getEditCallback. Translation code calls showTranslatedText
     * while a request is pending and showCachedTranslation on a cache hit, and sendMessageToInput
     * calls setEditingMessage when reverting a translated message.
     */
    public interface MessageEditCallback {
        void setEditingMessage(MessageItem messageItem);
        void showCachedTranslation(String text, String messageId);
        void showTranslatedText(CharSequence text, String messageId);
    }

    protected abstract MessageEditCallback getEditCallback();

    /**
     * False when no input is attached; otherwise true when the input is not empty, with
     * includePending passed straight to isInputEmpty.
     */
    protected boolean hasActiveInput(boolean includePending) {
        return chatInputFragment != null && !chatInputFragment.isInputEmpty(includePending);
    }

    /**
     * Returns true only when it asked the subclass to open an input for the current session with
     * showAlert false; whether chatInputFragment is set afterwards depends on openInputFragment.
     */
    protected boolean showInputIfNeeded() {
        if (chatInputFragment == null) {
            openInputFragment(getSessionId(), false);
            return true;
        }

        return false;
    }

    /**
     * Completes the input's send-performance record. States 1, 2 and 3 pass, and any other state
     * records error code 1000 of type MessageState with the state as message; state 7, for
     * example, gives the message "7". The record is then logged and cleared, so it is reported
     * only once.
     */
    protected void trackMessageState(@NonNull ZoomMessage zoomMessage) {
        if (chatInputFragment != null && chatInputFragment.getPerfTrackInfo() != null) {
            PerfTrackInfo perfTrack = chatInputFragment.getPerfTrackInfo();
            if (zoomMessage.getMessageState() != 2
                    && zoomMessage.getMessageState() != 1
                    && zoomMessage.getMessageState() != 3) {
                perfTrack.setErrorCode("1000");
                perfTrack.setErrorType("MessageState");
                perfTrack.setErrorMessage(String.valueOf(zoomMessage.getMessageState()));
            }

            perfTrack.setMessageType(String.valueOf(zoomMessage.getMessageType()));
            perfTrack.setEndTime(System.currentTimeMillis());
            ZoomLogEventTracking.eventTrackIMPerformance(perfTrack);
            chatInputFragment.clearPerfTrackInfo();
        }
    }

    protected String getChatInputText() {
        return chatInputFragment != null ? chatInputFragment.getInputText() : null;
    }

    /**
     * Ignores the fragment, listener and action. It translates a translation target's item into the
     * target's language and reports the action as handled; other action data is not handled.
     */
    protected DelegatingActionHandler createLongClickHandler() {
        return new DelegatingActionHandler(null) {
            @Override
            public boolean handleAction(Fragment f, AbsMessageView.MessageActionListener lk,
                                          MessageItemAction action, HandlerActionParams params) {
                if (!(params instanceof TranslationTarget)) {
                    return false;
                }
                TranslationTarget data = (TranslationTarget) params;
                applyTranslation(data.getMessageItem(), data.getLanguage());
                return true;
            }
        };
    }

    @Override
    public void onMessageReceived(String sessionId) {
        // A non-empty id of another session opens that chat and closes this screen; an empty id or
        // this screen's own id is ignored.
        if (!StringUtils.isEmptyOrNull(sessionId) && !StringUtils.isSameString(getSessionId(), sessionId)) {
            ChatMessageUtils.startChat(getMessengerInst(), getZMActivity(), sessionId);
            dismiss();
        }
    }

    @Override
    public void onContactEvent(String sessionId, String addonId, String threadId, long contactMessageId) {
        // Both ids must be non-empty. The subclass's canHandleInFragment decides between scrolling
        // here and jumping to the message elsewhere, which also dismisses this screen.
        if (!StringUtils.isEmptyOrNull(sessionId) && !StringUtils.isEmptyOrNull(addonId)) {
            if (canHandleInFragment(sessionId, addonId, threadId)) {
                scrollToMessage(addonId, threadId, contactMessageId);
            } else {
                PageWindowManager pageWindowManager = ServiceLocator.getService(PageWindowManager.class);
                if (pageWindowManager != null) {
                    // The cache strategy is set before jumpToMessage runs and is skipped when no
                    // PageWindowManager service is registered.
                    PageWindowManager.WindowStrategy windowCacheStrategy = new PageWindowManager.WindowStrategy(false, 5, false, true);
                    pageWindowManager.updateWindowCacheStratety(windowCacheStrategy);
                }

                ChatMessageUtils.jumpToMessage(getMessengerInst(), getNavContext(),
                        getZMActivity(), sessionId, addonId, threadId, contactMessageId);
                dismiss();
            }
        }
    }

    protected String getSessionId() {
        return getSessionArgs().getSessionId();
    }

    /**
     * Returns false only when no input is attached. Removal commits at once and allows state loss;
     * if the type-2 fragment manager is null, the field is kept but true is still returned.
     */
    protected boolean closeInputFragment() {
        if (chatInputFragment == null) {
            return false;
        }

        FragmentManager fm = getFragmentManagerByType(2);
        if (fm != null) {
            new FragmentOperator(fm).execute(fop -> {
                fop.setAllowStateLoss(true);
                fop.setCommitNow(true);
                fop.remove(chatInputFragment);
            });
            chatInputFragment = null;
        }
        return true;
    }

    /**
     * Replaces the draft text whenever an input exists, without the isAdded check that
     * setInputText and updateInputText make.
     */
    public void setInputDraft(String draft) {
        if (chatInputFragment != null) {
            chatInputFragment.setInputText(draft, false);
        }
    }

    /**
     * Inserts at the input's position rather than replacing, and is ignored for null content or an
     * input that is not added.
     */
    protected void setInputText(String content) {
        if (content == null) {
            return;
        }

        if (chatInputFragment != null && chatInputFragment.isAdded()) {
            chatInputFragment.insertText(content);
        }
    }

    @Override
    protected QuoteHandler createQuoteHandler() {
        // A selected add-on becomes a message command in the input; with no input attached the
        // selection is dropped.
        return new AddonMessageModule() {
            @Override
            protected void onAddonSelected(String id, String name) {
                if (chatInputFragment != null) {
                    chatInputFragment.onMessageCommand(id, name);
                }
            }
        };
    }

    /**
     * Replaces the whole input text, unlike setInputText, which inserts.
     */
    protected void updateInputText(String content, boolean focus) {
        if (chatInputFragment != null && chatInputFragment.isAdded()) {
            chatInputFragment.setInputText(content, false);
        }
    }

    @Override
    protected AudioHandler createAudioHandler() {
        return new OpenAppActionHandler(this) {

            @Override
            public List<MessageItemAction> getActions() {
                return super.getActions();
            }
        };
    }

    /**
     * Toggles the message's translation. If the cache marks it translated into its stored target
     * language, the message goes to setEditingMessage when it has an id, and the flag is cleared.
     * Otherwise the view model's selected language is stored as the target and a request is
     * started without an explicit language. Telemetry event 188 is sent only when a language is
     * selected.
     */
    protected void sendMessageToInput(MessageItem messageItem) {
        String sessionId = StringUtils.safeString(getSessionId());
        String msgId = StringUtils.safeString(messageItem.messageId);
        ChatEventTrackingUtils.trackTranslateClick(getMessengerInst(), getSessionArgs().getEventSource(), sessionId);
        String targetLang = MessageTranslationCache.getTargetLanguage(sessionId, msgId);
        boolean isTranslated = MessageTranslationCache.isTranslated(sessionId,
                msgId, targetLang);
        if (isTranslated) {
            if (messageItem.messageId != null) {
                getEditCallback().setEditingMessage(messageItem);
            }
            ChatInteractTelemetry.sendChatInteractSrc98Sub31ParamEvt185(getMessengerInst(), 3);
            MessageTranslationCache.setTranslated(sessionId, msgId, false, targetLang);
        } else {
            String tmpLang = getTranslationViewModel().getSelectedLanguage();
            if (!StringUtils.isEmptyOrNull(tmpLang)) {
                ChatInteractTelemetry.sendChatInteractSrc98Sub31ParamEvt188(getMessengerInst(), 3);
            }
            MessageTranslationCache.putTargetLanguage(sessionId, msgId, tmpLang);
            translateMessageDefault(messageItem);
        }
    }

    @Override
    protected VideoHandler createVideoHandler() {
        // App shortcuts take the current input text as their source, or null without an input, and
        // report a sent shortcut to the subclass's onShortcutSent.
        return new AppShortcutsHandler(this) {
            @Override
            protected void onShortcutSent() {
                MMCommMsgInputFragment.this.onShortcutSent();
            }

            @Override
            protected String getShortcutSource() {
                return chatInputFragment != null ? chatInputFragment.getInputText() : null;
            }
        };
    }

    /**
     * Passing null makes translateMessage use the view model's translate() instead of translateTo.
     */
    private void translateMessageDefault(MessageItem messageItem) {
        translateMessage(messageItem, null);
    }

    /**
     * The telemetry event is sent first in every case. After that, nothing happens unless the
     * input is added and the message has non-empty text. Translated text is used only when
     * translation is enabled, a translation is cached for the stored target language and the
     * message has an id. If the view model then returns null, the input stays unchanged instead of
     * falling back to messageText.
     */
    protected void applyDraftText(MessageItem messageItem) {
        ChatInteractTelemetry.sendChatInteractSrc98Sub25Evt164(getMessengerInst());
        if (chatInputFragment != null && chatInputFragment.isAdded() && !StringUtils.isEmptyOrNull(messageItem.messageText)) {
            String sessionId = StringUtils.safeString(getSessionId());
            String msgId = StringUtils.safeString(messageItem.messageId);
            String targetLang = MessageTranslationCache.getTargetLanguage(getSessionId(), messageItem.messageId);
            boolean isTranslated = MessageTranslationCache.hasTranslation(sessionId, msgId, targetLang);
            if (getTranslationViewModel().isTranslationEnabled() && isTranslated && messageItem.messageId != null) {
                // The translated text goes into the draft; the item's own messageText is kept.
                String translatedText = getTranslationViewModel().getTranslatedText(messageItem.sessionId, messageItem.messageId);
                if (translatedText != null) {
                    chatInputFragment.setInputText(translatedText, false);
                }
            } else {
                chatInputFragment.setInputText(messageItem.messageText, false);
            }

        }
    }

    @Override
    protected RenderHandler createRenderHandler() {
        return new BaseRenderHandler(this) {
            @Override
            protected boolean handleAvatarClick(MessageItem messageItem) {
                // Mentions the sender only when canMentionBuddy allows it and meta info exists
                // with a contact type other than 1073741824; true means the mention was made.
                if (canMentionBuddy()) {
                    ZmBuddyMetaInfo buddyMetaInfo = BuddyMetaInfoHelper.getBuddyMetaInfo(messageItem, getMessengerInst());
                    if (buddyMetaInfo != null && buddyMetaInfo.getContactType() != 1073741824) {
                        if (chatInputFragment != null) {
                            chatInputFragment.mentionBuddy(buddyMetaInfo);
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
        };
    }

    protected abstract void onShortcutSent();

    @Override
    protected PinHandler createPinHandler() {
        return new UnsupportedLinkHandler(this) {
            @Override
            protected void handleUnsupportedLink(MessageItem messageItem) {
                // Unsupported links are passed to the subclass's onUnsupportedLinkClicked.
                onUnsupportedLinkClicked(messageItem);
            }
        };
    }

    @Override
    protected ViewHandler createViewHandler() {
        return super.createViewHandler();
    }

    @Nullable
    @Override
    protected StickerHandler createStickerHandler() {
        return null;
    }

    @Override
    protected DelegatingActionHandler createItemActionHandler() {
        // The delegate passed in is the long-click translation handler; the empty body adds no
        // behaviour of its own.
        return new DelegatingActionHandler(createLongClickHandler()) {
        };
    }

    @Override
    protected ThreadHandler createThreadHandler() {
        return super.createThreadHandler();
    }

    /**
     * Used by onContactEvent to choose between scrolling here and jumping to another screen.
     */
    protected abstract boolean canHandleInFragment(String sessionId, String contactId, String threadId);

    /**
     * Called by showInputIfNeeded with showAlert false when no input is attached.
     */
    protected abstract void openInputFragment(String targetSessionId, boolean showAlert);

    protected abstract void onUnsupportedLinkClicked(MessageItem item);

    protected abstract ArrayList<MessageMenuItem> createMenuItems(FragmentActivity activity, MessageItem item);

    /**
     * Does nothing here; subclasses may override it to set menu flags.
     */
    protected void applyMenuFlags(MessageItem source, List<Integer> menuIds) {
    }

    protected void notifyItemAction(View view, int index, boolean direction) {
        MessageActionHandler handler = getHandler(ScrollHandler.class);
        // The instanceof test also rejects a null lookup result, so with no scroll handler
        // registered the call does nothing.
        if (handler instanceof ScrollHandler) {
            ((ScrollHandler) handler).onScrollByOffset(view, index, direction);
        }
    }

    /**
     * False without an added input; otherwise returns whatever the input's sendMessage reports.
     */
    protected boolean sendInputMessage(CharSequence sanitizedText, String targetSessionId, CommandEditText.SendMsgType sendType) {
        return chatInputFragment != null && chatInputFragment.isAdded()
                && chatInputFragment.sendMessage(sanitizedText, targetSessionId, sendType);
    }

    protected abstract Rect getMessageRect(MessageItem messageItem);

    protected abstract void onMessageAction(View view, int mouseX, MessageItem messageItem, String sessionId, CharSequence msgId);

    /**
     * Plain mutable holder; the constructor sets isEditing from its replying argument and leaves
     * isPending false.
     */
    public static class InputState {
        public boolean isSending;
        public boolean isEditing;
        public boolean isPending;
        public String draftText;
        public long timestamp;

        public InputState(boolean sending, boolean replying, String body,
                          long timeMillis) {
            isSending = sending;
            isEditing = replying;
            draftText = body;
            timestamp = timeMillis;
        }
    }

    /** The session this fragment shows and the telemetry source of the screen that opened it. */
    public static class SessionArgs {
        private final String sessionId;
        private final int eventSource;

        public SessionArgs(String sessionId, int eventSource) {
            this.sessionId = sessionId;
            this.eventSource = eventSource;
        }

        public String getSessionId() {
            return sessionId;
        }

        public int getEventSource() {
            return eventSource;
        }
    }

    public static class TargetInfo {
        public String sessionId;
        public long timeMillis;

        public TargetInfo(String sessionId, long timeMillis) {
            this.sessionId = sessionId;
            this.timeMillis = timeMillis;
        }
    }

    private void translateMessage(MessageItem messageItem, String targetLangQuery) {
        String chatId = getSessionId();
        TranslationViewModel translationViewModel = getTranslationViewModel();
        // Needs both a session id and a message id, else does nothing. Whatever text the view
        // model already holds for the message is shown first, possibly null, before a request is
        // started.
        if (chatId != null && messageItem.messageId != null) {
            CharSequence cachedText = translationViewModel.getTranslatedText(chatId, messageItem.messageId);
            getEditCallback().showTranslatedText(cachedText, messageItem.messageId);
            String requestId;
            if (StringUtils.isEmptyOrNull(targetLangQuery)) {
                requestId = translationViewModel.translate(chatId, messageItem.messageId);
            } else {
                // An explicit language goes through translateTo with an empty first argument; an
                // empty or null language uses translate().
                requestId = translationViewModel.translateTo("", targetLangQuery, chatId,
                        messageItem.messageId);
            }

            Logger2.info(getLogTag(), "translateMessage requestId=" + requestId);
            if (requestId != null) {
                // The request is registered under the log tag followed by the request id, with tag
                // T and id 42 giving "T42". It uses the item's own session id rather than chatId.
                translationViewModel.addTranslateRequest(getLogTag() + requestId, messageItem.sessionId, messageItem.messageId);
            }

        }
    }

    /**
     * Stores targetLang as the message's target. If the view model's selected language differs,
     * the translated flag for that selected language is cleared. Example: selected "en", target
     * "fr" with "fr" cached clears the "en" flag, sets the "fr" flag and shows the cached text at
     * once.
     */
    protected void applyTranslation(MessageItem messageItem, String targetLang) {
        String sessionId = StringUtils.safeString(getSessionId());
        String msgId = StringUtils.safeString(messageItem.messageId);
        // The cache lookup does not use the stored target, so reading it before putTargetLanguage
        // gives the same result.
        boolean cachedTranslation = MessageTranslationCache.hasTranslation(sessionId,
                msgId, targetLang);
        MessageTranslationCache.putTargetLanguage(sessionId, msgId, targetLang);
        String tmpLang = getTranslationViewModel().getSelectedLanguage();
        if (!StringUtils.isSameString(tmpLang, targetLang)) {
            MessageTranslationCache.setTranslated(sessionId, msgId, false, tmpLang);
        }

        if (cachedTranslation) {
            String translation = MessageTranslationCache.getTranslation(sessionId,
                    msgId, targetLang);
            MessageTranslationCache.setTranslated(sessionId, msgId, true, targetLang);
            getEditCallback().showCachedTranslation(translation, messageItem.messageId);
        } else {
            // Telemetry is sent only for a non-empty language; an empty one still requests a
            // translation, through the default translate() path.
            if (!StringUtils.isEmptyOrNull(targetLang)) {
                ChatInteractTelemetry.sendChatInteractSrc98Sub31ParamEvt188(getMessengerInst(), 3);
            }

            translateMessage(messageItem, targetLang);
        }
    }

    // Members the class's own code calls (its piece holding them is missing)
    /** Scrolls this fragment's list to the message; called only when canHandleInFragment said it can. */
    protected abstract void scrollToMessage(String contactId, String threadId, long messageTime);

    /** The session shown here and the event source its telemetry reports. */
    protected abstract SessionArgs getSessionArgs();

    /**
     * Whether tapping a sender's avatar mentions them: an input is attached and the session is a
     * group chat (one-to-one chats take no mentions).
     */
    protected boolean canMentionBuddy() {
        if (chatInputFragment == null || !chatInputFragment.isAdded()) {
            return false;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // A missing messenger or session counts as not a group, so no mention is made.
        ZoomChatSession session = zoomMessenger != null ? zoomMessenger.getSessionById(getSessionId()) : null;
        return session != null && session.isGroup();
    }
}
