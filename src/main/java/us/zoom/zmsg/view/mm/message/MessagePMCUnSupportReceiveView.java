/*
 * Shows a received meeting-chat message that cannot be rendered. It inflates a fixed notice
 * layout, and the stored item drives only the starred mark. setMessageItem stores the item and
 * refreshes immediately.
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

/** Row of another sender's meeting-chat message that this chat cannot show: the unsupported notice of its layout and the starred mark. */
public class MessagePMCUnSupportReceiveView extends AbsMessageView {

    @NonNull
    private final ZmPmcMeetingChatUnsupportBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessagePMCUnSupportReceiveView(Context context) {
        // Delegates with no attributes, so rows built in code and rows built from XML share one
        // inflation path.
        this(context, null);
    }

    public MessagePMCUnSupportReceiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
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
        // Before any item is set, the mark keeps whatever visibility the layout defines.
        if (item == null) {
            return;
        }
        binding.zmMmStarred.setVisibility(item.isStarred ? View.VISIBLE : View.GONE);
    }
}
