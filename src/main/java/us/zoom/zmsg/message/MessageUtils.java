/*
 * Static helpers for message items: they locate a file id or giphy in a message, check whether an
 * item is the session's top pinned message or has selectable text, and copy its text to the
 * clipboard. Copying a type-41 message builds plain text from its template head and body blocks.
 * Other messages first get any cached translation applied, then copy the styled text through the
 * custom action mode service when one is registered.
 */
package us.zoom.zmsg.message;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.service.ICustomActionModeService;
import us.zoom.bridge.core.ServiceLocator;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.tempbean.BaseBlock;
import us.zoom.zmsg.tempbean.MessageHead;
import us.zoom.zmsg.tempbean.MessageSender;
import us.zoom.zmsg.tempbean.MessageTemplate;
import us.zoom.zmsg.view.MessageTranslationCache;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.viewmodel.TranslationViewModel;

public class MessageUtils {
    public static String getFileIdAtPosition(MessageItem messageItem, int pos) {
        // For types 33 and 32 the item's own fileId is returned, whatever the position.
        if (messageItem.messageType == 33 || messageItem.messageType == 32) {
            return messageItem.fileId;
        }

        if (messageItem.fontStyle == null) {
            return null;
        }

        // Otherwise the file id comes from the first font-style item whose start position equals
        // pos and whose type is 67108864. If there is none, the result is null.
        for (ZMsgProtos.FontStyleItem styleItem : messageItem.fontStyle.getItemList()) {
            if (pos == styleItem.getStartpos() && styleItem.getType() == 67108864L) {
                return styleItem.getFileId();
            }
        }
        return null;
    }

    /**
     * Returns true when a shared file with this file index is marked as giphy. Files are matched
     * by their file index, not by their position in the list.
     */
    public static boolean hasGiphyAt(MessageItem messageItem, int fileIndex) {
        for (int i = 0; i < messageItem.sharedFiles.size(); i++) {
            if (messageItem.sharedFiles.get(i).getFileIndex() == fileIndex && messageItem.sharedFiles.get(i).getIsGiphy()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Giphy id (the giphy file's web id) of the item's giphy file with this file index; null when there is none.
     */
    public static String getGiphyId(MessageItem messageItem, int fileIndex) {
        for (int i = 0; i < messageItem.sharedFiles.size(); i++) {
            if (messageItem.sharedFiles.get(i).getFileIndex() == fileIndex && messageItem.sharedFiles.get(i).getIsGiphy()) {
                return messageItem.sharedFiles.get(i).getWebID();
            }
        }
        return null;
    }

    /**
     * pos is passed to hasGiphyAt as a file index. Types 33 and 32 count as giphy or sticker
     * whatever the index.
     */
    public static boolean isGiphyOrSticker(MessageItem messageItem, int pos) {
        if (messageItem.messageType == 33
                || messageItem.messageType == 32
                || MessageUtils.hasGiphyAt(messageItem, pos)) {
            return true;
        }

        return false;
    }

    /**
     * check current message is top pinned message
     */
    public static boolean isTopPinMessage(MessengerInstance m, @NonNull MessageItem messageItem) {
        ZoomMessenger zoomMessenger = m.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomChatSession chatSession = zoomMessenger.getSessionById(messageItem.sessionId);
        if (chatSession == null) {
            return false;
        }
        // is top message
        IMProtos.PinMessageInfo topPinInfo = chatSession.getTopPinMessage();
        if (topPinInfo == null || topPinInfo.getMessage() == null) {
            return false;
        }
        // The match uses server-side time alone: the item counts as top pinned when its
        // serverSideTime equals that of the pinned message.
        return messageItem.serverSideTime == topPinInfo.getMessage().getSvrTime();
    }

    public static void copyOrTranslateMessage(Context context, MessengerInstance m,
                                              TranslationViewModel translationViewModel,
                                              String viewingMyBuddyJid, MessageItem messageItem) {
        if (messageItem.messageType == 41) {
            final MessageTemplate msgTemplate = messageItem.messageTemplate;
            // The copied text is the head text and the sender name, each on its own line, followed
            // by the body blocks as ChatAppHelper.appendBlocks writes them. With no template,
            // nothing is copied.
            StringBuffer sbCopy = new StringBuffer();
            if (msgTemplate != null) {
                MessageHead extraInfo = msgTemplate.getHead();
                if (extraInfo != null) {
                    sbCopy.append(extraInfo.getText()).append("\n");
                    MessageSender sender = extraInfo.getSender();
                    if (sender != null) {
                        sbCopy.append(sender.getName()).append("\n");
                    }
                }
                List<BaseBlock> blocks = msgTemplate.getBody();
                // Body blocks go into a new list so that a null body is passed on as an empty
                // list.
                List<BaseBlock> cardBlocks = new ArrayList<>();
                if (blocks != null) {
                    cardBlocks.addAll(blocks);
                }
                ChatAppHelper.appendBlocks(m, cardBlocks, sbCopy);
                ZmMimeTypeUtils.copyText(context, (CharSequence) sbCopy.toString());
            }

        } else {
            // applyTranslationStyle receives the cached translation, the view model's translated
            // text, both toggle labels and the action colour. A null buddy jid becomes a safe
            // string for the cache lookup.
            if (translationViewModel.isTranslationEnabled()
                    && messageItem.messageId != null) {
                // if the message is translated message, we have to check the translated text
                String cachedTranslation = MessageTranslationCache.getTranslation(StringUtils.safeString(viewingMyBuddyJid),
                        StringUtils.safeString(messageItem.messageId),
                        MessageTranslationCache.getTargetLanguage(viewingMyBuddyJid, messageItem.messageId));
                MessageTranslationCache.applyTranslationStyle(messageItem, cachedTranslation,
                        translationViewModel.getTranslatedText(messageItem.sessionId, messageItem.messageId),
                        context.getString(R.string.zm_translation_show_translation_618968),
                        context.getString(R.string.zm_translation_show_original_326809),
                        ContextCompat.getColor(context,R.color.zm_v2_txt_action),false);
            }

            // With no spannable text nothing is copied. When the custom action mode service is
            // present, it handles the copy instead of the clipboard helper.
            if (messageItem.spannableMessage != null) {
                ICustomActionModeService actionModeService = ServiceLocator.getService(ICustomActionModeService.class);
                if (actionModeService != null) {
                    actionModeService.duplicateSpannableTextExternally(context, messageItem.spannableMessage);
                } else {
                    ZmMimeTypeUtils.copyText(context, messageItem.spannableMessage);
                }
            }
        }
    }

    public static boolean isSelectableText(MessageItem item) {
        // The item must be both a text message and selectable. Previews of type 7 or 2 still make
        // it non-selectable.
        if (!item.isTextMessage || !item.isSelectable) {
            return false;
        }
        int messageType = item.previewType;
        return messageType != 7
                && messageType != 2;
    }
}
