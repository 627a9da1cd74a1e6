package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Row that BaseMessageAdapter.createMessageView gives view types 2, 3, 56 and 57: it holds its message and
 * navigation; no layout is named for it, so it inflates nothing.
 */
public class MessageLinkPlaceholder extends AbsMessageView {

    @Nullable
    protected final NavigationComponent navigationComponent;
    @Nullable
    private MessageItem messageItem;

    public MessageLinkPlaceholder(Context context, @Nullable NavigationComponent navigationComponent) {
        super(context);
        this.navigationComponent = navigationComponent;
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
    }
}
