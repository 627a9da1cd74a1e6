/*
 * Asks the user to confirm a request for access to AI Companion questions, and on confirmation
 * sends that request through the AI Companion controller. The meeting is passed to showDialog,
 * restored in onCreate and read when the confirm button is tapped. A tip follows only when the
 * controller call returns true. Webinars get their own title and message strings.
 */
package us.zoom.aicplus.conf.dialog.request;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicDialogManager.AicAlertDialog.Builder;
import us.zoom.aicplus.conf.mgr.AicDialogManager.AicAlertDialog.ButtonConfig;
import us.zoom.aicplus.conf.mgr.AicTipsManager;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.videomeetings.R;

public class ZmAicRequestAccessQueryConfirmDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * The meeting is saved in the arguments so it survives fragment recreation; the tag is the
     * class name.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull ConfInstInfo meeting) {
        Bundle args = new Bundle();
        ConfInstInfoKt.saveConfInstInfo(args, "conf_info", meeting);
        ZmAicRequestAccessQueryConfirmDialogFragment dialogFragment = new ZmAicRequestAccessQueryConfirmDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, ZmAicRequestAccessQueryConfirmDialogFragment.class.getName());
    }

    @Override
    protected Dialog createDialog(@Nullable Bundle savedInstanceState) {
        return new Builder()
                .setMessageRes(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_request_access_qustions_793510: R.string.zm_aic_plus_ask_host_to_start_806694)
                .setTitleRes(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_request_access_qustions_content_793510: R.string.zm_aic_plus_request_access_806694)
                .setPositiveButton(new ButtonConfig(true, R.string.zm_btn_not_now_87408,null))
                .setNeutralButton(new ButtonConfig(true, R.string.zm_ask_host_turn_off_ai_ask_647125, () -> {
                    // Without a restored meeting, the tap sends no request and shows no tip.
                    if (meeting == null) {
                        return;
                    }
                    // The boolean result only decides whether the access tip is offered.
                    boolean showGuide = MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().askToAccessQuestions(meeting);
                    if (showGuide) {
                        AicTipsManager.getInstance().showTipsIfAllowed(R.string.zm_aic_plus_request_access_tips_806694);
                    }
                })).build().createDialog(this.getActivity());
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestAccessQueryConfirmDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments leave meeting null, which turns the confirm button into a no-op.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.meeting = ConfInstInfoKt.restoreConfInstInfo(arguments, "conf_info");
        }
    }
}
