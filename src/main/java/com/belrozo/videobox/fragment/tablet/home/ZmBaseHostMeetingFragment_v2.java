package com.belrozo.videobox.fragment.tablet.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Base of the host-meeting page; its tablet dialog form extends it. The page's own content is not
 * present here.
 */
public class ZmBaseHostMeetingFragment_v2 extends ZMDialogFragment {
    /** The "video on" and "use personal meeting ID" options; null while no layout provides them. */
    @Nullable
    protected CheckedTextView videoOnCheck;
    @Nullable
    protected CheckedTextView usePmiCheck;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // No layout for this page is present; it shows a plain empty view.
        return new FrameLayout(inflater.getContext());
    }

    /** Starts the meeting with the chosen options; the dialog form does it. */
    protected void startHostedMeeting() {
    }

    /** Called with the meeting once it is scheduled; the dialog form shows it. */
    protected void onScheduleSuccess(ScheduledMeetingItem meetingItem) {
    }
}
