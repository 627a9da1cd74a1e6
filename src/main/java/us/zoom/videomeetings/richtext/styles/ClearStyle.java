/*
 * A click on the toggle view runs the inherited toggleOnSelection; the constructor stores the edit
 * text and toggle view that the getters return.
 */
package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.spans.HighlightSpan;

/** Highlight: the toggle view takes the highlight off the selection while it is on, else puts it on. */
public class ClearStyle extends RichTextStyle2<HighlightSpan> {

    /**
     * No click listener is attached when the toggle view is null.
     */
    public ClearStyle(Context context, EditText editText, ImageView imageView) {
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
    public HighlightSpan createSpan() {
        return new HighlightSpan();
    }
}
