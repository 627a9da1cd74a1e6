/*
 * Turns on uniform auto-sizing, with the library's default size range and step, in the
 * three-argument constructor. The shorter constructors chain down to it, so no construction path
 * skips it.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/** A text view whose text size shrinks so that the text fits its bounds. */
public class ZMDynTextSizeTextView extends AppCompatTextView {
    public ZMDynTextSizeTextView(@NonNull Context context) {
        this(context, null);
    }

    public ZMDynTextSizeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passing textViewStyle as the default style attribute keeps the usual text view styling
        // that a zero would leave out.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ZMDynTextSizeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
