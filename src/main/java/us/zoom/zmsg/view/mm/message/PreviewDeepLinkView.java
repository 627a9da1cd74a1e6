/*
 * A LinearLayout type with no logic of its own. All three constructors pass straight to the
 * superclass, so the card can be built in code or from XML.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Preview card of a deep link to a chat message. */
public class PreviewDeepLinkView extends LinearLayout {

    public PreviewDeepLinkView(Context context) {
        super(context);
    }

    public PreviewDeepLinkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewDeepLinkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
