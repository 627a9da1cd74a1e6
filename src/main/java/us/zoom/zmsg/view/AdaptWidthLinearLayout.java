/*
 * A LinearLayout with no layout behaviour of its own: each of its three constructors only forwards
 * to the matching LinearLayout constructor.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Container of a message's link-preview panel in the message row layouts. */
public class AdaptWidthLinearLayout extends LinearLayout {

    public AdaptWidthLinearLayout(Context context) {
        super(context);
    }

    /**
     * The two-argument form is the one the layout inflater calls when the view is declared in XML.
     */
    public AdaptWidthLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptWidthLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
