package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.UnderlineTextSpan;

/** Underlined text: the toggle view turns it on or off for the selection and for what is typed next. */
public class UnderlineStyle extends RichTextStyle2<UnderlineTextSpan> {

    public UnderlineStyle(Context context, EditText editText, ImageView imageView) {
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
        imageView.setOnClickListener(v -> toggleOnSelection());
    }

    @Override
    public UnderlineTextSpan createSpan() {
        return new UnderlineTextSpan();
    }

    /**
     * Turning it off takes every underline span off the selection (underline spans are never
     * equal to each other, so they are matched by type), keeping their parts outside it.
     */
    @Override
    protected void toggleOnSelection() {
        if (!checked) {
            super.toggleOnSelection();
            return;
        }
        ZMRichTextUtil.updateCheckStatus(this, false);
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (end <= start) {
            return;
        }
        for (UnderlineTextSpan span : editable.getSpans(start, end, UnderlineTextSpan.class)) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            editable.removeSpan(span);
            if (spanStart < start) {
                editable.setSpan(createSpan(), spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (spanEnd > end) {
                editable.setSpan(createSpan(), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }
}
