/*
 * Adds no behaviour to VoiceTalkView; all behaviour comes from that class. The three constructors
 * pass their arguments on unchanged, so the panel can be created in code or inflated from the
 * named view stub.
 */
package us.zoom.zmeetingmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import us.zoom.zmsg.view.mm.VoiceTalkView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Voice message panel of the meeting chat input, inflated from viewstub_meet_voice_talk_view. */
public class MeetingVoiceTalkView extends VoiceTalkView {
    public MeetingVoiceTalkView(@NonNull Context context) {
        super(context);
    }

    public MeetingVoiceTalkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr names a theme attribute with default styling, applied before attrs.
     */
    public MeetingVoiceTalkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
