package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.spans.HeadingSpan;

/**
 * Text size of the rich-text toolbar's font-size item; the keys are the HeadingSpan types, as in
 * ParagraphStyle2. How a size is picked is not shown (FontSizeItem only creates the style), so the icon does
 * nothing and the value stays TYPE_PARAGRAPH until KeyedStyle sets one.
 */
public class FontSizeStyle extends KeyedStyle<HeadingSpan> {

    private int value = HeadingSpan.TYPE_PARAGRAPH;

    public FontSizeStyle(Context context, EditText editText, ImageView imageView) {
        super(context);
        this.editText = editText;
        this.imageView = imageView;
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
    }

    @Override
    public HeadingSpan createSpan() {
        return new HeadingSpan(value);
    }

    @Override
    protected HeadingSpan createSpan(int key) {
        return new HeadingSpan(key);
    }
}
