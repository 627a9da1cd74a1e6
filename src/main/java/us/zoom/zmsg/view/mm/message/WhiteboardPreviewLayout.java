/*
 * A plain LinearLayout subclass whose three standard view constructors pass straight to
 * LinearLayout, so that layout XML can inflate it under its own class name.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Container of a whiteboard's preview in the multiple-files message row layouts. */
public class WhiteboardPreviewLayout extends LinearLayout {

    public WhiteboardPreviewLayout(Context context) {
        super(context);
    }

    public WhiteboardPreviewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteboardPreviewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
