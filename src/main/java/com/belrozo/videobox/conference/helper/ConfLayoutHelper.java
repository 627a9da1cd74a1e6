package com.belrozo.videobox.conference.helper;

import android.app.Activity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.ui.ZmConfActivity;

/** Which activity shows the meeting, and how its users are named on screen. */
public class ConfLayoutHelper {

    private ConfLayoutHelper() {
    }

    public static Class<?> getConfActivityClass() {
        return ZmConfActivity.class;
    }

    public static boolean isConfActivity(Activity activity) {
        return activity instanceof ZmConfActivity;
    }

    public static String getUserDisplayName(CmmUser user) {
        return user.getScreenName();
    }
}
