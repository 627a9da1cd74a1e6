package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Text size of the rich-text toolbar's font-size item: the HeadingSpan-keyed style of ParagraphStyle2. How a size
 * is picked is not shown (FontSizeItem only creates the style), so the icon does nothing and the value stays
 * TYPE_PARAGRAPH until KeyedStyle sets one.
 */
public class FontSizeStyle extends ParagraphStyle2 {

    public FontSizeStyle(Context context, EditText editText, ImageView imageView) {
        super(context, editText, imageView);
    }

    @Override
    public void setupImageView(ImageView imageView) {
    }
}
