/*
 * Shows a confirmation dialog asking whether to request that AI features be turned off. The cancel
 * button carries no action, while the ask button checks whether host and co-host control of these
 * features is supported. If it is not, the button shows tip 1. If it is, the button may show a
 * request-status tip and then records a meeting-interaction tracking event. launch shows the
 * fragment with an empty argument bundle, and getDialogType reports the matching enum value.
 */
package us.zoom.aicplus.conf.dialog.request;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicDialogManager.AicAlertDialog;
import us.zoom.aicplus.conf.mgr.AicTipsManager;
import us.zoom.aicplus.conf.utils.AiCompanionStateUtils;
import us.zoom.aicplus.conf.utils.AicPlusConfSdkHelper;
import us.zoom.videomeetings.R;

public class ZmAicRequestTurnOffAIFeatureDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * No data is passed in, so the bundle stays empty and the dialog depends only on meeting state
     * read at click time.
     */
    public static void launch(FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();

        ZmAicRequestTurnOffAIFeatureDialogFragment dialogFragment = new ZmAicRequestTurnOffAIFeatureDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, ZmAicRequestTurnOffAIFeatureDialogFragment.class.getName());
    }

    @NonNull
    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestTurnOffAIFeatureDialogFragment;
    }

    @Override
    protected Dialog createDialog(@Nullable Bundle savedInstanceState) {
        return new AicAlertDialog.Builder()
                .setMessageRes(R.string.zm_aic_plus_ask_turn_off_features_806694)
                .setPositiveButton(new AicAlertDialog.ButtonConfig(true, R.string.zm_btn_cancel, null))
                .setNeutralButton(new AicAlertDialog.ButtonConfig(true, R.string.zm_ask_host_turn_off_ai_ask_647125, () -> {

                    // Without host and co-host control support only tip 1 appears, and no tracking
                    // event is sent on this path.
                    if (!ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().hasSupportControlAICompanionHostCoHost()) {
                        AicTipsManager.getInstance().showAiCompanionTips(1);
                    } else {
                        // The status flags are read with argument false, narrowed to int and
                        // tested against option 1. When the option is not allowed, only the
                        // request-status tip is skipped.
                        boolean allowTurnOffAic = AicPlusConfSdkHelper.INSTANCE.isOptionAllowed((int) AiCompanionStateUtils.getAiStatusFlags(false), 1);
                        if (allowTurnOffAic) {
                            AicTipsManager.getInstance().showRequestStatusTips(1);
                        }
                        // The event is recorded on every click that reaches this branch, whether
                        // or not allowTurnOffAic was true.
                        ConfInstMgr.getInstance().getCurrentConfInst().trackingMeetingInteract(
                                ConfAppProtos.MeetingInteractInfo.newBuilder()
                                        .setEventSource(86)
                                        .setFeatureName(62)
                                        .setEventType(2)
                                        .setEventName(421)
                                        .setEventLocation(206)
                                        .build());
                    }
                })).build()
                .createDialog(getActivity());
    }
}
