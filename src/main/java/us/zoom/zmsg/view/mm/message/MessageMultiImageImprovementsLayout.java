/*
 * Adds no behavior of its own. It is the rounded container type for the grid, and each constructor
 * passes straight to RoundLinearLayout.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/** Rounded image grid of a multi-image message in the improved rows (multiLayout). */
public class MessageMultiImageImprovementsLayout extends RoundLinearLayout {

    public MessageMultiImageImprovementsLayout(Context context) {
        super(context);
    }

    public MessageMultiImageImprovementsLayout(Context context, @Nullable AttributeSet attrs) {
        // Used when the view is inflated from XML, with attrs carrying the layout's attributes.
        super(context, attrs);
    }

    public MessageMultiImageImprovementsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
