/*
 * For each selected line, changeIndent takes the first IndentSpan found in the line, or makes a
 * new one when indenting. An existing span is detached, moved one level and attached again over
 * its old range while its level stays above 0. The decrease flag is fixed per instance and decides
 * the direction, so separate instances serve the two directions.
 */
package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.IndentSpan;

/**
 * Indents the selected lines one level further (or, when decreasing, one level back; a line at
 * level 0 loses its IndentSpan).
 */
public class IndentStyle extends RichTextStyle2<IndentSpan> {

    private final boolean decrease;

    /**
     * No click listener is attached when the toggle view is null.
     */
    public IndentStyle(Context context, EditText editText, ImageView imageView, boolean decrease) {
        super(context);
        this.editText = editText;
        this.imageView = imageView;
        this.decrease = decrease;
        if (imageView != null) {
            setupImageView(imageView);
        }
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
        imageView.setOnClickListener(v -> changeIndent());
    }

    @Override
    public IndentSpan createSpan() {
        return new IndentSpan();
    }

    private void changeIndent() {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        for (int line : ZMRichTextUtil.getSelectedLines(editText)) {
            int start = ZMRichTextUtil.getLineStart(editText, line);
            int end = ZMRichTextUtil.getLineEnd(editText, line);
            IndentSpan[] spans = editable.getSpans(start, end, IndentSpan.class);
            // Only the first span found is changed; any others in the line keep their levels.
            IndentSpan span = spans.length > 0 ? spans[0] : null;
            if (span == null) {
                if (!decrease) {
                    span = createSpan();
                    // A new span is raised once before it is attached, so the line gains one
                    // level.
                    span.incrementLevel();
                    editable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                // Decreasing a line with no IndentSpan leaves it as it is.
                continue;
            }
            // The range is read before removeSpan, after which getSpanStart and getSpanEnd return
            // -1; it may reach past this line.
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            editable.removeSpan(span);
            if (decrease) {
                span.decrementLevel();
            } else {
                span.incrementLevel();
            }
            // Re-set so the layout picks up the new leading margin.
            if (span.getLevel() > 0) {
                // For example, level 1 decreased gives 0, so the span stays detached and the
                // line's margin goes.
                editable.setSpan(span, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }
}
