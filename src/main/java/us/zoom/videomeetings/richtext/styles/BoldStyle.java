package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.spans.BoldSpan;

/** Bold text: the toggle view turns it on or off for the selection and for what is typed next. */
public class BoldStyle extends RichTextStyle2<BoldSpan> {

    public BoldStyle(Context context, EditText editText, ImageView imageView) {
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
    public BoldSpan createSpan() {
        return new BoldSpan();
    }
}
