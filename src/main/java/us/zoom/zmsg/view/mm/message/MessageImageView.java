/*
 * Keeps the last message given to this image row and reflects only that message's starred state.
 * The picture itself is never touched here. setMessageItem stores the item and refreshes at once,
 * and a later refresh redraws from the same stored item.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessagePicReceiveBinding;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.MessageItem;

/** Image message row (types 21-23, 40, 43): the image panel and the starred mark; the picture is loaded by the list. */
public class MessageImageView extends AbsMessageView {

    @NonNull
    protected final NavigationComponent navigationComponent;
    @NonNull
    private final ZmMessagePicReceiveBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageImageView(Context context, @NonNull NavigationComponent navigationComponent) {
        super(context);
        this.navigationComponent = navigationComponent;
        // The two-argument inflate adds the layout's views directly under this row.
        binding = ZmMessagePicReceiveBinding.inflate(LayoutInflater.from(context), this);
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
            return;
        }
        // GONE rather than INVISIBLE, so an unstarred message leaves no gap where the mark would
        // be.
        binding.zmMmStarred.setVisibility(item.isStarred ? View.VISIBLE : View.GONE);
    }
}
