/*
 * A plain LinearLayout type with no logic of its own, so the improved rows can name it in their
 * layouts. Each constructor passes straight to the superclass.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Restricted-file placeholder of the improved multi-file/image rows. */
public class MessageRestrictionFileImprovementsLayout extends LinearLayout {

    public MessageRestrictionFileImprovementsLayout(Context context) {
        super(context);
    }

    public MessageRestrictionFileImprovementsLayout(Context context, @Nullable AttributeSet attrs) {
        // This is the constructor LayoutInflater calls when it builds the view from XML.
        super(context, attrs);
    }

    public MessageRestrictionFileImprovementsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
