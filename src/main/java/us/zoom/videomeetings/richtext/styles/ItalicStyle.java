/*
 * Binds an italic toggle to an EditText: a click on the view runs the inherited toggleOnSelection,
 * which flips the checked state and then either spans the selection with a new
 * StyleValueSpan(Typeface.ITALIC) or splits the matching spans around it.
 */
package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.spans.StyleValueSpan;

/** Italic text: the toggle view turns it on or off for the selection and for what is typed next. */
public class ItalicStyle extends RichTextStyle2<StyleValueSpan> {

    public ItalicStyle(Context context, EditText editText, ImageView imageView) {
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
    public StyleValueSpan createSpan() {
        // Each call returns a new span, and the base class picks which existing spans to split by
        // comparing them with equals against one of these.
        return new StyleValueSpan(Typeface.ITALIC);
    }
}
