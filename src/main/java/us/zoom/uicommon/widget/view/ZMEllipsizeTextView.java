/*
 * All its behaviour comes from AppCompatTextView. The three constructors forward their arguments
 * unchanged, so any ellipsizing follows the ellipsize and line settings given to the view in XML
 * or code.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Single text shortened with an ellipsis when it does not fit. */
public class ZMEllipsizeTextView extends AppCompatTextView {

    public ZMEllipsizeTextView(@NonNull Context context) {
        super(context);
    }

    public ZMEllipsizeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMEllipsizeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
