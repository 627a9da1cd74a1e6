package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMmMessageDateMarkerBinding;
import us.zoom.zmsg.view.mm.MessageItem;

/** Date marker row (type 95) of a message list: shows the day text the list put on the marker item. */
public class DateMessageView extends AbsMessageView {

    @NonNull
    private final ZmMmMessageDateMarkerBinding binding;
    @Nullable
    private MessageItem messageItem;

    public DateMessageView(Context context) {
        super(context);
        binding = ZmMmMessageDateMarkerBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        binding.txtTime.setText(messageItem != null ? messageItem.timeText : null);
    }
}
