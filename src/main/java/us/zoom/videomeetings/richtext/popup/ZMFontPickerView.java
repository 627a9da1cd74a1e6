/*
 * A LinearLayout for the choices of the rich-text font popup; each constructor only passes its
 * arguments to the matching LinearLayout constructor, so the view adds no behaviour of its own.
 */
package us.zoom.videomeetings.richtext.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Choices of the rich-text font popup. */
public class ZMFontPickerView extends LinearLayout {

    public ZMFontPickerView(@NonNull Context context) {
        super(context);
    }

    public ZMFontPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMFontPickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
