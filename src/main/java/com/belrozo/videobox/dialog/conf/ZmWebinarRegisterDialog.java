/*
 * Shows a webinar dialog in one of two modes, chosen by a boolean in the fragment arguments: full
 * registration with screen name and e-mail, or screen name only. The static show methods build the
 * argument bundle and show the dialog under one fragment tag. handleArguments reads the mode into
 * needInputScreenName, adjusts the views, and then builds the legal notice, whose text also
 * depends on that mode. isInputValid, submitRegistration and onCancel all branch on the same flag.
 * They report to MeetingUtils2 through onScreenNameInput in screen-name mode and through
 * onWebinarRegister otherwise.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.utils.BrowserUtils;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmWebinarRegisterDialog extends ZmBaseRegisterDialog {
    private static final String TAG = "ZmWebinarRegisterDialog";
    private static final String NEED_INPUT_SCREEN_NAME_KEY = "need_input_screenName";
    /**
     * Set from the arguments in handleArguments; false means registration with e-mail, and true
     * means only a screen name is asked for.
     */
    private boolean needInputScreenName = false;

    /**
     * Opens the dialog in registration mode and passes the given screen name under the
     * "screenName" key; nothing is shown when shouldShow declines for this tag and bundle.
     */
    public static void show(ZMActivity activity, String initialScreenName) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ZmWebinarRegisterDialog dialog = new ZmWebinarRegisterDialog();

        Bundle args = new Bundle();
        args.putString("screenName", initialScreenName);
        args.putBoolean(NEED_INPUT_SCREEN_NAME_KEY, false);

        if (ZMDialogFragment.shouldShow(fragmentManager, "ZmWebinarRegisterDialog", args)) {
            dialog.setArguments(args);
            dialog.show(fragmentManager, "ZmWebinarRegisterDialog");
        }
    }

    /**
     * Fills the legal notice with the account owner, terms and privacy links from the default
     * conference context; with no context all three stay empty strings. The string resource
     * depends on needInputScreenName, so this must run after handleArguments has set that flag.
     */
    private void initLegalNotice() {
        if (legalNoticeText == null) {
            return;
        }
        Logger2.debug(getLogTag(), "initLegalNotice");
        String accountOwnerLink = "";
        String termsLink = "";
        String privacyLink = "";
        
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null) {
            accountOwnerLink = confContext.getRegisterAccountOwnerLink();
            termsLink = confContext.getRegisterTermsLink();
            privacyLink = confContext.getRegisterPrivacyPolicyLink();
        }
        
        int resId = needInputScreenName ? 
                R.string.zm_msg_need_input_screen_name_legal_notice_694917 : 
                R.string.zm_msg_need_register_legal_notice_2_267766;
        String noticeStr = getString(resId, accountOwnerLink, termsLink, privacyLink);

        // Without LinkMovementMethod the link spans built below would not react to taps.
        legalNoticeText.setMovementMethod(LinkMovementMethod.getInstance());
        legalNoticeText.setText(TextUtil.buildLinkText(getContext(), noticeStr, new TextUtil.OnLinkClickListener() {
            @Override
            public void onLinkClick(View view, String url, String content) {
                // The soft keyboard is hidden before the browser opens; getDialog can return null
                // once the dialog is gone, hence the check.
                Dialog dlg = ZmWebinarRegisterDialog.this.getDialog();
                if (dlg != null) {
                    KeyboardUtils.hideSoftInput(ZmWebinarRegisterDialog.this.getActivity(), dlg.getCurrentFocus());
                }

                BrowserUtils.openUrl(ZmWebinarRegisterDialog.this, url, content);
            }
        }, R.color.zm_v2_txt_action, true));
    }

    @Override
    public boolean handleArguments(Bundle args) {
        // Read before the views and the legal notice are set up, because both branch on it; a
        // missing key reads as false.
        needInputScreenName = args.getBoolean(NEED_INPUT_SCREEN_NAME_KEY);
        
        // Screen-name mode hides the e-mail field and its alert and swaps the title and question
        // texts; registration mode only sets its own question.
        if (needInputScreenName) {
            if (emailEdit != null) {
                emailEdit.setVisibility(View.GONE);
            }
            if (emailAlert != null) {
                emailAlert.setVisibility(View.GONE);
            }
            
            if (titleView != null) {
                titleView.setText(R.string.zm_title_need_input_screen_name_694917);
            }
            
            if (legalNoticeTitle != null) {
                legalNoticeTitle.setText(R.string.zm_msg_need_input_screen_name_694917);
            }
            
            if (legalNoticePanel != null) {
                legalNoticePanel.setQuestion(R.string.zm_msg_need_input_screen_name_694917);
            }
        } else {
            if (legalNoticePanel != null) {
                legalNoticePanel.setQuestion(R.string.zm_msg_need_register_legal_question_267766);
            }
        }
        
        if (legalNoticePanel != null) {
            legalNoticePanel.setOnClickListener(this);
        }
        
        if (legalNoticeText != null) {
            initLegalNotice();
        }
        
        return true;
    }

    @Override
    public String getLogTag() {
        return "ZmWebinarRegisterDialog";
    }

    /**
     * Both fields are trimmed before checking, and a missing field makes the result false.
     * Example: in screen-name mode, "  Ann " becomes "Ann" and passes whatever the e-mail holds;
     * in registration mode, "Ann" with the e-mail "abc" fails because the e-mail is not valid.
     */
    @Override
    public boolean isInputValid() {
        boolean emailValid = false;
        
        if (emailEdit != null && screenNameEdit != null) {
            String email = emailEdit.getText().toString().trim();
            String screenName = screenNameEdit.getText().toString().trim();
            
            // The e-mail is only checked when registering, not when asking for a screen name
            emailValid = needInputScreenName || StringUtils.isValidEmail(email);
            boolean screenNameEmpty = StringUtils.isEmptyOrNull(screenName);
            
            return !screenNameEmpty && emailValid;
        }
        
        return false;
    }

    /**
     * Stops at the first missing piece: a blank screen name, or a blank e-mail in registration
     * mode, moves focus to that field and keeps the dialog open. Only a complete submission
     * reports to MeetingUtils2 with the cancel flag false and then dismisses.
     * dismissAllowingStateLoss lets it close even after the state has been saved.
     */
    @Override
    public void submitRegistration() {
        hideKeyboard();
        Logger2.debug(getLogTag(), "onClickBtnOK");
        if (getActivity() == null) {
            return;
        }

        if (screenNameEdit == null) {
            return;
        }

        String screenName = screenNameEdit.getText().toString().trim();
        if (screenName.length() == 0) {
            screenNameEdit.requestFocus();
            return;
        }

        if (needInputScreenName) {
            MeetingUtils2.onScreenNameInput(screenName, false);
        } else {
            if (emailEdit == null) {
                return;
            }
            
            String email = emailEdit.getText().toString().trim();
            if (email.length() == 0) {
                emailEdit.requestFocus();
                return;
            }
            
            MeetingUtils2.onWebinarRegister(screenName, email, false);
        }

        dismissAllowingStateLoss();
    }

    /**
     * Reports a cancel, with null values and the cancel flag true, to the same MeetingUtils2
     * method that submit uses for the current mode; with no activity nothing is reported.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        hideKeyboard();
        Logger2.debug(getLogTag(), "onCancel");
        if (getActivity() == null) {
            return;
        }

        if (needInputScreenName) {
            MeetingUtils2.onScreenNameInput(null, true);
        } else {
            MeetingUtils2.onWebinarRegister(null, null, true);
        }
    }

    /**
     * Opens the dialog in screen-name mode; no screen name is put in the arguments.
     */
    public static void showNeedInputScreenName(ZMActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ZmWebinarRegisterDialog dialog = new ZmWebinarRegisterDialog();

        Bundle args = new Bundle();
        args.putBoolean(NEED_INPUT_SCREEN_NAME_KEY, true);

        if (ZMDialogFragment.shouldShow(fragmentManager, "ZmWebinarRegisterDialog", args)) {
            dialog.setArguments(args);
            dialog.show(fragmentManager, "ZmWebinarRegisterDialog");
        }
    }
}
