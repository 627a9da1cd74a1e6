/*
 * Adds nothing to AppCompatButton: each constructor hands its arguments unchanged to the matching
 * superclass constructor, so it inflates from XML and behaves exactly like the base class.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

public class ZMButton extends AppCompatButton {
    public ZMButton(@NonNull Context context) {
        super(context);
    }

    public ZMButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
