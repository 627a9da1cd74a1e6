/*
 * A plain LinearLayout subclass: its three constructors only forward their arguments to the
 * superclass, so all of its children and layout come from the caller.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Shortcut row under a thread message. */
public class ThreadShortcutView extends LinearLayout {

    public ThreadShortcutView(Context context) {
        super(context);
    }

    /**
     * The constructor used when the view is inflated from XML.
     */
    public ThreadShortcutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreadShortcutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
