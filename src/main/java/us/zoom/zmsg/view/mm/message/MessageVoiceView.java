/*
 * Shows a voice clip row: refresh writes the formatted length of the stored item and sets its
 * starred mark. setMessageItem stores the item and then refreshes, so both follow the latest
 * message.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.FileUtils;
import us.zoom.videomeetings.databinding.ZmMessageAudioReceiveBinding;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.MessageItem;

/** Voice message row (type 44): the clip length and the starred mark. */
public class MessageVoiceView extends AbsMessageView {

    @NonNull
    protected final NavigationComponent navigationComponent;
    @NonNull
    private final ZmMessageAudioReceiveBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageVoiceView(Context context, @NonNull NavigationComponent navigationComponent) {
        super(context);
        this.navigationComponent = navigationComponent;
        binding = ZmMessageAudioReceiveBinding.inflate(LayoutInflater.from(context), this);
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
            // With no item yet, the length text and the mark stay as the layout defines them.
            return;
        }
        // FileUtils.getVoiceRecordTime formats the raw voiceLength; this row does no conversion of
        // its own.
        binding.txtVoicelength.setText(FileUtils.getVoiceRecordTime(item.voiceLength));
        binding.zmMmStarred.setVisibility(item.isStarred ? View.VISIBLE : View.GONE);
    }
}
