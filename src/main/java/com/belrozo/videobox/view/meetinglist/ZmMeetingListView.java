package com.belrozo.videobox.view.meetinglist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * The scheduled meeting list of the meetings page (R.id.scheduledMeetingsView in zm_my_meetings).
 * It keeps the fragment manager its page gives it for the dialogs it opens.
 */
public class ZmMeetingListView extends FrameLayout {

    @Nullable
    private FragmentManager parentFragmentMgr;

    public ZmMeetingListView(@NonNull Context context) {
        super(context);
    }

    public ZmMeetingListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmMeetingListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParentFragmentMgr(@Nullable FragmentManager fragmentManager) {
        parentFragmentMgr = fragmentManager;
    }

    public void showF2fSummaryTip(long meetingNumber) {
    }
}
