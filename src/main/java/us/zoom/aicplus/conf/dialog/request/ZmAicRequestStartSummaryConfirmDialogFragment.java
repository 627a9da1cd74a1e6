/*
 * Asks the user to confirm asking the host to start the meeting summary. On confirmation it calls
 * isOptionAllowed with option 32, and shows the request-summary tip only if that returns true.
 * Only a message is set, with a webinar variant, and no title.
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

public class ZmAicRequestStartSummaryConfirmDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * No arguments are read, so an empty bundle is enough; the tag is the class name.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        ZmAicRequestStartSummaryConfirmDialogFragment dialogFragment = new ZmAicRequestStartSummaryConfirmDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, ZmAicRequestStartSummaryConfirmDialogFragment.class.getName());
    }

    @Override
    protected Dialog createDialog(@Nullable Bundle savedInstanceState) {
        return new Builder()
                .setMessageRes(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_request_start_summary_title_793510: R.string.zm_aic_plus_ask_host_start_summary_806694)
                .setPositiveButton(new ButtonConfig(true, R.string.zm_btn_cancel, null))
                .setNeutralButton(new ButtonConfig(true, R.string.zm_ask_host_turn_off_ai_ask_647125, () -> {
                    // 32 is the bit that applyAicOptions in the receive dialog sets when summary
                    // is enabled and not started; the tip follows only a true result.
                    if (AicPlusConfSdkHelper.INSTANCE.isOptionAllowed(32, 2)) {
                        AicTipsManager.getInstance().showRequestSummaryTips();
                    }
                })).build().createDialog(this.getActivity());
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestStartSummaryConfirmDialogFragment;
    }
}
