/*
 * Shows a dialog asking whether to request that a host turn on AI features, with a different title
 * in webinars. launch stores the given ConfInstInfo in the arguments under "conf_info", and
 * onCreate restores it into the inherited meeting field that the ask button later uses. On click,
 * an error dialog appears when no host or co-host is in the meeting, or when host-side control is
 * not supported. Otherwise collectFeatureTypes picks the feature code, showing a guide tip as a
 * side effect, and the request is sent through the SDK feature UI.
 */
package us.zoom.aicplus.conf.dialog.request;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import java.util.ArrayList;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicDialogManager;
import us.zoom.aicplus.conf.mgr.AicDialogManager.AicAlertDialog;
import us.zoom.aicplus.conf.mgr.AicTipsManager;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.videomeetings.R;

public class ZmAicRequestTurnOnAIFeaturesDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * Putting the meeting into the arguments lets it be restored when the fragment is recreated,
     * because onCreate reads the same "conf_info" key.
     */
    public static void launch(FragmentManager fragmentManager, ConfInstInfo meeting) {
        Bundle bundle = new Bundle();
        ConfInstInfoKt.saveConfInstInfo(bundle,"conf_info", meeting);
        ZmAicRequestTurnOnAIFeaturesDialogFragment dialogFragment = new ZmAicRequestTurnOnAIFeaturesDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, ZmAicRequestTurnOnAIFeaturesDialogFragment.class.getName());
    }

    @Override
    protected Dialog createDialog(@Nullable Bundle savedInstanceState) {
        return new AicAlertDialog.Builder()
                .setMessageRes(R.string.zm_aic_plus_turn_on_all_features_806694)
                .setTitleRes(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_request_access_qustions_content_793510 : R.string.zm_aic_plus_request_access_806694)
                .setPositiveButton(new AicAlertDialog.ButtonConfig(true, R.string.zm_btn_not_now_87408, null))
                .setNeutralButton(new AicAlertDialog.ButtonConfig(true, R.string.zm_ask_host_turn_off_ai_ask_647125, () -> {
                    boolean hasHostInMeeting = ZmCmmUserMultiHelper.getInstance().hasHostCoHostInMeeting();

                    // The error text also depends on whether this is a webinar. No request is sent
                    // on this path.
                    if (!hasHostInMeeting) {
                        AicDialogManager.getInstance().showErrorDialog(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_cannot_start_host_793510 : R.string.zm_aic_plus_need_admin_for_ai_806694);
                    } else {
                        if (ZmCmmUserMultiHelper.getInstance().hasSupportControlAICompanionHostCoHost()) {
                            ArrayList<Integer> aicFeatureList = collectFeatureTypes();
                            // If the meeting was not restored, nothing is sent, although
                            // collectFeatureTypes has already shown its tip.
                            if (null != meeting) {
                                MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().requestStartAicFeature(meeting, aicFeatureList);
                            }
                        } else {
                            AicDialogManager.getInstance().showErrorDialog(R.string.zm_aic_plus_admin_lower_client_for_ai_806694);
                        }
                    }

                })).build()
                .createDialog(getActivity());
    }

    /**
     * Returns at most one code: 4 when both summary and questions are enabled but not yet on, 1
     * for summary alone, and 2 for questions alone. For example, with summary enabled and off and
     * questions already on, summary is true and question is false, giving [1]. When neither
     * qualifies, the list is empty, no tip is shown, and the caller still sends the request.
     */
    private @NonNull ArrayList<Integer> collectFeatureTypes() {
        boolean summary = ConfHelper2.isSummaryEnabled() && !ConfHelper2.isSummaryOn();
        boolean question = ConfHelper2.isQuestionsEnabled() && !ConfHelper2.isQuestionsOn();
        ArrayList<Integer> aicFeatureList = new ArrayList<>();
        if (summary && question) {
            aicFeatureList.add(4);
            // 展示引导气泡
            AicTipsManager.getInstance().showRequestStatusTips(2);
        } else if (summary) {
            aicFeatureList.add(1);
            // 展示引导气泡
            AicTipsManager.getInstance().showRequestSummaryTips();
        } else if (question) {
            aicFeatureList.add(2);
            // 展示引导气泡
            AicTipsManager.getInstance().showRequestQuestionsTips();
        }

        return aicFeatureList;
    }

    @NonNull
    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestTurnOnAIFeaturesDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When there are no arguments, meeting keeps its inherited value and the ask button will
        // not send a request if that value is null.
        Bundle args = getArguments();
        if (args != null) {
            meeting = ConfInstInfoKt.restoreConfInstInfo(args, "conf_info");
        }
    }
}
