package com.belrozo.videobox.emoji;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.core.data.emoji.EmojiData;
import us.zoom.libtools.model.ResizableSpan;

/**
 * Transforms the special emojis in a text: each emoji of the animated category gets a span that
 * is drawn at the size the emoji formatting sets (a {@link ResizableSpan}).
 */
public class AlignmentSpanState {

    private static final AlignmentSpanState INSTANCE = new AlignmentSpanState();

    @NonNull
    public static AlignmentSpanState getInstance() {
        return INSTANCE;
    }

    @NonNull
    public SpannableStringBuilder transformSpecialEmoji(@NonNull SpannableStringBuilder editable) {
        String text = editable.toString();
        for (EmojiCatalog catalog : EmojiParseHandler.getInstance().getEmojiCategories()) {
            if (!EmojiParseHandler.SpecialCategory.Animated.name().equals(catalog.getCategory())) {
                continue;
            }
            for (EmojiData emoji : catalog.getEmojis()) {
                String emojiText = emoji.getText();
                if (emojiText == null || emojiText.isEmpty()) {
                    continue;
                }
                for (int i = text.indexOf(emojiText); i >= 0; i = text.indexOf(emojiText, i + emojiText.length())) {
                    editable.setSpan(new AnimatedEmojiSpan(), i, i + emojiText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return editable;
    }

    /** An animated emoji's span: its text is drawn at the height set through setSize. */
    static class AnimatedEmojiSpan extends MetricAffectingSpan implements ResizableSpan {
        private int height;

        @Override
        public void setSize(int width, int height) {
            this.height = height;
        }

        @Override
        public void updateMeasureState(@NonNull TextPaint paint) {
            if (height > 0) paint.setTextSize(height);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            updateMeasureState(paint);
        }
    }
}
