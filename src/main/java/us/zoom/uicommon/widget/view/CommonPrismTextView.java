/*
 * Displays text while remembering the caller's original input, and reworks flag emoji before
 * display when emoji support was enabled at construction. Spanned input keeps its characters, and
 * a FixedTextSpan showing EmojiUtils.replacement is laid over each flag range that
 * EmojiUtils.findFlags reports. Other input is converted to a String and passed through
 * EmojiUtils.replaceFlag. Empty or null text, or emoji support turned off, shows the input as
 * given.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

import us.zoom.core.data.emoji.EmojiGroup;
import us.zoom.core.helper.CoreHelper;
import us.zoom.libtools.span.FixedTextSpan;
import us.zoom.libtools.utils.EmojiUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.text.ZMPrismTextView;

public class CommonPrismTextView extends ZMPrismTextView {
    /**
     * Holds the text as passed in, before any flag handling, so it can differ from what is
     * displayed.
     */
    protected CharSequence originalText;
    protected boolean emojiEnabled = false;

    public CommonPrismTextView(Context context) {
        super(context);
        initEmojiEnabled();
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // Stored before branching, so every path, including the early returns, records the
        // caller's unmodified text.
        this.originalText = charSequence;
        if (StringUtils.isEmptyOrNull(charSequence)) {
            super.setText(charSequence, bufferType);
        } else if (this.emojiEnabled) {
            if (charSequence instanceof Spanned) {
                // A null or empty result means there are no flags to cover, so the Spanned is
                // shown unchanged.
                List<EmojiGroup> findFlags = EmojiUtils.findFlags(charSequence);
                if (findFlags == null || findFlags.size() == 0) {
                    super.setText(charSequence, bufferType);
                    return;
                }
                // A new builder holds the added spans, so the caller's Spanned object does not
                // receive them.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
                for (int size = findFlags.size() - 1; size >= 0; size--) {
                    EmojiGroup emojiGroup = findFlags.get(size);
                    spannableStringBuilder.setSpan(new FixedTextSpan(EmojiUtils.replacement), emojiGroup.getStart(), emojiGroup.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                super.setText(spannableStringBuilder, bufferType);
                return;
            }
            // Non-Spanned text is handled by string replacement rather than spans, and any styling
            // is lost in the String conversion.
            super.setText(EmojiUtils.replaceFlag(charSequence.toString()), bufferType);
        } else {
            super.setText(charSequence, bufferType);
        }
    }

    /**
     * Updates only the remembered text and does not redisplay anything.
     */
    public void setTextInternal(CharSequence charSequence) {
        this.originalText = charSequence;
    }

    public CommonPrismTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initEmojiEnabled();
    }

    public CommonPrismTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initEmojiEnabled();
    }

    /**
     * Called by each constructor after the super constructor, so the setting is read once per view
     * and not re-read later.
     */
    protected void initEmojiEnabled() {
        this.emojiEnabled = CoreHelper.isEmojiEnabled();
    }
}
