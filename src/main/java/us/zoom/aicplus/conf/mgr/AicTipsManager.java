/*
 * Shows long-duration toast tips about AI Companion access, requests and feature changes on
 * whichever activity is in front. It is a lazily created singleton. Each public method picks a
 * string resource, sometimes by webinar state or an integer type, and passes it to showToast. Only
 * showTipsIfAllowed and showAiCompanionTips check that the conference instance type is 1 and that
 * tips are not suppressed. The rest show their tip whenever a front activity exists.
 */
package us.zoom.aicplus.conf.mgr;

import android.widget.Toast;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ToastHelper;
import us.zoom.videomeetings.R;

public final class AicTipsManager {

    private AicTipsManager() {
    }

    public static AicTipsManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder class idiom: INSTANCE is built when the holder is first initialized on the first
     * getInstance call, and JVM class initialization makes that happen once across threads.
     */
    private static class InstanceHolder {
        private static final AicTipsManager INSTANCE = new AicTipsManager();
    }

    /**
     * The webinar message is the default, and the general deny message replaces it whenever the
     * conference is not a webinar.
     */
    public void showAccessDenyTips() {
        int msgId = R.string.zm_aic_plus_webinar_access_deny_info_793510;
        if (!ConfHelper2.isWebinar()) {
            msgId = R.string.zm_aic_plus_access_deny_info_806694;
        }
        showToast(msgId);
    }

    /**
     * A zero id means no message and returns first. After that, an instance type other than 1 or
     * active suppression drops the tip silently.
     */
    public void showTipsIfAllowed(int msgId) {
        if (msgId == 0) {
            return;
        }
        int sdkType = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo().getConfInstType();
        if (sdkType != 1) {
            return;
        }
        if (ConfHelper2.shouldSuppressAicTips()) {
            return;
        }
        showToast(msgId);
    }

    public void showEnableEmailTips() {
        showToast(R.string.zm_aic_plus_send_enable_email_806694);
    }

    /**
     * There are four outcomes. Denied in a webinar gives the webinar deny text, and denied
     * elsewhere gives the general deny text. Granted in a webinar gives the host-given-access
     * text, and granted elsewhere gives the query-success text.
     */
    public void showAccessResultTips(boolean denied) {
        int msgId = R.string.zm_aic_plus_access_query_success_info_806694;
        if (denied) {
            msgId = R.string.zm_aic_plus_access_deny_info_806694;
            if (ConfHelper2.isWebinar()) {
                msgId = R.string.zm_aic_plus_webinar_access_deny_info_793510;
            }
        } else {
            if (ConfHelper2.isWebinar()) {
                msgId = R.string.zm_aic_plus_webinar_host_given_access_793510;
            }
        }
        showToast(msgId);
    }

    public void showSummaryStartTips() {
        showToast(R.string.zm_aic_plus_start_summary_request_receive_tips_806694);
    }

    /**
     * Type 2 maps to the request-access decline text and type 1 to the turn-off decline text. Any
     * other type leaves msgId at 0, so nothing shows.
     */
    public void showRequestDeclineTips(int type) {
        int msgId = 0;
        if (type == 2) {
            msgId = R.string.zm_aic_plus_request_access_decline_806694;
        } else if (type == 1) {
            msgId = R.string.zm_aic_plus_turn_off_request_decline_806694;
        }
        if (msgId == 0) {
            return;
        }
        showToast(msgId);
    }

    public void showRequestStatusTips(int type) {
        int msgId = 0;
        if (type == 2) {
            msgId = R.string.zm_aic_plus_request_access_tips_806694;
        } else if (type == 1) {
            msgId = R.string.zm_aic_plus_request_stop_tips_806694;
        }
        if (msgId == 0) {
            return;
        }
        showToast(msgId);
    }

    /**
     * Gated like showTipsIfAllowed, but the gates run before the type is mapped. Type 1 gives the
     * cannot-turn-off text and type 2 the cannot-turn-on text.
     */
    public void showAiCompanionTips(int type) {
        int sdkType = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo().getConfInstType();
        if (sdkType != 1) {
            return;
        }
        if (ConfHelper2.shouldSuppressAicTips()) {
            return;
        }
        int msgId = 0;
        if (type == 1) {
            msgId = R.string.zm_ai_companion_host_cannot_turnoff_647125;
        } else if (type == 2) {
            msgId = R.string.zm_ai_companion_host_cannot_turnon_680643;
        }
        if (msgId == 0) {
            return;
        }
        showToast(msgId);

    }


    public void showRequestQuestionsTips() {
        showToast(R.string.zm_aic_plus_request_questions_tips_806694);
    }

    public void showRequestSummaryTips() {
        showToast(R.string.zm_aic_plus_request_summary_tips_806694);
    }

    public void showRequestAccessTips() {
        showToast(R.string.zm_aic_plus_request_access_tips_806694);
    }

    /**
     * With no front activity the tip is dropped. The text is resolved through that activity's
     * resources.
     */
    private void showToast(int stringResId) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        String text = activity.getResources().getString(stringResId);
        ToastHelper.ToastWithIconHelper.show(activity, text, Toast.LENGTH_LONG);
    }

    private void showToastWithDuration(int stringResId, int duration) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        String text = activity.getResources().getString(stringResId);
        ToastHelper.ToastWithIconHelper.showWithDuration(activity, text, Toast.LENGTH_LONG, duration);
    }

}
