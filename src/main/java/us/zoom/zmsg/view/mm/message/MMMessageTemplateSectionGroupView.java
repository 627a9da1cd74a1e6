/*
 * A plain LinearLayout with the three standard view constructors, so it can be created in code or
 * inflated from XML, with or without a default style attribute.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Group of the sections of a template message card. */
public class MMMessageTemplateSectionGroupView extends LinearLayout {

    public MMMessageTemplateSectionGroupView(Context context) {
        super(context);
    }

    /**
     * The layout inflater uses this form and passes the XML attributes.
     */
    public MMMessageTemplateSectionGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMMessageTemplateSectionGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
