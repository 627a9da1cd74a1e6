package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Voice message panel of the chat input, inflated from its stub; the input's voice panel shows and hides it. */
public class VoiceTalkView extends LinearLayout {

    public VoiceTalkView(Context context) {
        super(context);
    }

    public VoiceTalkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceTalkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Drops the recording in progress, if any; nothing is sent. The base holds no recording. */
    public void cancelRecording() {
    }

    /** Hides the panel; a recording in progress is dropped first. */
    public void hideTalkView() {
        cancelRecording();
        setVisibility(GONE);
    }
}
