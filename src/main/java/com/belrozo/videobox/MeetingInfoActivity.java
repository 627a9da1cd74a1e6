package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.belrozo.videobox.utils.ActivityTransitionUtils;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The phone page of a scheduled meeting's details (the tablet form is ZmMeetingInfoDialogFragment).
 * The meeting travels as "meetingItem" and the invitee flag as "autoAddInvitee", the keys the
 * tablet form uses; the caller gets the result under its request code. It has no layout of its
 * own here, so it shows a plain empty view.
 */
public class MeetingInfoActivity extends ZMActivity {

    public static void show(@Nullable ZMActivity activity, @Nullable ScheduledMeetingItem meetingItem,
                            boolean autoAddInvitee, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MeetingInfoActivity.class);
        intent.putExtra("meetingItem", meetingItem);
        intent.putExtra("autoAddInvitee", autoAddInvitee);
        ActivityLauncher.startActivityForResult(activity, intent, requestCode);
        ActivityTransitionUtils.overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    @Override
    public void finish() {
        super.finish();
        ActivityTransitionUtils.overrideTransition(this, R.anim.zm_slide_in_left, R.anim.zm_slide_out_right);
    }
}
