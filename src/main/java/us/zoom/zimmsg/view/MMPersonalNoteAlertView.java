/*
 * Its three constructors forward unchanged to ZMAlertView, which supplies all of its look and
 * behaviour.
 */
package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.ZMAlertView;

/** Personal note banner above the chats list. */
public class MMPersonalNoteAlertView extends ZMAlertView {
    public MMPersonalNoteAlertView(@NonNull Context context) {
        super(context);
    }

    public MMPersonalNoteAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflation that uses a default style attribute comes through this constructor.
     */
    public MMPersonalNoteAlertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
