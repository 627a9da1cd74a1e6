/*
 * Adds nothing to AppCompatEditText: each of its three constructors forwards its arguments to the
 * matching superclass constructor, so input, styling and XML inflation are those of the base
 * class.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class ZMDynamicEditText extends AppCompatEditText {
    public ZMDynamicEditText(@NonNull Context context) {
        super(context);
    }

    public ZMDynamicEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMDynamicEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
