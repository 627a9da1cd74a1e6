package us.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The video area of the SDK's mini meeting window. */
public class MinMeetingView extends FrameLayout {
    public MinMeetingView(Context context) {
        super(context);
    }

    public MinMeetingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
