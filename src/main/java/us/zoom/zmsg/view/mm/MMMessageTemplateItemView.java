/*
 * Adds no behaviour to LinearLayout. Its three constructors only pass their arguments on, so it
 * can be created in code or inflated from XML.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Message items of a template message section. */
public class MMMessageTemplateItemView extends LinearLayout {

    public MMMessageTemplateItemView(Context context) {
        super(context);
    }

    public MMMessageTemplateItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMMessageTemplateItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
