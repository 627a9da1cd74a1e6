/*
 * Another AppCompatEditText with no added code. Its constructors pass context, attributes and
 * default style straight through, so every behaviour is the base class's own.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class ZMEditText extends AppCompatEditText {
    public ZMEditText(@NonNull Context context) {
        super(context);
    }

    public ZMEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
