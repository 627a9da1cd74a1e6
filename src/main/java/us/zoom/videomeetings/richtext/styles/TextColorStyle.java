package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.spans.TextColorSpan;

/** Text colour style whose key is the colour value itself. */
public class TextColorStyle extends KeyedStyle<TextColorSpan> {
    private int color;

    public TextColorStyle(Context context, EditText editText, ImageView imageView) {
        super(context);
        this.editText = editText;
        this.imageView = imageView;
    }

    @Override
    protected void setValue(int value) {
        this.color = value;
    }

    @Override
    public TextColorSpan createSpan() {
        return new TextColorSpan(color);
    }

    @Override
    protected TextColorSpan createSpan(int key) {
        return new TextColorSpan(key);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    /** The colour is picked in the popup, so the icon itself does nothing. */
    @Override
    public void setupImageView(ImageView imageView) {
    }

    /** Colours the selection (and what is typed at it) with color. */
    public void applyColor(int color, boolean isTextColor) {
        dirty = true;
        this.color = color;
        if (editText != null) {
            Editable editable = editText.getEditableText();
            int spanStart = editText.getSelectionStart();
            int spanEnd = editText.getSelectionEnd();
            if (spanEnd >= spanStart) {
                applyRange(editable, spanStart, spanEnd, color);
            }
        }
    }
}
