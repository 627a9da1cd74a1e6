/*
 * Shows a dialog with cancel and start buttons that asks to start one AIC feature in a given
 * conference. launch stores the conference info and a feature code in the arguments, and onCreate
 * restores them into meeting and aicFeature before the dialog is built. createDialog picks a
 * meeting or webinar title for codes 1, 2 and 4. It returns an empty dialog for any other code or
 * when no conference was restored. Start passes a one-element feature list to the SDK feature UI.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import java.util.ArrayList;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicDialogManager;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.videomeetings.R;

/**
 * Dialog asking to start the selected AIC feature.
 */
public class ZmAicTurnOnAIFeatureDialogFragment extends ZmAicBaseDialogFragment {

    private static final String logTag = "ZmAicEnableAicDialogFragment";
    private int aicFeature;

    public static void launch(
            FragmentManager fragmentManager,
            ConfInstInfo meeting,
            int aicFeature) {
        Bundle args = new Bundle();
        // The conference info goes in under "conf_info" and the feature under "aic_feature".
        // onCreate must read them back with the same keys.
        ConfInstInfoKt.saveConfInstInfo(args, "conf_info", meeting);
        args.putInt("aic_feature", aicFeature);
        ZmAicTurnOnAIFeatureDialogFragment fragment = new ZmAicTurnOnAIFeatureDialogFragment();
        fragment.setArguments(args);
        fragment.show(fragmentManager, ZmAicTurnOnAIFeatureDialogFragment.class.getName());
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        // meeting stays null when no arguments were set, and then only an empty dialog is shown.
        if (meeting == null) {
            return createEmptyDialog();
        }

        boolean isWebinar = ConfHelper2.isWebinar();
        int titleResId;
        // Only codes 1, 2 and 4 have titles. Any other code, such as 0 or 3, yields an empty
        // dialog.
        switch (aicFeature) {
            case 1:
                titleResId = isWebinar
                        ? R.string.zm_aic_plus_webinar_start_summary_title_793510
                        : R.string.zm_aic_plus_start_summary_dlg_806694;
                break;
            case 2:
                titleResId = isWebinar
                        ? R.string.zm_aic_plus_webinar_start_questions_title_793510
                        : R.string.zm_aic_plus_start_questions_dlg_806694;
                break;
            case 4:
                titleResId = isWebinar
                        ? R.string.zm_aic_plus_webinar_start_all_features_title_793510
                        : R.string.zm_aic_plus_start_all_dlg_806694;
                break;
            default:
                return createEmptyDialog();
        }

        return new AicDialogManager.AicAlertDialog.Builder()
                .setTitleRes(titleResId)
                .setNegativeButton(new AicDialogManager.AicAlertDialog.ButtonConfig(true, R.string.zm_btn_cancel, null))
                .setPositiveButton(new AicDialogManager.AicAlertDialog.ButtonConfig(true, R.string.zm_btn_start, () -> {
                    // The list holds just the feature this dialog was launched with, and it is
                    // built when Start is tapped.
                    ArrayList<Integer> featureList = new ArrayList<>();
                    featureList.add(aicFeature);
                    MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().startAicFeature(meeting, featureList);
                }))
                .build()
                .createDialog(getActivity());
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicTurnOnAIFeatureDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            meeting = ConfInstInfoKt.restoreConfInstInfo(args, "conf_info");
            // getInt returns 0 when the key is missing, and createDialog treats 0 as an unknown
            // code.
            aicFeature = args.getInt("aic_feature");
        }
    }
}
