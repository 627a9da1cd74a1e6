/*
 * Binds a MessageItem to an inflated preview layout. setMessageItem keeps the item and refreshes
 * it, and refresh writes the body text and sets the starred mark's visibility.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessagePreviewReceviceBinding;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.MessageItem;

/** Link message row (types 2, 57): the message text above the link preview panel, and the starred mark. */
public class LinkMessageView extends AbsMessageView {

    @NonNull
    protected final NavigationComponent navigationComponent;
    @NonNull
    private final ZmMessagePreviewReceviceBinding binding;
    @Nullable
    private MessageItem messageItem;

    public LinkMessageView(Context context, @NonNull NavigationComponent navigationComponent) {
        super(context);
        this.navigationComponent = navigationComponent;
        // The two-argument inflate puts the layout's views directly inside this row.
        binding = ZmMessagePreviewReceviceBinding.inflate(LayoutInflater.from(context), this);
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        MessageItem item = messageItem;
        // Null until setMessageItem is first called; until then refresh returns without touching
        // either view.
        if (item == null) {
            return;
        }
        // The body goes into the sub-text view. A null body shows as empty text, because TextView
        // treats null as an empty string.
        binding.subtxtMessage.setText(item.messageBody);
        // A starred item shows the mark; otherwise GONE, so it takes no space.
        binding.zmMmStarred.setVisibility(item.isStarred ? View.VISIBLE : View.GONE);
    }
}
