/*
 * Hands only the context to its text-row base and keeps the messenger instance and the view
 * factory for subclasses.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** Bot message row (type 89): the bot's text and its starred mark. */
public class MessageBotView extends TextBodyMessageView {

    @NonNull
    protected final MessengerInstance messengerInstance;
    @NonNull
    protected final ChatViewFactory chatViewFactory;

    public MessageBotView(Context context, @NonNull MessengerInstance messengerInstance, @NonNull ChatViewFactory chatViewFactory) {
        // Both fields are still null while the base constructor runs.
        super(context);
        this.messengerInstance = messengerInstance;
        this.chatViewFactory = chatViewFactory;
    }
}
