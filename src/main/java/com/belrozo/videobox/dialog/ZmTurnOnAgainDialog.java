/*
 * Tells a joining host or co-host which AI companion features were on and offers to turn them on
 * again. newInstance stores the AI option and asset option bit masks as arguments. onCreateDialog
 * reads them, builds a bulleted feature list and an optional delete warning, and places both in an
 * inflated custom layout, with the builder's title, subtitle and message as a fallback. The "turn
 * on again" button re-enables each feature whose bit is set, while OK acknowledges the status with
 * the same AI option value.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public class ZmTurnOnAgainDialog extends ZMDialogFragment {
    private static final String TAG = "ZmTurnOnAgainDialog";
    private static final String KEY_AIC_OPTION = "AIC_OPTION";
    private static final String KEY_ASSET_OPTION = "ASSET_OPTION";


    public ZmTurnOnAgainDialog() {
        setCancelable(false);
    }

    /**
     * aicStatus must be non-null. Both options are stored as longs in the arguments, so they
     * survive fragment re-creation.
     */
    public static ZmTurnOnAgainDialog newInstance(ConfAppProtos.AICompanionStatusWhenHostCohostJoin aicStatus) {

        ZmTurnOnAgainDialog dialog = new ZmTurnOnAgainDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_AIC_OPTION, aicStatus.getAicOption());
        bundle.putLong(KEY_ASSET_OPTION, aicStatus.getAssetsOption());
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Bits 0x20, 0x40 and 0x100 select summary, transcript (labelled with the meeting question
     * string) and smart recording. Each set bit adds a " · " line, in the order transcript,
     * summary, recording, and recording is listed only while smart recording is enabled. Example:
     * 0x160 gives three lines when smart recording is enabled and two otherwise, and 0 gives an
     * empty string. Returns null without an activity.
     */
    private String buildAicFeatureList(long aicOption) {
        Context context = getActivity();
        if (context == null) {
            return null;
        }
        boolean summaryOn = (aicOption & 0x20L) != 0;
        boolean transcriptOn = (aicOption & 0x40L) != 0;
        boolean recordingOn = (aicOption & 0x100L) != 0;
        StringBuilder title = new StringBuilder();
        if (transcriptOn) {
            title.append(" · ").append(context.getString(R.string.zm_meeting_question_647125)).append("\n");
        }
        if (summaryOn) {
            title.append(" · ").append(context.getString(R.string.zm_meeting_summary_647125)).append("\n");
        }
        if (recordingOn && ConfHelper2.isSmartRecordingEnabled()) {
            title.append(" · ").append(context.getString(R.string.zm_meeting_smart_recording_647125)).append("\n");
        }
        return title.toString();
    }

    /**
     * Tests the same bits as the feature list, but joins the names with ", " in the order
     * transcripts, summaries, recordings and prefixes them with the delete-warning string.
     * Example: 0x120 yields the warning followed by "summaries, recordings". If none of the three
     * bits is set, only the prefix remains.
     */
    private String buildAssetDeleteWarning(long assetOption) {
        Context context = getActivity();
        if (context == null) {
            return null;
        }

        boolean summaryOn = (assetOption & 0x20L) != 0;
        boolean transcriptOn = (assetOption & 0x40L) != 0;
        boolean recordingOn = (assetOption & 0x100L) != 0;
        StringBuilder builder = new StringBuilder();
        if (transcriptOn) {
            builder.append(context.getString(R.string.zm_meeting_transcripts_647125));
        }
        if (summaryOn) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append(context.getString(R.string.zm_meeting_summaries_647125));
        }
        if (recordingOn) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append(context.getString(R.string.zm_meeting_recordings_647125));
        }
        // The prefix is inserted last so the separator checks above see only the asset names.
        builder.insert(0, context.getString(R.string.zm_turn_on_again_delete_warn_647125));

        return builder.toString();

    }

    /**
     * Only turns features on; a cleared bit leaves that feature untouched. Recording is turned on
     * here without the smart-recording-enabled check that the feature list applies.
     */
    private void applyTurnOnOptions(long aicOption) {
        boolean summaryOn = (aicOption & 0x20L) != 0;
        boolean transcriptOn = (aicOption & 0x40L) != 0;
        boolean recordingOn = (aicOption & 0x100L) != 0;
        if (summaryOn) {
            ConfHelper2.setSmartSummaryEnabled(true);
        }
        if (transcriptOn) {
            ConfHelper2.setTranscriptEnabled(true);
        }
        if (recordingOn) {
            ConfHelper2.turnOnSmartRecording();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle arguments = getArguments();
        // Without arguments there are no options to show, so an empty dialog is returned.
        if (arguments == null) {
            return createEmptyDialog();
        }

        long aicOption = arguments.getLong(KEY_AIC_OPTION);
        long assetOption = arguments.getLong(KEY_ASSET_OPTION);
        Logger2.debug(TAG, " aicOption==" + aicOption + ",assetOption==" + assetOption);

        String aicFeatureString = buildAicFeatureList(aicOption);
        // An asset option of zero or below skips the warning. deleteWarnString is then null, and
        // both the warning view and the fallback message are omitted.
        String deleteWarnString = assetOption > 0 ? buildAssetDeleteWarning(assetOption) : null;

        // "Turn on again" is the negative button and OK is the positive one. Both listeners
        // capture aicOption, which is effectively final.
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(activity)
                .setCancelable(true)
                .setVerticalButtons(false)
                .setNegativeButton(R.string.zm_turn_on_again_647125, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyTurnOnOptions(aicOption);
                    }
                })
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfHelper2.acknowledgeAicStatus(aicOption);
                    }
                });

        View contentView = createContentView(activity, aicFeatureString, deleteWarnString);
        // The builder's title, subtitle and message are used only when no content view is
        // produced.
        if (contentView != null) {
            builder.setView(contentView);
        } else {
            builder.setTitle(R.string.zm_turn_on_again_msg_647125);
            builder.setSubTitle(aicFeatureString);
            if (!StringUtils.isEmptyOrNull(deleteWarnString)) {
                builder.setMessage(deleteWarnString);
            }
        }
        ZmDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }


    /**
     * The title always shows the fixed turn-on-again message. en, the feature list, goes to
     * txtMessage, with null shown as empty. The warning view is hidden when the warning is null or
     * empty. Each view is null-checked, so a layout missing one still works.
     */
    private View createContentView(FragmentActivity activity, String en, String deleteWarnString) {
        // Wrapping the activity in the dialog theme makes the inflated views take the dialog
        // styling.
        Context ctx = new ContextThemeWrapper(activity, R.style.ZMDialog_Material);
        View contentView = View.inflate(ctx, R.layout.zm_turn_on_again_layout, null);

        ZMCommonTextView txtTitle = (ZMCommonTextView) contentView.findViewById(R.id.txtTitle);
        ZMCommonTextView txtMessage = (ZMCommonTextView) contentView.findViewById(R.id.txtMessage);
        ZMCommonTextView deleteWarnMsg = (ZMCommonTextView) contentView.findViewById(R.id.txtAIDeleteWarningMsg);
        if (txtTitle != null) {
            txtTitle.setText(activity.getString(R.string.zm_turn_on_again_msg_647125));
        }

        if (txtMessage != null) {
            txtMessage.setText(StringUtils.safeString(en));
        }
        if (deleteWarnMsg != null) {
            if (StringUtils.isEmptyOrNull(deleteWarnString)) {
                deleteWarnMsg.setVisibility(View.GONE);
            } else {
                deleteWarnMsg.setVisibility(View.VISIBLE);
                deleteWarnMsg.setText(StringUtils.safeString(deleteWarnString));
            }
        }
        return contentView;
    }
}
