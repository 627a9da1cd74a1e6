/*
 * Binds a panel that shows a transcription legal notice and a legal-question button. bindView
 * finds the close button and the notice group, registers this object as their click listener,
 * fills the notice text, and labels the button from the first legal-notice resource id. refresh
 * re-labels the button and, when accessibility is on, announces the notice together with the
 * button description. A click on either target asks the host to show the transcription panel
 * layout and marks the notice as confirmed in shared storage; a click on the group first opens a
 * legal notice dialog. Fields stay null until bindView has run with an activity available.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * 处理会议中的Legal Notice, transcript, Question
 */
public class DynamicLegalTranscriptContainer extends DynamicPanel implements View.OnClickListener {

    /**
     * Assigned only in bindView; if the layout lacks the id it stays null and updateLegalQuestion
     * leaves it untouched.
     */
    private TextView legalQuestionButton;
    private View closeButton;
    /**
     * onClick compares the clicked view with this field by identity, so the whole group, not just
     * its text, acts as one click target.
     */
    private View transcriptionLegalGroup;

    public DynamicLegalTranscriptContainer(DynamicContainerHost host) {
        super(host);
    }

    @Override
    public void bindView(ViewGroup panelView) {
        super.bindView(panelView);
        ZMActivity activity = getActivity();

        // Returning here leaves every field null, so later clicks match no branch and
        // updateLegalQuestion skips the button.
        if (activity == null) {
            ThrowUtils.report("init");
            return;
        }

        closeButton = panelView.findViewById(R.id.ccBtnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        transcriptionLegalGroup = panelView.findViewById(R.id.groupTranscriptionLegal);
        if (transcriptionLegalGroup != null) {
            ZMCommonTextView txtTranscriptionNotice = transcriptionLegalGroup.findViewById(R.id.txtTranscriptionNotice);
            if (txtTranscriptionNotice != null) {
                // The text is chosen once, from the caption and transcript state at bind time;
                // refresh only announces the current notice and never rewrites this view.
                txtTranscriptionNotice.setText(getTranscriptionNotice(activity));
            }
            transcriptionLegalGroup.setOnClickListener(this);
        }

        legalQuestionButton = panelView.findViewById(R.id.btnLegalQuestion);
        updateLegalQuestion();
    }

    @Override
    protected String getLogTag() {
        return "ZmDynamicLegalTranscriptContainer";
    }

    @Override
    public void refresh() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        updateLegalQuestion();
        if (AccessibilityUtils.isAccessibilityEnabled(activity)) {
            // Spoken text is the notice, a comma separator, then the same button description
            // updateLegalQuestion builds from entry 0 of getLegalNoticeTextResIds.
            AccessibilityUtils.announceForAccessibility(rootView, getTranscriptionNotice(activity) + activity.getResources().getString(R.string.zm_mm_group_action_comma_213614) + activity.getResources().getString(R.string.zm_accessibility_button_99142, activity.getResources().getString(MeetingUtils2.getLegalNoticeTextResIds()[0])));
        }
    }

    /**
     * Sets the label from entry 0 of the resource ids, then passes that label into the
     * accessibility button template as the content description, so a screen reader hears it as a
     * button.
     */
    public void updateLegalQuestion() {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        TextView btnLegalQuestion = legalQuestionButton;

        if (btnLegalQuestion != null) {
            int[] legalString = MeetingUtils2.getLegalNoticeTextResIds();
            btnLegalQuestion.setText(context.getResources().getString(legalString[0]));
            btnLegalQuestion.setContentDescription(context.getResources().getString(R.string.zm_accessibility_button_99142, btnLegalQuestion.getText()));
        }
    }

    @Override
    public void onClick(View v) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            ThrowUtils.report("onClick");
            return;
        }

        // Both branches end the same way: showPanel with the same layout id, then the confirmed
        // flag is set to true in shared storage.
        if (v == closeButton) {
            host.showPanel(R.layout.zm_dynamic_conf_legal_transcription_panel);
            ConfMultiInstStorageManagerForJava.getSharedStorage().setTranscriptionLegelNoticeConfirmed(true);
        } else if (v == transcriptionLegalGroup) {
            int[] legalString = MeetingUtils2.getLegalNoticeTextResIds();
            // Reads entries 0 and 1, so getLegalNoticeTextResIds must return at least two ids.
            ZMLegalNoticeAlertDialog.showByRes(activity.getSupportFragmentManager(), 4, legalString[0], legalString[1]);
            host.showPanel(R.layout.zm_dynamic_conf_legal_transcription_panel);
            ConfMultiInstStorageManagerForJava.getSharedStorage().setTranscriptionLegelNoticeConfirmed(true);
        }
    }

    /**
     * Picks one of two strings. The default transcription tip is used unless closed captions or
     * live transcript is on; for example, captions off and transcript on still selects the
     * captions-enabled text.
     */
    private String getTranscriptionNotice(ZMActivity activity) {
        String mNotice = activity.getString(R.string.zm_legal_notice_tip_transcription_260953);
        if (ConfHelper2.isClosedCaptionOn() || ConfHelper2.isLiveTranscriptOn()) {
            mNotice = activity.getString(R.string.zm_lbl_closedCaption_enabled_or_closed_524862);
        }

        return mNotice;
    }

}
