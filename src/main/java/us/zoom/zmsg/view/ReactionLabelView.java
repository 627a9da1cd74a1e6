/*
 * A LinearLayout that adds no state, drawing or behaviour of its own; each of its three
 * constructors hands its arguments unchanged to the matching superclass constructor.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** One reaction label (emoji and count) under a message. */
public class ReactionLabelView extends LinearLayout {

    public ReactionLabelView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor with the XML attributes.
     */
    public ReactionLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactionLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
