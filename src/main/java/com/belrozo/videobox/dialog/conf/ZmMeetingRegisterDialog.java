/*
 * A registration prompt that collects a screen name and an e-mail address, shown above a
 * legal-notice panel. show passes the screen name to the dialog in its arguments bundle.
 * isInputValid requires both fields and, when the conference context knows the user's own address,
 * also requires the entered e-mail to match it. submitRegistration either moves focus to the first
 * empty field or dismisses and hands the trimmed values to MeetingUtils2. onCancel reports the
 * cancellation through the same call, with null values and the cancel flag set.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.R;

public class ZmMeetingRegisterDialog extends ZmBaseRegisterDialog {
    private static final String TAG = "ZmMeetingRegisterDialog";

    @Override
    public String getLogTag() {
        return TAG;
    }

    public static void show(ZMActivity zMActivity, String screenName) {
        FragmentManager supportFragmentManager = zMActivity.getSupportFragmentManager();
        ZmMeetingRegisterDialog zmMeetingRegisterDialog = new ZmMeetingRegisterDialog();
        Bundle bundle = new Bundle();
        bundle.putString("screenName", screenName);
        // The bundle is built before the check because shouldShow receives it together with TAG.
        // When shouldShow returns false, the new instance is dropped without being shown.
        if (!ZMDialogFragment.shouldShow(supportFragmentManager, TAG, bundle)) {
            return;
        }
        zmMeetingRegisterDialog.setArguments(bundle);
        zmMeetingRegisterDialog.show(supportFragmentManager, TAG);
    }

    private void initLegalNotice() {
        // Does nothing when the text view is null, so it can be called before the view fields are
        // bound.
        if (this.legalNoticeText == null) {
            return;
        }
        Logger2.debug(getLogTag(), "initLegalNotice");
        this.legalNoticeText.setText(R.string.zm_meeting_regrister_warning_msg_492297);
    }

    @Override
    public boolean handleArguments(Bundle bundle) {
        // Sets the panel's question and sends its clicks to this dialog. Every path through this
        // method returns false, whether or not the notice text exists.
        ZmLegelNoticeQuestionPanel zmLegelNoticeQuestionPanel = this.legalNoticePanel;
        if (zmLegelNoticeQuestionPanel != null) {
            zmLegelNoticeQuestionPanel.setQuestion(R.string.zm_msg_need_register_legal_question_267766);
            this.legalNoticePanel.setOnClickListener(this);
        }
        if (this.legalNoticeText == null) {
            return false;
        }
        initLegalNotice();
        return false;
    }

    @Override
    public boolean isInputValid() {
        boolean emailAccepted = true;
        if (this.emailEdit == null || this.screenNameEdit == null) {
            return false;
        }
        // Both values are trimmed, so a field holding only spaces counts as empty.
        String email = this.emailEdit.getText().toString().trim();
        String screenName = this.screenNameEdit.getText().toString().trim();
        boolean emailValid = StringUtils.isValidEmail(email);
        // Without the alert view or a conference context, only the e-mail format check applies.
        // For example, any well-formed address together with a non-empty screen name passes.
        if (this.emailAlert != null) {
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (defaultConfContext != null) {
                String myEmail = defaultConfContext.getMyEmail();
                // the entered e-mail must match the user's own one, if known
                if (!emailValid || (!StringUtils.isSameString(myEmail, email, false) && !StringUtils.isEmptyOrNull(myEmail))) {
                    emailAccepted = false;
                }
                // The alert is shown only for a non-empty rejected e-mail. An empty field hides
                // it, even though the input stays invalid.
                if (!emailAccepted && !StringUtils.isEmptyOrNull(email)) {
                    this.emailAlert.setVisibility(View.VISIBLE);
                } else {
                    this.emailAlert.setVisibility(View.GONE);
                }
                emailValid = emailAccepted;
            }
        }
        return !StringUtils.isEmptyOrNull(screenName) && emailValid;
    }

    @Override
    public void submitRegistration() {
        hideKeyboard();
        Logger2.debug(getLogTag(), "onClickBtnOK");
        if (getActivity() == null || this.emailEdit == null || this.screenNameEdit == null) {
            return;
        }
        String email = this.emailEdit.getText().toString().trim();
        String screenName = this.screenNameEdit.getText().toString().trim();
        // The screen name is checked before the e-mail. With both empty, only the screen name
        // field gets focus and nothing is submitted.
        if (screenName.length() == 0) {
            this.screenNameEdit.requestFocus();
        } else if (email.length() == 0) {
            this.emailEdit.requestFocus();
        } else {
            // The dialog is dismissed before submitting. The state-loss variant lets the dismissal
            // proceed even after the activity state has been saved.
            dismissAllowingStateLoss();
            MeetingUtils2.submitRegisterInfo(screenName, email, false);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        hideKeyboard();
        Logger2.debug(getLogTag(), "onCancel");
        // Reports cancellation only while attached to an activity, with a null name and e-mail and
        // the cancel flag true; submitRegistration passes false.
        if (getActivity() != null) {
            MeetingUtils2.submitRegisterInfo((String) null, (String) null, true);
        }
    }
}
