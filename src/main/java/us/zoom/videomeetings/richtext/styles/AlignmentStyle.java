/*
 * Applies paragraph alignment in an editor, keyed by Layout.Alignment ordinals. applyStyle turns
 * keys 0, 1 and 2 into a platform AlignmentSpan.Standard over the given range and adds nothing for
 * any other key. When an image view is supplied, clicking it marks the style checked and applies
 * centered alignment to the whole text. value holds the key most recently passed to setValue,
 * which KeyedStyle calls when it reads a span back at a position.
 */
package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.spans.AlignmentValueSpan;

public class AlignmentStyle extends KeyedStyle<AlignmentValueSpan> {

    /**
     * Starts at the ALIGN_NORMAL ordinal, 0.
     */
    private int value = Layout.Alignment.ALIGN_NORMAL.ordinal();

    public AlignmentStyle(Context context, EditText editText, ImageView imageView) {
        super(context);

        this.editText = editText;
        this.imageView = imageView;
        // With a null image view, no click handler is installed and alignment changes only through
        // applyStyle.
        if (imageView != null) {
            this.setupImageView(imageView);
        }
    }

    @Override
    protected void setValue(int value) {
        this.value = value;
    }

    @Override
    public AlignmentValueSpan createSpan() {
        return new AlignmentValueSpan();
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    protected AlignmentValueSpan createSpan(int key) {
        return new AlignmentValueSpan(key);
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void setupImageView(ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlignmentStyle.this.setChecked(true);

                if (editText != null) {
                    Editable editable = (Editable) editText.getEditableText();
                    // The click path always builds a center key, so the switch below always takes
                    // case 1.
                    AlignmentValueSpan span = new AlignmentValueSpan(Layout.Alignment.ALIGN_CENTER.ordinal());
                    int spanStart = 0;
                    // Covers the whole text, not the selection; SPAN_INCLUSIVE_INCLUSIVE lets text
                    // typed at either end inherit the alignment.
                    int spanEnd = editText.length();

                    AlignmentSpan.Standard appliedSpan = null;

                    // keys follow the Layout.Alignment ordinals
                    switch (span.getKey()) {
                        case 0:
                            appliedSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
                            break;
                        case 1:
                            appliedSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
                            break;
                        case 2:
                            appliedSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE);
                            break;
                    }

                    if (appliedSpan != null) {
                        editable.setSpan(appliedSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            }
        });
    }

    @Override
    protected void applyStyle(Editable editable, int spanStart, int spanEnd, AlignmentValueSpan styleSpan) {
        // Example: key 2 yields ALIGN_OPPOSITE; key 5 matches no case, so nothing is added.
        AlignmentSpan.Standard appliedSpan = null;
        // keys follow the Layout.Alignment ordinals
        switch (styleSpan.getKey()) {
            case 0:
                appliedSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
                break;
            case 1:
                appliedSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
                break;
            case 2:
                appliedSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE);
                break;
        }
        if (appliedSpan != null) {
            editable.setSpan(appliedSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }
}
