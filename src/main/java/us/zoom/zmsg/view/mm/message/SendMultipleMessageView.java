/*
 * Shows the user's own message that carries several files or images as a chat row. A constructor
 * adds an inflated row layout to this view and looks up its text view, starred mark and status
 * icon once. setMessageItem stores the item and calls refresh, which copies the body and shows or
 * hides the mark and the icon from the item's isStarred and isFailed flags. refresh can be called
 * again to redraw the stored item, and does nothing until an item has been set.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.MessageItem;

/** Row of my own message that carries several files or images: the message text, its starred mark and the failed-send status. */
public class SendMultipleMessageView extends AbsMessageView {

    @NonNull
    protected final MessengerInstance messengerInstance;
    @NonNull
    protected final ChatViewFactory chatViewFactory;
    @NonNull
    private final TextView messageView;
    @NonNull
    private final ImageView starredView;
    @NonNull
    private final ImageView statusView;
    @Nullable
    private MessageItem messageItem;

    public SendMultipleMessageView(Context context, @NonNull MessengerInstance messengerInstance,
            @NonNull ChatViewFactory chatViewFactory) {
        // Inflates with no parent and attachToRoot false, so the row is attached only by the other
        // constructor's addView.
        this(context, messengerInstance, chatViewFactory,
                LayoutInflater.from(context).inflate(R.layout.zm_message_multiple_send, null, false));
    }

    /** Uses a row layout inflated ahead of time (the factory's view cache): the plain or the improvements layout. */
    public SendMultipleMessageView(Context context, @NonNull MessengerInstance messengerInstance,
            @NonNull ChatViewFactory chatViewFactory, @NonNull View innerView) {
        super(context);
        this.messengerInstance = messengerInstance;
        this.chatViewFactory = chatViewFactory;
        addView(innerView);
        // The given layout must hold all three ids, because refresh uses these views without a
        // null check.
        messageView = innerView.findViewById(R.id.subtxtMessage);
        starredView = innerView.findViewById(R.id.zm_mm_starred);
        statusView = innerView.findViewById(R.id.imgStatus);
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        // Reads the field once into a local, so the null check and the updates below work on the
        // same item.
        MessageItem item = messageItem;
        if (item == null) {
            return;
        }
        messageView.setText(item.messageBody);
        starredView.setVisibility(item.isStarred ? View.VISIBLE : View.GONE);
        // The status icon is visible only while the item's isFailed flag is true. A message that
        // sends later gets its icon hidden on the next refresh.
        statusView.setVisibility(item.isFailed ? View.VISIBLE : View.GONE);
    }
}
