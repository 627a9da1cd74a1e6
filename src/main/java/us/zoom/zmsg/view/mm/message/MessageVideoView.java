/*
 * Builds the video preview layout once and keeps a chat view factory and the last item given.
 * refresh changes no view, so setMessageItem only records the item.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageFileVideoViewBinding;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.view.mm.MessageItem;

/** Video message row (type 19 of the message view factory): the video preview item; the preview is loaded by the list. */
public class MessageVideoView extends AbsMessageView {

    @NonNull
    protected final ChatViewFactory chatViewFactory;
    @NonNull
    private final ZmMessageFileVideoViewBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageVideoView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.chatViewFactory = chatViewFactory;
        // attachToParent is true, so the preview layout becomes this row's child right away and
        // exists before any item is set.
        binding = ZmMessageFileVideoViewBinding.inflate(LayoutInflater.from(context), this, true);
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
