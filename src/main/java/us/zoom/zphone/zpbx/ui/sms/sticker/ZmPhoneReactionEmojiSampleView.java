/*
 * Reaction emoji sample view with a fixed set of six quick emojis. It places them into the slots
 * emoji1 through emoji6 by calling the inherited bindEmoji with the supplied emoji handler. The
 * four constructors only forward to the base view.
 */
package us.zoom.zphone.zpbx.ui.sms.sticker;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.emoji.BaseEmojiHandler;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;

public class ZmPhoneReactionEmojiSampleView extends ReactionEmojiSampleView {

    public ZmPhoneReactionEmojiSampleView(Context context) {
        super(context);
    }

    public ZmPhoneReactionEmojiSampleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmPhoneReactionEmojiSampleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZmPhoneReactionEmojiSampleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each call binds one slot id to a hex code and a literal character string. Changing the order
     * or a slot id changes which emoji appears in which position of the row.
     */
    @Override
    public void initEmojis(MessengerInstance messengerInstance, BaseEmojiHandler emojiHandler) {
        bindEmoji(emojiHandler, R.id.emoji1, "1f44f", "\uD83D\uDC4F");
        bindEmoji(emojiHandler, R.id.emoji2, "1f44d", "\uD83D\uDC4D");
        bindEmoji(emojiHandler, R.id.emoji3, "1f602", "\uD83D\uDE02");
        bindEmoji(emojiHandler, R.id.emoji4, "1f62f", "\uD83D\uDE2F");
        bindEmoji(emojiHandler, R.id.emoji5, "2764", "\u2764\uFE0F");
        bindEmoji(emojiHandler, R.id.emoji6, "1f389", "\uD83C\uDF89");
    }
}
