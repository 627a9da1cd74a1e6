/*
 * AppCompatButton with no behaviour of its own: each of the three constructors hands context,
 * attributes and default style attribute unchanged to the superclass, so styling comes from XML or
 * the theme.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

public class ZMTextButton extends AppCompatButton {
    public ZMTextButton(@NonNull Context context) {
        super(context);
    }

    public ZMTextButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMTextButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
