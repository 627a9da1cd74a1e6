package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

/**
 * Action data of a translate request: the message to translate and the language to translate it
 * into. The long-click handler of MMCommMsgInputFragment reads both.
 */
public class TranslationTarget extends HandlerActionParams {

    @Nullable
    private final MessageItem messageItem;
    @Nullable
    private final String language;

    public TranslationTarget(@Nullable MessageItem messageItem, @Nullable String language) {
        this.messageItem = messageItem;
        this.language = language;
    }

    @Nullable
    public MessageItem getMessageItem() {
        return messageItem;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }
}
