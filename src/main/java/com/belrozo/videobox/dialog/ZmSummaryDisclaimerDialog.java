/*
 * Shows a disclaimer that the user cannot dismiss without choosing a button. It covers either the
 * meeting summary or the live-notes feature, depending on a boolean argument that
 * newLiveNotesInstance sets and onCreateDialog reads. onCreateDialog takes the title and message
 * from customized conference info when that info has a description, and otherwise from three
 * string resources. It keeps the plain text in disclaimerText so it can be registered with
 * SDKDimensionMgr. The positive button records agreement. The negative button either leaves the
 * meeting or turns smart summary off, and observers added in onCreateView swap that button when
 * the user's host or co-host status changes.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;

import us.zoom.aicplus.conf.utils.AiCompanionController;
import us.zoom.aicplus.conf.utils.LiveNotesUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmSummaryDisclaimerDialog extends ZMDialogFragment {

    private static final String TAG = "ZmSummaryDisclaimerDialog";
    private static final String ARG_IS_LIVE_NOTES = "isLiveNotes";

    private ZmDialog dialog;
    /**
     * Plain-text copy of the message, assigned by whichever apply method runs. onCreateDialog
     * passes it to SDKDimensionMgr.registerContent, so it must be set before that call.
     */
    private String disclaimerText = null;
    protected ConfLiveDataRegistry liveDataRegistry = new ConfLiveDataRegistry();
    /**
     * Last known host or co-host status. refreshActionButton compares against it and rewires the
     * negative button only when the status has changed.
     */
    private boolean isHostCoHost = false;

    /**
     * Taken from the arguments in onCreateDialog. It stays false for newInstance, which sets no
     * arguments.
     */
    private boolean isLiveNotes = false;

    /**
     * Blocks cancellation at the fragment level. The built dialog also blocks back presses and
     * outside touches, so the user must pick a button.
     */
    public ZmSummaryDisclaimerDialog() {
        setCancelable(false);
    }

    /**
     * Custom content takes over the message only when its description is non-empty. A custom title
     * alone replaces just the default title, and the default three-paragraph message is still
     * shown. With a description, the message is that description rendered as HTML, and
     * disclaimerText keeps the raw HTML string.
     */
    private void applyLiveNotesContent(@NonNull FragmentActivity activity,
                                       @NonNull IDefaultConfContext sdkContext,
                                       @NonNull ZmAlertDialogBuilder builder) {
        String title = getResources().getString(R.string.zm_livenotes_disclaimer_title_869498);
        SpannableStringBuilder messageBuilder =  new SpannableStringBuilder();
        CustomizeInfo customizeInfo = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getInfoQuery()
                .getCustomizeInfo(ConfInstInfoKt.getConfInstInfo(1));
        if (customizeInfo != null) {
            String customizeTitle = customizeInfo.getTitle();
            if (!StringUtils.isEmptyOrNull(customizeTitle)) {
                title = customizeTitle;
            }
            String customizeDescription = customizeInfo.getDescription();
            if (!StringUtils.isEmptyOrNull(customizeDescription)) {
                // The early return skips the default paragraphs, so the title has to be set here
                // because the setTitle at the end is never reached.
                builder.setMessage(Html.fromHtml(customizeDescription));
                disclaimerText = customizeDescription;
                builder.setTitle(title);
                return;
            }
        }
        messageBuilder
                .append(getResources().getString(R.string.zm_ai_livenotes_msg1_869498))
                .append("\n\n")
                .append(getResources().getString(R.string.zm_ai_livenotes_msg2_869498))
                .append("\n\n")
                .append(getResources().getString(R.string.zm_ai_summary_msg3_576027));
        // Built from the same three resources, joined by blank lines, so disclaimerText matches
        // the text that is displayed.
        disclaimerText = getResources().getString(R.string.zm_ai_livenotes_msg1_869498) + "\n\n"
                + getResources().getString(R.string.zm_ai_livenotes_msg2_869498) + "\n\n"
                + getResources().getString(R.string.zm_ai_summary_msg3_576027);
        builder.setMessage(messageBuilder);
        builder.setTitle(title);
    }

    /**
     * Uses the same fallback rules as applyLiveNotesContent. Here the custom title and description
     * come from the conference context's smart summary disclaimer info, and the defaults use the
     * summary strings. The third paragraph resource is shared by both modes.
     */
    private void applySummaryContent(@NonNull FragmentActivity activity,
                                     @NonNull IDefaultConfContext sdkContext,
                                     @NonNull ZmAlertDialogBuilder builder) {
        String title = getResources().getString(R.string.zm_summary_disclaimer_title_576027);
        SpannableStringBuilder messageBuilder =  new SpannableStringBuilder();
        ConfAppProtos.RecordingReminderInfo summaryDisclaimerInfo = sdkContext.getSmartSummaryDisclaimerInfo();
        if (summaryDisclaimerInfo != null) {
            Logger2.error(TAG, " refreshSummaryTitleAndStrContent summaryDisclaimerInfo==" + summaryDisclaimerInfo.toString());
            String customizeTitle = summaryDisclaimerInfo.getTitle();
            if (!StringUtils.isEmptyOrNull(customizeTitle)) {
                title = customizeTitle;
            }
            String customizeDescription = summaryDisclaimerInfo.getDescription();
            if (!StringUtils.isEmptyOrNull(customizeDescription)) {
                builder.setMessage(Html.fromHtml(customizeDescription));
                disclaimerText = customizeDescription;
                builder.setTitle(title);
                return;
            }
        }
        messageBuilder
                .append(getResources().getString(R.string.zm_ai_summary_msg1_576027))
                .append("\n\n")
                .append(getResources().getString(R.string.zm_ai_summary_msg2_576027))
                .append("\n\n")
                .append(getResources().getString(R.string.zm_ai_summary_msg3_576027));
        disclaimerText = getResources().getString(R.string.zm_ai_summary_msg1_576027) + "\n\n"
                + getResources().getString(R.string.zm_ai_summary_msg2_576027) + "\n\n"
                + getResources().getString(R.string.zm_ai_summary_msg3_576027);
        builder.setMessage(messageBuilder);
        builder.setTitle(title);
    }

    /**
     * Maps two user command ids to observers that both call refreshActionButton. Nothing is
     * registered unless the hosting activity is a ZMActivity, and that activity is passed twice to
     * the registry.
     */
    private void registerObservers() {
        SparseArray<Observer> observerMap = new SparseArray<>();
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        observerMap.put(
                1,
                new Observer<ConfCmdData>() {
                    @Override
                    public void onChanged(ConfCmdData t) {
                        refreshActionButton();
                    }
                }
        );
        observerMap.put(
                53,
                new Observer<ConfCmdData>() {
                    @Override
                    public void onChanged(ConfCmdData t) {
                        refreshActionButton();
                    }
                }
        );
        liveDataRegistry.addUserCmdObservers(activity, activity, observerMap);
    }

    /**
     * Stop replaces Leave only when the user is host or co-host and smart summary is currently on.
     * Both callers also exclude live-notes mode.
     */
    private boolean shouldShowStopButton() {
        return isHostCoHost && ConfHelper2.isSmartSummaryOn();
    }

    public static ZmSummaryDisclaimerDialog newLiveNotesInstance() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_LIVE_NOTES, true);
        ZmSummaryDisclaimerDialog summaryDisclaimerDialog = new ZmSummaryDisclaimerDialog();
        summaryDisclaimerDialog.setArguments(bundle);
        return summaryDisclaimerDialog;
    }

    public static ZmSummaryDisclaimerDialog newInstance() {
        return new ZmSummaryDisclaimerDialog();
    }

    /**
     * Agreeing records smart summary consent and also grants live-notes permission, in either
     * mode.
     */
    private void onAgreeClicked() {
        ConfInstMgr.getInstance().getDefaultConfInst().agreeSmartSummaryDisclaimer(true);
        LiveNotesUtils.setLiveNotesPermission(null, true);
    }

    /**
     * Declines the disclaimer, then leaves the call only when the host activity is a ConfActivity.
     * The explicit dismiss matters because a listener set with setOnClickListener in
     * refreshActionButton replaces the button's default handler, which would otherwise close the
     * dialog.
     */
    private void onLeaveClicked() {
        ConfInstMgr.getInstance().getDefaultConfInst().agreeSmartSummaryDisclaimer(false);
        FragmentActivity activity = getActivity();
        if (activity instanceof ConfActivity) {
            MeetingHelper2.leaveCall((ConfActivity) activity);
        }
        dismiss();
    }

    /**
     * Turns smart summary off for the meeting and closes the dialog without calling
     * agreeSmartSummaryDisclaimer either way.
     */
    private void onStopClicked() {
        AiCompanionController.setSmartSummaryEnabled(false);
        dismiss();
    }

    /**
     * Returns early when no dialog exists, either before it is created or after onDestroyView, and
     * also when the status is unchanged. Example: a participant promoted to co-host while summary
     * is on flips isHostCoHost to true, and Leave becomes Stop wired to onStopClicked. A later
     * demotion switches it back.
     */
    private void refreshActionButton() {
        if (dialog == null) {
            return;
        }
        boolean cohost = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost();
        if (isHostCoHost == cohost) {
            return;
        }
        isHostCoHost = cohost;
        // Only the negative button is swapped. Its text and listener are replaced in place rather
        // than rebuilding the dialog.
        Button leaveBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (leaveBtn == null) {
            return;
        }

        if (shouldShowStopButton() && !isLiveNotes) {
            leaveBtn.setText(R.string.zm_iq_summary_stop_647125);
            leaveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onStopClicked();
                }
            });
        } else {
            leaveBtn.setText(R.string.zm_btn_leave_conference);
            leaveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeaveClicked();
                }
            });
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an activity or a conference context, an empty dialog is returned and the dialog
        // field stays null, so refreshActionButton does nothing.
        if (activity == null) {
            return createEmptyDialog();
        }

        // Only the live-notes factory sets arguments.
        Bundle arguments = getArguments();
        if (arguments != null) {
            isLiveNotes = arguments.getBoolean(ARG_IS_LIVE_NOTES);
        }

        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(activity);

        Logger2.error(TAG, "onCreateDialog, customizeInfo.isEmpty() ");

        IDefaultConfContext sdkContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (sdkContext == null) {
            return createEmptyDialog();
        }

        // This must run before registerContent below, because it assigns disclaimerText.
        if (isLiveNotes) {
            applyLiveNotesContent(activity, sdkContext, builder);
        } else {
            applySummaryContent(activity, sdkContext, builder);
        }

        // Seeds the cached status so that later observer callbacks act only on a real change.
        isHostCoHost = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost();

        builder.setLinkClickable(true);
        builder.setVerticalButtons(true);
        builder.setCancelable(false)
                .setPositiveButton(R.string.zm_btn_got_it, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onAgreeClicked();
                    }

                });
        // Applies the same rule as refreshActionButton, so the initial button matches what a later
        // refresh would produce.
        if (shouldShowStopButton() && !isLiveNotes) {
            builder.setNegativeButton(R.string.zm_iq_summary_stop_647125, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onStopClicked();
                }
            });
        } else {
            builder.setNegativeButton(R.string.zm_btn_leave_conference, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onLeaveClicked();
                }
            });
        }
        // Kept in a field so refreshActionButton can reach the negative button after creation.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // can't cancel dialog
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Consumes every back key event, press and release, so back never closes the
                // dialog. Other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // The message text is registered now. The fragment itself is registered with the same id
        // only once the dialog is actually shown.
        SDKDimensionMgr.getInstance().registerContent(disclaimerText, 8);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                SDKDimensionMgr.getInstance().registerDialog(ZmSummaryDisclaimerDialog.this, 8);
            }
        });
        dialog.show();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Observers are added each time the view is created and removed in onDestroyView, which
        // keeps registration paired with the view lifecycle.
        registerObservers();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        liveDataRegistry.removeAllObservers();
        super.onDestroyView();
        // Cleared after the superclass call, so any later callback hits the null check in
        // refreshActionButton.
        dialog = null;
    }
}
