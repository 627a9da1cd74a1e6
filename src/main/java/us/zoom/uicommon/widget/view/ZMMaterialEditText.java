/*
 * A TextInputEditText with only pass-through constructors. It keeps the material text field
 * behaviour, in which the edit text works with an enclosing TextInputLayout for the hint and
 * similar decoration.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

/** The edit text of a material text field (the compose box's input). */
public class ZMMaterialEditText extends TextInputEditText {
    public ZMMaterialEditText(@NonNull Context context) {
        super(context);
    }

    public ZMMaterialEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMMaterialEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
