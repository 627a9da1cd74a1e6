/*
 * Copies a message's text to the clipboard, with two paths. Template messages (type 41) are
 * flattened to plain text from the template's head text, sender name and body blocks. Other
 * messages first have translation styling applied when translation is enabled, then have their
 * messageText copied through the custom action mode service if one is registered, otherwise
 * through ZmMimeTypeUtils. The copied text is then passed to CopyMentionMessageHelper along with
 * the session id.
 */
package us.zoom.zmsg.message.menu;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.service.ICustomActionModeService;
import us.zoom.bridge.core.ServiceLocator;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.tempbean.BaseBlock;
import us.zoom.zmsg.tempbean.MessageHead;
import us.zoom.zmsg.tempbean.MessageSender;
import us.zoom.zmsg.tempbean.MessageTemplate;
import us.zoom.zmsg.util.CopyMentionMessageHelper;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry;
import us.zoom.zmsg.view.MessageTranslationCache;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;
import us.zoom.zmsg.viewmodel.TranslationViewModel;

public class TranslateCopyAction extends MessageModule implements MessageMenuHandler {

    public TranslateCopyAction(@Nullable MessageHost host) {
        super(host);
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem message) {

        ChatInteractTelemetry.sendChatInteractSrc98Sub6Evt131(getMessengerInst());

        // Type 41 messages use the template path and skip translation and mention handling.
        if (message.messageType == 41) {
            MessageTemplate template = message.messageTemplate;

            StringBuffer sb = new StringBuffer();
            // A null template copies nothing; unlike the other path, there is no check for a null
            // context here.
            if (template != null) {
                MessageHead head = template.getHead();
                if (head != null) {
                    // Head text and sender name each end with a newline; for head text "Poll" and
                    // sender "Bot" the buffer holds "Poll\nBot\n" before the blocks are added.
                    sb.append(head.getText()).append("\n");
                    MessageSender sender = head.getSender();
                    if (sender != null) {
                        sb.append(sender.getName()).append("\n");
                    }
                }

                List<BaseBlock> body = template.getBody();
                // appendBlocks gets a separate list, so any change it makes to the list does not
                // reach the template's body; a null body becomes an empty list.
                List<BaseBlock> clone = new ArrayList<>();
                if (body != null) {
                    clone.addAll(body);
                }

                ChatAppHelper.appendBlocks(getMessengerInst(), clone, sb);
                ZmMimeTypeUtils.copyText(getContext(),
                        (CharSequence) sb.toString());
            }
        } else {
            Context context = getContext();
            // The plain path needs a context both for the translation resources and for the copy.
            if (context == null) {
                return;
            }

            TranslationViewModel translationViewModel = host.getTranslationViewModel();
            // Translation styling is applied only when the view model exists, translation is
            // enabled and the message has an id.
            if (translationViewModel != null && translationViewModel.isTranslationEnabled()
                    && message.messageId != null) {
                // The cache is keyed by this module's session id, while getTranslatedText below is
                // given the message's own session id.
                String targetLanguage = MessageTranslationCache.getTargetLanguage(
                        getSessionId(), message.messageId);
                final String translatedText = MessageTranslationCache.getTranslation(
                        StringUtils.safeString(getSessionId()),
                        StringUtils.safeString(message.messageId), targetLanguage);

                CharSequence text = translationViewModel.getTranslatedText(message.sessionId,
                        message.messageId);
                // The styling is applied to the message, passing the cached translation, the
                // translated text, both toggle labels and the action colour, before messageText is
                // copied below.
                MessageTranslationCache.applyTranslationStyle(message, translatedText, text,
                        context.getString(R.string.zm_translation_show_translation_618968),
                        context.getString(R.string.zm_translation_show_original_326809),
                        ContextCompat.getColor(context, R.color.zm_v2_txt_action),
                        false);
            }

            // A null messageText copies nothing and records no mention.
            if (message.messageText != null) {
                ICustomActionModeService customActionModeService = ServiceLocator.getService(ICustomActionModeService.class);
                // With a registered service the service does the copy; otherwise the text goes to
                // the clipboard directly.
                if (customActionModeService != null) {
                    customActionModeService.duplicateSpannableTextExternally(context, message.messageText);
                } else {
                    ZmMimeTypeUtils.copyText(context, message.messageText);
                }
                // Runs after either copy path, using the same text and the message's session id.
                CopyMentionMessageHelper.getInstance().rememberMention(message.messageText,
                        message.sessionId);
            }
        }
    }

    @Override
    public int getMenuType() {
        return 21;
    }
}
