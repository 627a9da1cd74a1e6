/*
 * Behaves exactly like a ProgressBar: its three constructors forward the context, attributes and
 * default style attribute unchanged, so layouts can inflate it by class name.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

/** Progress of a voice message recording. */
public class VoiceTalkRecordProgressBar extends ProgressBar {

    public VoiceTalkRecordProgressBar(Context context) {
        super(context);
    }

    public VoiceTalkRecordProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceTalkRecordProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
