package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.text.style.CharacterStyle;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.spans.RichTextSpan;

/**
 * Eraser: a tap on the toggle view takes the character styles (bold, colours, underline, ...) off
 * the spans that overlap the selection. Paragraph spans (lists, indents) stay.
 */
public class EraserStyle extends RichTextStyle2<RichTextSpan> {

    public EraserStyle(Context context, EditText editText, ImageView imageView) {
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
        imageView.setOnClickListener(v -> eraseSelection());
    }

    /** The eraser puts no span of its own on the text. */
    @Override
    public RichTextSpan createSpan() {
        return null;
    }

    private void eraseSelection() {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (end <= start) {
            return;
        }
        for (RichTextSpan span : editable.getSpans(start, end, RichTextSpan.class)) {
            if (span instanceof CharacterStyle) {
                editable.removeSpan(span);
            }
        }
    }
}
