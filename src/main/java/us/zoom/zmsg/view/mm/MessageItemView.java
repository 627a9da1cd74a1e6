/*
 * Inflates the meeting chat row layout into a vertical LinearLayout and keeps the emoji handler,
 * messenger and message from the latest bindMessage call. Binding only stores these three values
 * and touches no view, so the row's views show whatever the layout itself sets.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.BaseEmojiHandler;

import us.zoom.videomeetings.databinding.ZmMeetingChatMessageItemViewBinding;
import us.zoom.zmsg.model.MCCMessageItem;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;

/**
 * A row of the meeting chat message list (MessageItemAdapter): the zm_meeting_chat_message_item_view views, and the
 * message, messenger and emoji handler it was last bound with.
 */
public class MessageItemView extends LinearLayout {
    @Nullable
    private final NavigationComponent navigation;
    @NonNull
    private final ZmMeetingChatMessageItemViewBinding binding;
    @Nullable
    private BaseEmojiHandler emojiHandler;
    @Nullable
    private MessengerInstance messengerInstance;
    @Nullable
    private MCCMessageItem messageItem;

    public MessageItemView(@NonNull Context context, @Nullable NavigationComponent navigation) {
        super(context);
        this.navigation = navigation;
        setOrientation(VERTICAL);
        // The two-argument inflate adds the layout's views directly under this view, so they
        // become this row's children with no extra wrapper.
        binding = ZmMeetingChatMessageItemViewBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * Each argument may be null; every call overwrites all three fields, so no value from an
     * earlier bind is left behind.
     */
    public void bindMessage(@Nullable BaseEmojiHandler emojiHandler, @Nullable MessengerInstance messengerInstance,
            @Nullable MCCMessageItem messageItem) {
        this.emojiHandler = emojiHandler;
        this.messengerInstance = messengerInstance;
        this.messageItem = messageItem;
    }
}
