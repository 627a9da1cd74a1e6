/*
 * A LinearLayout subclass that only forwards its three constructors; it overrides nothing, so
 * children are arranged purely by the orientation and weights set in XML or code.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Layout of the meeting content on foldable devices. */
public class ZmFoldableLayout extends LinearLayout {

    public ZmFoldableLayout(@NonNull Context context) {
        super(context);
    }

    public ZmFoldableLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmFoldableLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
