package com.belrozo.videobox.view.meetinglist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** The row of meeting buttons on the tablet home page (R.id.meetingTools in zm_fragment_home). */
public class ZmTabletMeetingToolbar extends BaseMeetingToolbar {

    public ZmTabletMeetingToolbar(@NonNull Context context) {
        super(context);
    }

    public ZmTabletMeetingToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmTabletMeetingToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The home page that hosts the toolbar; null when it goes away. */
    public void setHomeFragment(@Nullable Fragment fragment) {
        setParentFragment(fragment);
    }

    /** Lays the buttons out again after the page changed the toolbar's width. */
    public void refreshLayout() {
        requestLayout();
    }
}
