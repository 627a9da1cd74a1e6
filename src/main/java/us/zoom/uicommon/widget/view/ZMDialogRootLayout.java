package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the alert dialog layouts: title, content, custom and button panels stacked in order.
 */
public class ZMDialogRootLayout extends LinearLayout {
    public ZMDialogRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
