/*
 * Asks the user to confirm asking the host to start AI Companion questions. On confirmation it
 * calls AicPlusConfSdkHelper.isOptionAllowed with option 64, and shows the request-questions tip
 * only if that returns true. No meeting or other arguments are stored, and the title and message
 * switch to webinar strings in a webinar.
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
import us.zoom.aicplus.conf.utils.AicPlusConfSdkHelper;
import us.zoom.videomeetings.R;

public class ZmAicRequestStartQueryConfirmDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * The bundle is empty because this dialog reads no arguments; the tag is the class name.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        ZmAicRequestStartQueryConfirmDialogFragment dialogFragment = new ZmAicRequestStartQueryConfirmDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, ZmAicRequestStartQueryConfirmDialogFragment.class.getName());
    }

    @Override
    protected Dialog createDialog(@Nullable Bundle savedInstanceState) {
        return new Builder()
                .setMessageRes(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_request_access_qustions_793510: R.string.zm_aic_plus_ask_host_to_start_806694)
                .setTitleRes(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_request_access_qustions_content_793510: R.string.zm_aic_plus_request_access_806694)
                .setPositiveButton(new ButtonConfig(true, R.string.zm_btn_not_now_87408, null))
                .setNeutralButton(new ButtonConfig(true, R.string.zm_ask_host_turn_off_ai_ask_647125, () -> {
                    // 64 is the bit that applyAicOptions in the receive dialog sets when query is
                    // enabled and not yet started; only a true result shows the tip.
                    if (AicPlusConfSdkHelper.INSTANCE.isOptionAllowed(64, 2)) {
                        AicTipsManager.getInstance().showRequestQuestionsTips();
                    }
                })).build().createDialog(this.getActivity());
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestStartQueryConfirmDialogFragment;
    }

}
