/*
 * Shows a dialog offering to enable one AI feature, identified by the code 1, 2 or 4 given to
 * launch, with wording chosen from the meeting's disabled strategy. launch stores the meeting and
 * the feature code in the arguments, and onCreate restores them into meeting and aicFeature.
 * createDialog reads the strategy and selects the message, title and button strings. It falls back
 * to createEmptyDialog when the meeting is missing, the strategy is rejected, or no string set
 * matches. Under strategy 1 the button enables the feature through the SDK and sends a unite
 * request; otherwise it opens a strategy message as a URL.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicDialogManager.AicAlertDialog;
import us.zoom.aicplus.conf.mgr.AicUniteManager;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class ZmAicEnableAicDialogFragment extends ZmAicBaseDialogFragment {
    private static final String TAG = "ZmAicEnableAicDialogFragment";

    public static void launch(FragmentManager fragmentManager, ConfInstInfo meeting, int aicFeature) {
        Bundle bundle = new Bundle();
        ConfInstInfoKt.saveConfInstInfo(bundle, "conf_info", meeting);
        bundle.putInt("aic_feature", aicFeature);

        ZmAicEnableAicDialogFragment dialogFragment = new ZmAicEnableAicDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, ZmAicEnableAicDialogFragment.class.getName());
    }

    @Override
    protected Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // meeting is null when onCreate found no arguments, so there is nothing to query a
        // strategy for.
        if (meeting == null) {
            return createEmptyDialog();
        }

        int disabledStrategy = MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().getStrategy(meeting);
        // Strategies 0 and 3 are logged and rejected here. Any other value besides 1 or 2 passes
        // this check but leaves the strings at 0, so the check below catches it.
        if(disabledStrategy == 0 || disabledStrategy == 3){
            Logger2.e(TAG, "strategy is not available: " + disabledStrategy);
            return createEmptyDialog();
        }

        // Zero means "not chosen", because the check after the switch treats any zero resource as
        // no match.
        int messageRes = 0;
        int titleRes = 0;
        int positiveButtonRes = 0;

        // strategy 1 can be enabled in place, strategy 2 only in the web settings
        switch (aicFeature) {
            // Arrow cases do not fall through, so at most one block runs. A feature code other
            // than 2, 1 or 4 leaves all three values at 0.
            case 2 -> {
                if (disabledStrategy == 1) {
                    messageRes = R.string.zm_aic_plus_enable_questions_title_806694;
                    titleRes = R.string.zm_aic_plus_enable_single_feature_info_806694;
                    positiveButtonRes = R.string.zm_btn_enable_254512;
                } else if (disabledStrategy == 2) {
                    messageRes = R.string.zm_aic_plus_enable_questions_title_806694;
                    titleRes = R.string.zm_aic_plus_enable_questions_in_web_info_806694;
                    positiveButtonRes = R.string.zm_btn_open_settings_33300;
                }
            }
            case 1 -> {
                if (disabledStrategy == 1) {
                    messageRes = R.string.zm_aic_plus_enable_summary_title_806694;
                    titleRes = R.string.zm_aic_plus_enable_single_feature_info_806694;
                    positiveButtonRes = R.string.zm_btn_enable_254512;
                } else if (disabledStrategy == 2) {
                    messageRes = R.string.zm_aic_plus_enable_summary_title_806694;
                    titleRes = R.string.zm_aic_plus_enable_summary_in_web_info_806694;
                    positiveButtonRes = R.string.zm_btn_open_settings_33300;
                }
            }
            case 4 -> {
                if (disabledStrategy == 1) {
                    messageRes = R.string.zm_aic_plus_enable_title_806694;
                    titleRes = R.string.zm_aic_plus_enable_info_806694;
                    positiveButtonRes = R.string.zm_btn_enable_254512;
                } else if (disabledStrategy == 2) {
                    messageRes = R.string.zm_aic_plus_enable_title_806694;
                    titleRes = R.string.zm_aic_plus_enable_in_web_info_806694;
                    positiveButtonRes = R.string.zm_btn_open_settings_33300;
                }
            }
        }

        // For example, feature 3 with strategy 1 matches no case, all three values stay 0, and an
        // empty dialog is returned.
        if (messageRes == 0 || titleRes == 0 || positiveButtonRes == 0) {
            return createEmptyDialog();
        }

        // Copies into effectively final locals because the click lambda below captures them.
        int finalPositiveButtonRes = positiveButtonRes;
        int finalMessageRes = messageRes;
        int finalTitleRes = titleRes;
        int finalDisabledStrategy = disabledStrategy;

        return new AicAlertDialog.Builder()
                .setMessageRes(finalMessageRes)
                .setTitleRes(finalTitleRes)
                .setPositiveButton(new AicAlertDialog.ButtonConfig(true, R.string.zm_btn_cancel, null))
                .setNeutralButton(new AicAlertDialog.ButtonConfig(true, finalPositiveButtonRes, () -> {
                    // The strategy is the value captured when the dialog was built; it is not read
                    // again at click time.
                    if (finalDisabledStrategy == 1) {
                        ArrayList<Integer> aicFeatureList = new ArrayList<>();
                        aicFeatureList.add(aicFeature);
                        MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().enableAicFeature(meeting, aicFeatureList);
                        // The unite request is sent right after the enable call and carries the
                        // same feature code.
                        AicUniteManager.getInstance().sendUniteRequest(3, false, true, 0L, aicFeature, "");
                    } else {
                        // Each feature code uses its own controller getter, and the returned text
                        // is opened as a URL. Any other code leaves it null.
                        String disabledUrl = null;
                        if (aicFeature == 4) {
                            disabledUrl = MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().getStrategyMessage(meeting);
                        } else if (aicFeature == 2) {
                            disabledUrl = MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().getQuestionsStrategyMessage(meeting);
                        } else if (aicFeature == 1) {
                            disabledUrl = MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().getFeatureStrategyMessage(meeting);
                        }

                        // A null or empty message means the click opens nothing.
                        if (StringUtils.isEmptyOrNull(disabledUrl)) {
                            return;
                        }

                        UiUtils.openUrl(getActivity(), disabledUrl);
                    }
                }))
                .build()
                .createDialog(getActivity());
    }

    @NonNull
    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicEnableAicDialogFragment;
    }

    /**
     * Stays 0 until onCreate reads it, and Bundle.getInt also returns 0 when the key is absent. A
     * value of 0 matches no case, which produces the empty dialog.
     */
    private int aicFeature;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            meeting = ConfInstInfoKt.restoreConfInstInfo(args, "conf_info");
            aicFeature = args.getInt("aic_feature");
        }
    }


}
