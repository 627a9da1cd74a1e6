package us.zoom.feature.qa;

import android.app.Activity;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.SimpleInMeetingActivity;

/** The in-meeting window that hosts the Q&A screens, given by fragment class name. */
public class ZmQAActivity extends SimpleInMeetingActivity {

    public static void show(Activity activity, String fragmentClass) {
        showInMeeting(activity, fragmentClass, SimpleActivity.LEFT_RIGHT_ANIMA);
    }

    public static void showInMeeting(Activity activity, String fragmentClass, int animType) {
        SimpleActivity.show(activity, fragmentClass, null, 0, animType, SimpleActivity.FRONT_WINDOW_MEETING);
    }
}
