/*
 * Inflates a strip of six emoji slots plus delete and more-action buttons, with both buttons
 * hidden at first. initEmojis fills the slots from the emoji handler's recent list through
 * bindEmoji and hides the slots left over. Clicks on slots and buttons go to the single listener,
 * and the more button also reports the message last passed to bindMessage. Every constructor runs
 * init, so the binding exists before any other method is called.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.BaseEmojiHandler;

import java.util.List;

import us.zoom.core.data.emoji.EmojiData;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmMmReactionEmojiSampleViewBinding;
import us.zoom.zmsg.chat.ChatInputConfig;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * A strip of six sample reaction emojis with optional delete and more-action buttons.
 */
public class ReactionEmojiSampleView extends LinearLayout {

    public interface OnReactionEmojiSampleListener {
        /**
         * windowOffset receives the clicked slot's index (0 to 5, or -1 for a view outside the six
         * slots). fileId receives the emoji key, and any receives the EmojiData or the key itself.
         */
        void onEmojiClick(View view, int windowOffset, CharSequence emoji, String fileId, Object any);

        /** The delete button was clicked. */
        default void onEmojiOperate() {
        }

        /**
         * Called by the more-action button with that button and the bound message, which may be
         * null.
         */
        void onMessageItemClick(View view, MessageItem messageItem);
    }

    /**
     * The order of this array sets both the index passed to onEmojiClick and the order in which
     * initEmojis fills the slots.
     */
    private static final int[] EMOJI_IDS = {R.id.emoji1, R.id.emoji2, R.id.emoji3, R.id.emoji4, R.id.emoji5, R.id.emoji6};

    /**
     * Assigned in init, which all four constructors call, so it is non-null once construction
     * ends.
     */
    private ZmMmReactionEmojiSampleViewBinding binding;
    @Nullable
    private OnReactionEmojiSampleListener listener;
    @Nullable
    private MessageItem messageItem;
    @Nullable
    private ChatInputConfig chatSessionStore;

    public ReactionEmojiSampleView(Context context) {
        super(context);
        init();
    }

    public ReactionEmojiSampleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReactionEmojiSampleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ReactionEmojiSampleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        binding = ZmMmReactionEmojiSampleViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The listener is read at click time, so a listener set after init still receives clicks,
        // and a null listener turns the click into a no-op.
        binding.btnDel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEmojiOperate();
            }
        });
        binding.btnMore.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMessageItemClick(v, messageItem);
            }
        });
        // Both button areas start hidden; callers must enable them explicitly.
        setDeleteEnable(false);
        setMoreActionEnable(false);
    }

    /**
     * Fills the slots with the recently used emojis, newest first; slots without one are hidden.
     */
    public void initEmojis(MessengerInstance messengerInstance, BaseEmojiHandler emojiHandler) {
        // A handler without a callback yields no recent list, so every slot ends up hidden.
        List<String> recent = emojiHandler.getCallback() != null ? emojiHandler.getCallback().getRecent() : null;
        int filled = 0;
        if (recent != null) {
            for (String key : recent) {
                // Stops after six slots are filled, even if more recent keys remain.
                if (filled >= EMOJI_IDS.length) {
                    break;
                }
                EmojiData data = emojiHandler.findEmoji(key);
                // Keys the handler can't resolve, or that have no text, are skipped without using
                // up a slot; for example, recent [a, x, b] with x unknown fills slots 0 and 1 with
                // a and b.
                if (data == null || data.getText() == null) {
                    continue;
                }
                bindEmoji(emojiHandler, EMOJI_IDS[filled], key, data.getText());
                filled++;
            }
        }
        // Hides the unused tail, so slots shown by an earlier call are hidden again when this call
        // finds fewer emojis.
        for (int i = filled; i < EMOJI_IDS.length; i++) {
            findViewById(EMOJI_IDS[i]).setVisibility(View.GONE);
        }
    }

    /**
     * Shows text in the slot viewId; a click reports the slot index, the text, the emoji key and its
     * emoji data (or the key when the handler does not know it).
     */
    protected void bindEmoji(BaseEmojiHandler emojiHandler, int viewId, String key, String text) {
        TextView view = findViewById(viewId);
        // A viewId not found in this view is ignored.
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(text);
        // The emoji is looked up again so the click carries its EmojiData when known, and
        // otherwise the key.
        EmojiData data = emojiHandler.findEmoji(key);
        Object extra = data != null ? data : key;
        // The index and extra are computed once at bind time and captured by the click lambda.
        int index = indexOfSlot(viewId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEmojiClick(v, index, text, key, extra);
            }
        });
    }

    private static int indexOfSlot(int viewId) {
        for (int i = 0; i < EMOJI_IDS.length; i++) {
            if (EMOJI_IDS[i] == viewId) {
                return i;
            }
        }
        // Returns -1 for an id that is not one of the six slots.
        return -1;
    }

    public void setDeleteEnable(boolean enable) {
        // GONE is used rather than INVISIBLE, so a hidden button area takes no space in the strip.
        binding.delActionLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setMoreActionEnable(boolean enable) {
        binding.moreActionLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** The message the more-action button reports. */
    public void bindMessage(@Nullable MessageItem messageItem) {
        this.messageItem = messageItem;
    }

    /** The chat session's input settings, as the dialog hosting this strip has them. */
    public void setChatSessionPropertiesStore(@Nullable ChatInputConfig chatSessionStore) {
        this.chatSessionStore = chatSessionStore;
    }

    public void setOnReactionEmojiSampleListener(@Nullable OnReactionEmojiSampleListener listener) {
        this.listener = listener;
    }
}
