package com.belrozo.videobox.conference.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.model.intent.IntegrationActions;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.galsalin.pip.utils.ZmPipEntrance;

import us.zoom.uicommon.activity.ZMActivity;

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

    /** The meeting activity is in the stack and resumed. */
    public static boolean isConfActivityNormal() {
        ZMActivity activity = ZMActivity.getActivity(ZmConfActivity.class.getName());
        return activity != null && activity.isActive();
    }

    public static void startConfActivity(Context context, int flags) {
        Intent intent = new Intent(context, getConfActivityClass());
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /** Brings the meeting back to the front through IntegrationActivity's RETURN_TO_CONF action. */
    public static void returnToConf(Context context) {
        returnToConf(context, 0);
    }

    /** As returnToConf(Context), with the given intent flags added. */
    public static void returnToConf(Context context, int flags) {
        Intent intent = new Intent(context, IntegrationActivity.class);
        intent.setAction(IntegrationActions.RETURN_TO_CONF);
        intent.addFlags(flags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Whether the screen's control bars are laid out for a half-open foldable; false without the model. */
    public static boolean isInHalfOpenMode(@NonNull FragmentActivity activity) {
        ArchiveStateModel model = ConfViewModelMgr.getInstance().getViewModelByKey(activity, ArchiveStateModel.class.getName());
        return model != null && model.getControlBarUIInfo().isInHalfOpenMode();
    }

    /** Shrinks the activity into picture-in-picture. */
    public static void enterPipMode(Activity activity) {
        activity.enterPictureInPictureMode();
    }

    /** Hides the floating picture-in-picture window when it is showing. */
    public static void checkAndHidePip() {
        if (ZmPipEntrance.INSTANCE.isPipWindowShowing()) {
            ZmPipEntrance.INSTANCE.hidePipWindow();
        }
    }

    public static String getUserDisplayName(CmmUser user) {
        return user.getScreenName();
    }

    /** A Q&A attendee is named on screen by its display name. */
    public static String getBuddyDisplayName(ZoomQABuddy buddy) {
        return buddy.getName();
    }

    /** Brings the meeting back to the front through IntegrationActivity's RETURN_TO_CONF action. */
    public static void returnToConfByIntegrationActivity(Activity activity) {
        Intent intent = new Intent(activity, IntegrationActivity.class);
        intent.setAction(IntegrationActions.RETURN_TO_CONF);
        activity.startActivity(intent);
    }

    /** Runs the task once the activity's window has been laid out (posted to its decor view). */
    public static void runWhenReady(@NonNull Activity activity, @NonNull Runnable task) {
        activity.getWindow().getDecorView().post(task);
    }
}
