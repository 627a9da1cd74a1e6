/*
 * Text and starred handling come from TextBodyMessageView. This row only holds a chat view factory
 * and, when built from navigation, the navigation component as well.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.navigation.NavigationComponent;

/** Reply row (type 29): the reply text and its starred mark. */
public class MessageReplyView extends TextBodyMessageView {

    @Nullable
    protected final NavigationComponent navigationComponent;
    @NonNull
    protected final ChatViewFactory chatViewFactory;

    public MessageReplyView(Context context, @NonNull NavigationComponent navigationComponent) {
        super(context);
        this.navigationComponent = navigationComponent;
        this.chatViewFactory = navigationComponent.getChatController();
    }

    public MessageReplyView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        // A row built from a factory alone has no navigation, so any use of navigationComponent
        // must allow for null.
        this.navigationComponent = null;
        this.chatViewFactory = chatViewFactory;
    }
}
