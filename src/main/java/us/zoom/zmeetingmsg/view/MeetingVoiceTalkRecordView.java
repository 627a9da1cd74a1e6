/*
 * Adds no behaviour to VoiceTalkRecordView, so recording is handled there. The three constructors
 * pass their arguments on unchanged and match the platform's view constructors, so the panel can
 * be made in code or inflated from XML.
 */
package us.zoom.zmeetingmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import us.zoom.zmsg.view.mm.VoiceTalkRecordView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Voice message record panel of the meeting chat. */
public class MeetingVoiceTalkRecordView extends VoiceTalkRecordView {
    public MeetingVoiceTalkRecordView(@NonNull Context context) {
        super(context);
    }

    /**
     * This is the constructor layout inflation uses; attrs carries the XML attributes.
     */
    public MeetingVoiceTalkRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetingVoiceTalkRecordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
