/*
 * Confirmation dialog asking the host to stop AI Companion features. show stores an options value
 * in the arguments, and createDialog copies it into the field before building a two-button alert.
 * The positive button runs onTurnOffConfirmed; cancel only closes. Confirming does nothing unless
 * the host activity is a ZMActivity. If the user lacks host/co-host control support, it shows an
 * AI Companion tip. Otherwise it shows a request-status tip when the option is allowed and records
 * an interaction event.
 */
package us.zoom.aicplus.conf.dialog.internal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicTipsManager;
import us.zoom.aicplus.conf.utils.AiCompanionStateUtils;
import us.zoom.aicplus.conf.utils.AicPlusConfSdkHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

public class ZmAskHostTurnOffTurnOnAIDialogFragment extends ZmAicBaseDialogFragment {
    private static final String TAG = ZmAskHostTurnOffTurnOnAIDialogFragment.class.getSimpleName();

    private static final String ARG_OPTIONS = "arg_options";
    /**
     * Defaults to 1 and is replaced by the argument whenever arguments exist. A missing key reads
     * as 0 through Bundle.getInt.
     */
    private int options = 1;

    public ZmAskHostTurnOffTurnOnAIDialogFragment() {
        setCancelable(false);
    }

    public static void show(@NonNull FragmentManager fm, int options) {
        ZmAskHostTurnOffTurnOnAIDialogFragment fragment = new ZmAskHostTurnOffTurnOnAIDialogFragment();
        Bundle arg = new Bundle();
        arg.putInt(ARG_OPTIONS,options);
        fragment.setArguments(arg);
        fragment.show(fm, ZmAskHostTurnOffTurnOnAIDialogFragment.class.getName());
    }

    private void onTurnOffConfirmed() {
        if (!(getActivity() instanceof ZMActivity)) {
            return;
        }

        if (!ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().hasSupportControlAICompanionHostCoHost()) {
            AicTipsManager.getInstance().showAiCompanionTips(1);
        } else {
            // Status flags come from AiCompanionStateUtils with false, are cast to int and are
            // checked against option 1. The tip appears only when that check passes, but the
            // tracking event below is sent in this branch either way.
            if (AicPlusConfSdkHelper.INSTANCE.isOptionAllowed((int) AiCompanionStateUtils.getAiStatusFlags(false), 1)) {
                AicTipsManager.getInstance().showRequestStatusTips(1);
            }
            ConfInstMgr.getInstance().getCurrentConfInst().trackingMeetingInteract(ConfAppProtos.MeetingInteractInfo.newBuilder().setEventSource(86).setFeatureName(62).setEventType(2).setEventName(421).setEventLocation(206).build());
        }
    }

    private void dismissIfHostCoHost() {
        if (ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost()) {
            dismiss();
        }
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an activity the builder has no context, so an empty dialog is returned and the
        // options argument is not read.
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle arg = getArguments();
        if (arg != null) {
            options = arg.getInt(ARG_OPTIONS);
        }

        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setThemeRes(R.style.ZMDialog_Material_RoundRect)
                .setCancelable(true)
                .setPositiveButton(R.string.zm_ask_host_turn_off_ai_ask_647125, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onTurnOffConfirmed();
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, null);

        // Touching outside closes the dialog the same way cancel does, without running
        // onTurnOffConfirmed.
        builder.setCancelableOnTouchOutside(true);
        builder.setTitle(R.string.zm_aic_plus_ask_host_stop_features_806694);
        return builder.build();
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAskHostTurnOffTurnOnAIDialogFragment;
    }
}
