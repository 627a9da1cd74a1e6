/*
 * Works like the received variant and uses the same notice layout. The stored item drives only the
 * starred mark, and each setMessageItem call stores the item and then refreshes.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmPmcMeetingChatUnsupportBinding;
import us.zoom.zmsg.view.mm.MessageItem;

/** Row of my own meeting-chat message that this chat cannot show: the unsupported notice of its layout and the starred mark. */
public class MessagePMCUnSupportSendView extends AbsMessageView {

    @NonNull
    private final ZmPmcMeetingChatUnsupportBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessagePMCUnSupportSendView(Context context) {
        this(context, null);
    }

    public MessagePMCUnSupportSendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating in the constructor means the binding's views exist before the first
        // setMessageItem.
        binding = ZmPmcMeetingChatUnsupportBinding.inflate(LayoutInflater.from(context), this);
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
        // Both states are set on every refresh, so a row given a new item drops the previous
        // item's mark.
        binding.zmMmStarred.setVisibility(item.isStarred ? View.VISIBLE : View.GONE);
    }
}
