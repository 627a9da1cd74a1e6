package com.belrozo.videobox.conference.helper;

import android.app.Activity;
import android.content.Intent;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.model.intent.IntegrationActions;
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

    /** Brings the meeting back to the front through IntegrationActivity's RETURN_TO_CONF action. */
    public static void returnToConfByIntegrationActivity(Activity activity) {
        Intent intent = new Intent(activity, IntegrationActivity.class);
        intent.setAction(IntegrationActions.RETURN_TO_CONF);
        activity.startActivity(intent);
    }
}
