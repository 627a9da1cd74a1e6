/*
 * Asks the user whether to turn stopped AIC features back on. The input is option bits (0x20
 * summary, 0x40 questions, 0x100 recording) and an asset option. createDialog keeps only features
 * whose bit is set and that are off right now. From these it builds a bullet list and, when the
 * asset option is positive, a deletion warning, and places both in a custom view. The "turn on
 * again" button runs onConfirm and then applyTurnOn, which starts each feature that is still off
 * and sends a unite request. The OK button passes the bits to applyAicOption instead.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicUniteManager;
import us.zoom.aicplus.conf.utils.AiCompanionStateUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.scene.meeting.ZmConfInstInfo;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Dialog offering to turn stopped AIC features on again.
 */
public class ZmAicTurnOnAgainFeaturesDialogFragment extends ZmAicBaseDialogFragment {

    private static final String logTag = "ZmAicTurnOnAgainFeaturesDialogFragment";

    private static final String aicOptionKey = "aic_option";
    private static final String assetOptionKey = "asset_option";


    /**
     * Each line is " · " plus the feature name and a newline, in the order questions, summary,
     * recording. Recording also needs smart recording to be available, so its line can be left out
     * even when isRecordingOn is true.
     */
    private String buildFeatureSummary(FragmentActivity activity, boolean isSummaryOn, boolean isQuestionOn, boolean isRecordingOn) {
        StringBuilder builder = new StringBuilder();
        boolean isWebinar = ConfHelper2.isWebinar();
        if (isQuestionOn) {
            builder.append(" ").append("·").append(" ")
                    .append(activity.getString(isWebinar
                            ? R.string.zm_aic_plus_webinar_questions_793510
                            : R.string.zm_meeting_question_647125))
                    .append("\n");
        }
        if (isSummaryOn) {
            builder.append(" ").append("·").append(" ")
                    .append(activity.getString(isWebinar
                            ? R.string.zm_aic_plus_webinar_summary_793510
                            : R.string.zm_meeting_summary_647125))
                    .append("\n");
        }
        if (isRecordingOn && ConfHelper2.isSmartRecordingAvailable()) {
            builder.append(" ").append("·").append(" ")
                    .append(activity.getString(R.string.zm_meeting_smart_recording_647125))
                    .append("\n");
        }
        return builder.toString();
    }

    /**
     * Both values go into the arguments as longs. createDialog reads them with getLong, which
     * gives 0 when a key is absent.
     */
    public static void launch(FragmentManager fragmentManager, long aicOption, long assetOption) {
        ZmAicTurnOnAgainFeaturesDialogFragment dialog = new ZmAicTurnOnAgainFeaturesDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(aicOptionKey, aicOption);
        bundle.putLong(assetOptionKey, assetOption);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, ZmAicTurnOnAgainFeaturesDialogFragment.class.getName());
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle arguments = getArguments();
        // Without an activity or arguments, an empty dialog is shown instead.
        if (activity == null || arguments == null) {
            return createEmptyDialog();
        }

        long aicOption = arguments.getLong(aicOptionKey);
        long assetOption = arguments.getLong(assetOptionKey);
        // A feature counts only when its bit is set and it is not running now. Example: aicOption
        // 0x60 with summary already on leaves only questions, so the list and warning mention
        // questions alone.
        boolean isSummaryOn = (aicOption & 0x20L) != 0 && !ConfHelper2.isSummaryOn();
        boolean isQuestionOn = (aicOption & 0x40L) != 0 && !ConfHelper2.isQuestionsOn();
        boolean isRecordingOn = (aicOption & 0x100L) != 0 && !AiCompanionStateUtils.isRecordingOnCloud();

        String featureSummary = buildFeatureSummary(activity, isSummaryOn, isQuestionOn, isRecordingOn);
        // The warning is built only for a positive asset option. For 0 or a negative value it is
        // null, which hides the warning row.
        String deleteWarning = assetOption > 0 ? buildDeleteWarning(activity, isSummaryOn, isQuestionOn, isRecordingOn) : null;

        // The dialog cannot be cancelled, so it closes only through one of its two buttons.
        return new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTheme(R.style.ZMDialog_Material_RoundRect)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setStackedButtons(false)
                .setNegativeButton(R.string.zm_turn_on_again_647125, (dialog, which) -> onConfirm(
                        aicOption, isSummaryOn, isQuestionOn, isRecordingOn, dialog, which))
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) ->
                        ConfHelper2.applyAicOption(aicOption))
                .setView(buildWarningView(activity, featureSummary, deleteWarning))
                .create();
    }

    private View buildWarningView(FragmentActivity activity, String featureSummary, String deleteWarning) {
        // Inflated through a context themed with the dialog style, with no parent; the builder
        // takes the view through setView.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, R.style.ZMDialog_Material);
        View view = View.inflate(contextThemeWrapper, R.layout.zm_aic_plus_turn_on_again_layout, null);
        ZMCommonTextView title = view.findViewById(R.id.aic_turn_on_again_title);
        ZMCommonTextView message = view.findViewById(R.id.aic_turn_on_again_message);
        ZMCommonTextView deleteWarningMsg = view.findViewById(R.id.aic_turn_on_again_del_warn_msg);

        if (title != null) {
            title.setText(activity.getString(R.string.zm_turn_on_again_msg_647125));
        }
        if (message != null) {
            message.setText(StringUtils.safeString(featureSummary));
        }
        if (deleteWarningMsg != null) {
            // An empty or null warning hides the row; otherwise the row is shown with the text.
            if (StringUtils.isEmptyOrNull(deleteWarning)) {
                deleteWarningMsg.setVisibility(View.GONE);
            } else {
                deleteWarningMsg.setVisibility(View.VISIBLE);
                deleteWarningMsg.setText(StringUtils.safeString(deleteWarning));
            }
        }
        return view;
    }

    /**
     * Joins asset names with ", " in the order questions, summary, recording, then puts a prefix
     * string in front: one for webinars, another for meetings. Example: questions and recording
     * selected give the prefix, then the transcripts and recordings strings joined by a comma.
     */
    private String buildDeleteWarning(FragmentActivity activity, boolean isSummaryOn, boolean isQuestionOn, boolean isRecordingOn) {
        StringBuilder builder = new StringBuilder();
        if (isQuestionOn) {
            builder.append(activity.getString(R.string.zm_meeting_transcripts_647125));
        }
        if (isSummaryOn) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append(activity.getString(R.string.zm_meeting_summaries_647125));
        }
        if (isRecordingOn) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append(activity.getString(R.string.zm_meeting_recordings_647125));
        }
        builder.insert(0, activity.getString(ConfHelper2.isWebinar()
                ? R.string.zm_turn_off_delete_warn_msg_647125
                : R.string.zm_turn_on_again_delete_warn_647125));
        return builder.toString();
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicTurnOnAgainFeaturesDialogFragment;
    }

    private void onConfirm(
            long aicOption, boolean isSummaryOn, boolean isQuestionOn, boolean isRecordingOn,
            DialogInterface dialog,
            int which
    ) {
        applyTurnOn(aicOption, isSummaryOn, isQuestionOn, isRecordingOn);
    }

    private void applyTurnOn(long aicOption, boolean isSummaryOn, boolean isQuestionOn, boolean isRecordingOn) {
        // Live state is checked again because it may have changed while the dialog was open.
        // Starting summary runs command 272 on the current conference, then calls
        // setStartFeatureByMyself with 1.
        if (isSummaryOn && !ConfHelper2.isSummaryOn()) {
            MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getMeetingActions().runCommand(MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo(), 272);
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStartFeatureByMyself(1, true);
        }
        if (isQuestionOn && !ConfHelper2.isQuestionsOn()) {
            // Questions change the query status on an info built from the current conference type,
            // then apply feature 1 and call setStartFeatureByMyself with 2.
            MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().changeMeetingQueryStatus(new ZmConfInstInfo(ZmConfMultiInstHelper
                    .getInstance().getCurrentSetting().geCurrentConfInstType(), 65535), 1);
            ConfHelper2.applyFeature(1);
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStartFeatureByMyself(2, true);
        }
        // Recording is not checked again here; createDialog already dropped it when recording on
        // the cloud was active.
        if (isRecordingOn) {
            ConfHelper2.turnOnSmartRecording();
        }
        // Sent after any starts, carrying the original aicOption bits even when some features were
        // skipped.
        AicUniteManager.getInstance().sendUniteRequest(3, false, true, 0L, aicOption, "");
    }
}
