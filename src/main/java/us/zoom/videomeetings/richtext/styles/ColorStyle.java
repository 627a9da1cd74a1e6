/*
 * Puts a background-color span over an edit text's current selection, using the color itself as
 * the key. applyColor stores the color and hands the selection to KeyedStyle.applyRange, which
 * merges or splits neighbouring color spans. The color field feeds createSpan(), and setValue
 * updates it when a span is read back at a position.
 */
package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.core.helper.Logger2;
import us.zoom.videomeetings.richtext.spans.BackgroundColorSpanCompat;

public class ColorStyle extends KeyedStyle<BackgroundColorSpanCompat> {
    private int color;

    public ColorStyle(Context context, EditText editText, ImageView imageView) {
        super(context);

        this.editText = editText;
        this.imageView = imageView;
    }

    @Override
    protected void setValue(int value) {
        this.color = value;
    }

    @Override
    public BackgroundColorSpanCompat createSpan() {
        return new BackgroundColorSpanCompat(color);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    protected BackgroundColorSpanCompat createSpan(int key) {
        return new BackgroundColorSpanCompat(key);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    public void applyColor(int color, boolean isTextColor) {
        Logger2.e("ZMRichText", "isTextColor: " + String.valueOf(isTextColor));
        // Set before the null check, so the style is marked dirty even when no image view is
        // attached and nothing else changes.
        dirty = true;

        if (this.imageView == null) {
            return;
        }

        this.imageView.post(new Runnable() {
            @Override
            public void run() {
            }
        });

        // Must be stored before applyRange, because applyRange builds the new span through
        // createSpan(), which reads this field.
        this.color = color;

        if (this.editText != null) {
            Editable editable = (Editable) editText.getEditableText();

            int spanStart = editText.getSelectionStart();
            int spanEnd = editText.getSelectionEnd();
            // A collapsed selection (start equal to end) still goes through applyRange; only a
            // reversed range is skipped.
            if (spanEnd >= spanStart) {
                applyRange(editable, spanStart, spanEnd, color);
            }
        }
    }

    @Override
    public void setupImageView(ImageView imageView) {

    }
}
