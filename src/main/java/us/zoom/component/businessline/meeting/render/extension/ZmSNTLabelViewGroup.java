package us.zoom.component.businessline.meeting.render.extension;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/** Root of zm_layout_video_unit_smart_name_tag, the container of a video unit's smart name tags. */
public class ZmSNTLabelViewGroup extends FrameLayout {
    public ZmSNTLabelViewGroup(Context context) {
        super(context);
    }

    public ZmSNTLabelViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
