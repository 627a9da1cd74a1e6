/*
 * Shows one MessageItem in an inflated call layout. setMessageItem keeps the item and calls
 * refresh at once, and refresh copies the body text into the message view and the starred flag
 * into the mark's visibility.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageCallReceiveBinding;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.MessageItem;

/** Call record row of a chat (types 37 / 59, 60): the call text of the item and its starred mark. */
public class CallMessageView extends AbsMessageView {

    /**
     * Protected and final, so subclasses share the instance passed in at construction.
     */
    @NonNull
    protected final MessengerInstance messengerInstance;
    @NonNull
    protected final ChatViewFactory chatViewFactory;
    @NonNull
    private final ZmMessageCallReceiveBinding binding;
    @Nullable
    private MessageItem messageItem;

    public CallMessageView(Context context, @NonNull MessengerInstance messengerInstance,
            @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.messengerInstance = messengerInstance;
        this.chatViewFactory = chatViewFactory;
        // The two-argument inflate adds the layout's views directly to this row, so the binding's
        // views become children of this view.
        binding = ZmMessageCallReceiveBinding.inflate(LayoutInflater.from(context), this);
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        // Stored before refresh runs, so this call and any later refresh by the list both draw
        // this item.
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        // The field is read once into a local. Before the first setMessageItem it is null, and
        // refresh then leaves the layout as it was inflated.
        MessageItem item = messageItem;
        if (item == null) {
            return;
        }
        binding.txtMessage.setText(item.messageBody);
        // GONE rather than INVISIBLE, so an unstarred row (isStarred false) gives up the mark's
        // space.
        binding.zmMmStarred.setVisibility(item.isStarred ? View.VISIBLE : View.GONE);
    }
}
