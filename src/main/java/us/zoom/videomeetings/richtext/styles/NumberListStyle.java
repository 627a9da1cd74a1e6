/*
 * Turns a numbered-list button into edits on the whole lines of the selection. toggleList first
 * checks whether every selected line is already numbered. It then either strips the NumberSpans
 * from those lines or replaces their list spans with fresh NumberSpans. Finally it renumbers the
 * text through ZMRichTextUtil and sets the button's checked state to match.
 */
package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.NumberSpan;
import us.zoom.videomeetings.richtext.spans.BulletLeadingMarginSpan;

/**
 * Numbered list: the toggle view puts each selected line in the list (a line leaves the bullet list for it), or
 * takes the selected lines out when all of them are in it already.
 */
public class NumberListStyle extends RichTextStyle2<NumberSpan> {

    public NumberListStyle(Context context, EditText editText, ImageView imageView) {
        super(context);
        this.editText = editText;
        this.imageView = imageView;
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
        imageView.setOnClickListener(v -> toggleList());
    }

    @Override
    public NumberSpan createSpan() {
        return new NumberSpan();
    }

    private void toggleList() {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int[] lines = ZMRichTextUtil.getSelectedLines(editText);
        boolean allInList = true;
        for (int line : lines) {
            int start = ZMRichTextUtil.getLineStart(editText, line);
            if (editable.getSpans(start, ZMRichTextUtil.getLineEnd(editText, line), NumberSpan.class).length == 0) {
                allInList = false;
                break;
            }
        }
        for (int line : lines) {
            int start = ZMRichTextUtil.getLineStart(editText, line);
            int end = ZMRichTextUtil.getLineEnd(editText, line);
            // Old NumberSpans are removed first in both cases, so a line that was already numbered
            // ends up with one span, not two.
            removeSpans(editable, start, end, NumberSpan.class);
            if (!allInList) {
                // Adding a line to the numbered list drops any bullet span on it, so a line never
                // carries both list styles.
                removeSpans(editable, start, end, BulletLeadingMarginSpan.class);
                // INCLUSIVE_INCLUSIVE lets the span widen as text is typed at either end of the
                // line.
                editable.setSpan(createSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        // Renumbering runs over the entire text, since adding or removing one item shifts the
        // number of every item after it.
        ZMRichTextUtil.updateNumberSpans(editable, 0, editable.length());
        // The button is checked after lines are added and unchecked after they are removed.
        ZMRichTextUtil.updateCheckStatus(this, !allInList);
    }
}
