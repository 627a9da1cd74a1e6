package us.zoom.zphone.zpbx.ui.sms.sticker;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.EmojiFormatHelper;
import com.belrozo.videobox.emoji.EmojiSpan;

/**
 * Sticker settings of the phone message input, and the emoji parsing of the text typed there.
 * While stickers or private stickers are off, custom emoji (spans with a file id) fall back to
 * their plain label.
 */
public class StickerManager {

    private static final StickerManager instance = new StickerManager();

    private boolean stickerEnabled = true;
    private boolean privateStickerDisabled = false;

    public static StickerManager getInstance() {
        return instance;
    }

    public boolean isStickerEnabled() {
        return stickerEnabled;
    }

    public void setStickerEnabled(boolean stickerEnabled) {
        this.stickerEnabled = stickerEnabled;
    }

    public void setPrivateStickerDisabled(boolean privateStickerDisabled) {
        this.privateStickerDisabled = privateStickerDisabled;
    }

    /**
     * The typed text with its emoji parsed; null for empty text.
     */
    @Nullable
    public CharSequence checkEmoji(@Nullable CharSequence source, Context context) {
        return convertStickerText(source, context);
    }

    /**
     * The text with its emoji parsed again under the current sticker settings; null for empty text.
     */
    @Nullable
    public CharSequence convertStickerText(@Nullable CharSequence text, Context context) {
        if (text == null || text.length() == 0) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (!stickerEnabled || privateStickerDisabled) {
            EmojiSpan[] spans = builder.getSpans(0, builder.length(), EmojiSpan.class);
            for (EmojiSpan span : spans) {
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                builder.removeSpan(span);
                builder.replace(start, end, span.getDisplayText());
            }
        }
        return EmojiFormatHelper.parseEmoji(builder);
    }
}
