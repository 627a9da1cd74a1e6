/*
 * Hands only the context to its text-row base and keeps the given view factory for subclasses.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chat.ChatViewFactory;

/** Row shared by the notice types (12-16, 18, 24-26, 54, 55, 58, 75, 79, 82, 87, 88, 90): the item's text. */
public class MessageGenericView extends TextBodyMessageView {

    @NonNull
    protected final ChatViewFactory chatViewFactory;

    public MessageGenericView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        // The field is still null while the base constructor runs.
        super(context);
        this.chatViewFactory = chatViewFactory;
    }
}
