package com.belrozo.videobox.fragment.tablet.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Upcoming-meetings panel of the tablet home page (zm_fragment_home). It keeps the page it sits in;
 * the list content itself is not present here.
 */
public class ZmHomeUpcomingMeetingView extends FrameLayout {
    @Nullable
    private Fragment parentFragment;

    public ZmHomeUpcomingMeetingView(@NonNull Context context) {
        super(context);
    }

    public ZmHomeUpcomingMeetingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmHomeUpcomingMeetingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParentFragment(@Nullable Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /** Reloads the shown meetings; the list content is not present, so there is nothing to reload. */
    public void refreshData() {
    }
}
