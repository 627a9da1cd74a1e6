/*
 * An AppCompatImageButton with nothing added: its three constructors forward their arguments, so
 * image, tint and click handling all come from the base class.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

public class ZMImageButton extends AppCompatImageButton {
    public ZMImageButton(@NonNull Context context) {
        super(context);
    }

    public ZMImageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMImageButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
