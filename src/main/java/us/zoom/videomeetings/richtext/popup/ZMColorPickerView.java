/*
 * A LinearLayout for the palette of the rich-text colour popup; each constructor only passes its
 * arguments to the matching LinearLayout constructor, so children are laid out as in any
 * LinearLayout.
 */
package us.zoom.videomeetings.richtext.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Palette of colors of the rich-text color popup. */
public class ZMColorPickerView extends LinearLayout {

    public ZMColorPickerView(@NonNull Context context) {
        super(context);
    }

    public ZMColorPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMColorPickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
