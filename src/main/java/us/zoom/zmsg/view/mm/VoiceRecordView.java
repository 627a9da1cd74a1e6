/*
 * Adds nothing to LinearLayout: each constructor passes its arguments straight to the matching
 * superclass constructor, so the view can be created from code or from XML, with or without a
 * default style attribute.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Hint panel shown while a voice message is recorded. */
public class VoiceRecordView extends LinearLayout {

    public VoiceRecordView(Context context) {
        super(context);
    }

    public VoiceRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
