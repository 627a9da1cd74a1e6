/*
 * Sets whole selected lines to the paragraph heading type. A click takes the range from the start
 * of the first selected line to the end of the last. It resets value to TYPE_PARAGRAPH, hands the
 * range and value to the inherited applyRange, and marks the button checked.
 */
package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.HeadingSpan;

/**
 * Paragraph text: the view sets the selected lines to the paragraph size (HeadingSpan key
 * TYPE_PARAGRAPH); the keys are the HeadingSpan types.
 */
public class ParagraphStyle2 extends KeyedStyle<HeadingSpan> {

    /**
     * The type used by the no-argument createSpan; setValue can change it, but a click always puts
     * it back to TYPE_PARAGRAPH.
     */
    private int value = HeadingSpan.TYPE_PARAGRAPH;

    public ParagraphStyle2(Context context, EditText editText, ImageView imageView) {
        super(context);
        this.editText = editText;
        this.imageView = imageView;
        if (imageView != null) {
            setupImageView(imageView);
        }
    }

    @Override
    protected void setValue(int value) {
        this.value = value;
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void setupImageView(ImageView imageView) {
        imageView.setOnClickListener(v -> {
            if (editText == null) {
                return;
            }
            // The indexing of lines[0] and lines[lines.length - 1] below relies on at least one
            // selected line being returned.
            int[] lines = ZMRichTextUtil.getSelectedLines(editText);
            value = HeadingSpan.TYPE_PARAGRAPH;
            applyRange(editText.getText(), ZMRichTextUtil.getLineStart(editText, lines[0]),
                    ZMRichTextUtil.getLineEnd(editText, lines[lines.length - 1]), value);
            ZMRichTextUtil.updateCheckStatus(this, true);
        });
    }

    @Override
    public HeadingSpan createSpan() {
        return new HeadingSpan(value);
    }

    /**
     * The keyed variant builds a span for any HeadingSpan type passed in, whatever value currently
     * holds.
     */
    @Override
    protected HeadingSpan createSpan(int key) {
        return new HeadingSpan(key);
    }
}
