/*
 * Shows a thread row from the stored item: refresh writes its messageBody into the secondary text
 * and sets the starred mark. The two constructors differ only in where the chat view factory comes
 * from, and both inflate the same layout. setMessageItem stores the item and then refreshes.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageThreadDeletedBinding;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.MessageItem;

/** Thread row (types 76, 77): the thread head text and its starred mark. */
public class MessageThreadView extends AbsMessageView {

    @NonNull
    protected final ChatViewFactory chatViewFactory;
    /**
     * Null when the row was built from a factory alone; only the navigation constructor sets it.
     */
    @Nullable
    protected final NavigationComponent navigationComponent;
    @NonNull
    private final ZmMessageThreadDeletedBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageThreadView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.chatViewFactory = chatViewFactory;
        this.navigationComponent = null;
        binding = ZmMessageThreadDeletedBinding.inflate(LayoutInflater.from(context), this);
    }

    public MessageThreadView(Context context, @NonNull NavigationComponent navigationComponent) {
        super(context);
        // The factory is taken from the navigation's chat controller, so both constructors set
        // chatViewFactory.
        this.chatViewFactory = navigationComponent.getChatController();
        this.navigationComponent = navigationComponent;
        binding = ZmMessageThreadDeletedBinding.inflate(LayoutInflater.from(context), this);
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        MessageItem item = messageItem;
        if (item == null) {
            // Without an item, both the text and the mark keep the layout's defaults.
            return;
        }
        binding.subtxtMessage.setText(item.messageBody);
        binding.zmMmStarred.setVisibility(item.isStarred ? View.VISIBLE : View.GONE);
    }
}
