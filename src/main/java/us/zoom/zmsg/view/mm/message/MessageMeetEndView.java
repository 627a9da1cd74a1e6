package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageMeetingEndBinding;
import us.zoom.zmsg.view.mm.MessageItem;

/** Row (type 65) marking that the meeting of a meeting chat has ended. */
public class MessageMeetEndView extends AbsMessageView {

    @NonNull
    private final ZmMessageMeetingEndBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageMeetEndView(Context context) {
        super(context);
        binding = ZmMessageMeetingEndBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        // The row's text is fixed by its layout; nothing of the item is shown.
    }
}
