/*
 * Adds no behaviour of its own to LinearLayout; it keeps the three standard constructors so the
 * view can be built in code or inflated from layout XML.
 */
package us.zoom.zmsg.view.mm.message.messageHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Sender and time line above a schedule-meeting message card. */
public class ScheduleMeetingMsgMetaInfoView extends LinearLayout {

    public ScheduleMeetingMsgMetaInfoView(Context context) {
        super(context);
    }

    public ScheduleMeetingMsgMetaInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Used when inflation passes a default style attribute.
     */
    public ScheduleMeetingMsgMetaInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
