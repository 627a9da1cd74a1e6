package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Recording row of the voice talk panel (timer, play button, progress), inflated from its stub. */
public class VoiceTalkRecordView extends LinearLayout {

    public VoiceTalkRecordView(Context context) {
        super(context);
    }

    public VoiceTalkRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceTalkRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
