/*
 * Runs a non-cancelable phone verification dialog in a meeting: the user picks a country code,
 * types a phone number, asks for an SMS code and then submits that code. ZMVerifyCodeView calls
 * onClickSendCode, which calls requestRealNameAuthSMS; the verify button calls
 * confirmRealNameAuth, which calls onUserConfirmRealNameAuth. Both show a WaitingDialog tagged
 * with its class name. Subclasses pass the outcomes to onSmsResult and onVerifyResult, which find
 * that WaitingDialog by tag, dismiss it, and then either close this dialog or show an error. The
 * chosen country lives in selectedCountryCode, which comes from the default, saved state or the
 * picker result.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.CountryCodeItem;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.fragment.SelectCountryCodeFragment;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.util.ZmPtUtils;
import com.belrozo.videobox.utils.BrowserUtils;
import com.belrozo.videobox.view.ZMVerifyCodeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CountryCodeUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.PhoneNumberUtils2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.span.StyledStringBuilder;
import us.zoom.videomeetings.R;

public abstract class ZmBaseRealNameAuthDialog extends ZMDialogFragment implements View.OnClickListener,
        ZMVerifyCodeView.VerifyCodeCallBack {

    /**
     * Passed to SelectCountryCodeFragment and matched in onActivityResult, so only the picker's
     * result updates the country.
     */
    private static final int REQUEST_COUNTRY_CODE = 10000;

    /**
     * Null until onCreateView sets a default or restores it; while null, sending and confirming do
     * nothing.
     */
    @Nullable
    private CountryCodeItem selectedCountryCode;

    private Button countryCodeButton;
    private EditText phoneNumberInput;
    private EditText verifyCodeInput;
    private ZMVerifyCodeView verifyCodeView;
    private TextView signInToJoinText;
    private TextView privacyText;
    private Button verifyButton;

    /**
     * Tag used by every Logger2 call in this class.
     */
    protected abstract String getLogTag();

    /**
     * Subclasses call this with the SMS request outcome; 0 only closes the waiting dialog. Error 6
     * closes this dialog with no message, 3 and 4 also reset verifyCodeView, and 5 keeps the view
     * as is. Example: result 5 shows the too-frequent message, result 9 shows the generic
     * send-failed message.
     */
    protected void onSmsResult(int result) {

        Logger2.e(getLogTag(), "sinkRequestRealNameAuthSMS, result=%d", result);
        // When the fragment is detached there is no manager, so the method returns early and the
        // waiting dialog stays up.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        WaitingDialog fragment = (WaitingDialog) fragmentManager.findFragmentByTag(WaitingDialog.class.getName());
        if (fragment != null) {
            fragment.dismiss();
        }

        // a non-zero result is an error code
        if (result != 0) {
            int resId;
            switch (result) {
                case 6:
                    dismissDialog();
                    return;
                case 3:
                    resId = R.string.zm_msg_verify_invalid_phone_num_109213;
                    verifyCodeView.reset();
                    break;
                case 4:
                    resId = R.string.zm_msg_verify_phone_num_already_bound_109213;
                    verifyCodeView.reset();
                    break;
                case 5:
                    resId = R.string.zm_msg_verify_phone_num_send_too_frequent_109213;
                    break;
                default:
                    resId = R.string.zm_msg_verify_send_sms_failed_109213;
                    break;
            }
            SimpleMessageDialog.newInstance(resId)
                    .show(getFragmentManager(), SimpleMessageDialog.class.getName());
        }
    }

    /**
     * Only resultType 1 is handled. Error codes 0, 3 and 4 close this dialog, and 1 or 2 show a
     * wrong-code or expired-code alert. Any other code leaves resId at -1, so the waiting dialog
     * closes and no alert appears: for example, errorCode 7.
     */
    protected void onVerifyResult(int resultType, int errorCode) {
        Logger2.e(getLogTag(), "sinkRequestRealNameAuthSMS, result=%d", errorCode);
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        WaitingDialog fragment = (WaitingDialog) fragmentManager.findFragmentByTag(WaitingDialog.class.getName());
        if (fragment != null) {
            fragment.dismiss();
        }

        if (resultType == 1) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            int resId = -1;
            switch (errorCode) {
                case 0:
                case 3:
                case 4:
                    dismissDialog();
                    return;
                case 1:
                    resId = R.string.zm_msg_error_verification_code_109213;
                    break;
                case 2:
                    resId = R.string.zm_msg_expired_verification_code_109213;
                    break;
            }

            if (resId != -1) {
                new ZmDialog.ZmAlertDialogBuilder(activity)
                        .setMessage(resId)
                        .setCancelable(true)
                        .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> {
                            //just dismiss.
                        })
                        .create()
                        .show();
            }
        }
    }

    /**
     * The cast requires the host to be a ZMActivity. The keyboard is hidden and the orientation
     * request is cleared before dismissing, while the view and activity are still reachable.
     */
    private void dismissDialog() {
        ZMActivity activity = (ZMActivity) getActivity();
        if (activity != null) {
            KeyboardUtils.hideSoftInput(getActivity(), getView());
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled result, missing data or a null "countryCode" extra
        // leaves the current selection as it is.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                CountryCodeItem countryCodeItem = (CountryCodeItem) data.getSerializableExtra("countryCode");
                if (countryCodeItem != null) {
                    selectedCountryCode = countryCodeItem;
                    updateCountryCodeText();
                }
            }
        }
    }

    /**
     * Builds the "CN" item with the dialing code from CountryCodeUtils and a country name shown in
     * the device's default locale. It is skipped while detached, which leaves selectedCountryCode
     * null.
     */
    private void setDefaultCountry() {
        if (getActivity() == null) {
            return;
        }
        String countryTwoDigit = "CN";
        String countryCodeStr = CountryCodeUtils.getCountryCode(countryTwoDigit);
        Locale countryLocal = new Locale("", countryTwoDigit.toLowerCase(Locale.US));
        String countryNameStr = countryLocal.getDisplayCountry();
        selectedCountryCode = new CountryCodeItem(countryCodeStr, countryTwoDigit, countryNameStr);
        updateCountryCodeText();
    }

    @Override
    public void onClick(View v) {
        // Routes the three clickable views registered in onCreateView.
        int id = v.getId();
        if (id == R.id.btnClose) {
            onCloseClicked();
        } else if (id == R.id.btnVerify) {
            confirmRealNameAuth();
        } else if (id == R.id.btnCountryCode) {
            showCountryCodePicker();
        }
    }

    /**
     * Leaves the call only when the host is a ConfActivity; this dialog is not dismissed here.
     */
    private void onCloseClicked() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity, getView());
            if (activity instanceof ConfActivity) {
                MeetingHelper2.leaveCall((ConfActivity) activity);
            }
        }
    }

    /**
     * Opens the picker only with the country codes the conference allows for this check. A missing
     * context, a null code set or an empty list means no picker opens.
     */
    private void showCountryCodePicker() {

        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }

        MeetingInfoProtos.CountryCodes realNameAuthCountryCodes = confContext.getRealNameAuthCountryCodes();
        if (realNameAuthCountryCodes == null) {
            return;
        }
        List<MeetingInfoProtos.CountryCode> countryCodeList = realNameAuthCountryCodes.getCountryCodesList();
        if (countryCodeList == null || countryCodeList.isEmpty()) {
            return;
        }

        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(getActivity(), getView());
        }

        ArrayList<CountryCodeItem> list = new ArrayList<>();
        for (MeetingInfoProtos.CountryCode countryCode : countryCodeList) {
            if (countryCode == null) {
                continue;
            }

            String code = countryCode.getCode();
            // Drops a leading "+" because updateCountryCodeText adds one back. For example, "+44"
            // is stored as "44" and shown as "+44".
            if (code.startsWith("+")) {
                code = code.substring(1);
            }

            list.add(new CountryCodeItem(
                    code,
                    countryCode.getId(),
                    countryCode.getName(),
                    countryCode.getNumber(),
                    countryCode.getDisplaynumber(),
                    countryCode.getCalltype()
            ));
        }

        SelectCountryCodeFragment.show(this, list, true, REQUEST_COUNTRY_CODE);
    }

    /**
     * The return value goes back to ZMVerifyCodeView. It is false when there is no network, no
     * country or an empty normalized number. It is true once the request has been tried, even when
     * requestRealNameAuthSMS returns false and the failure message is shown.
     */
    @Override
    public boolean onClickSendCode() {
        if (!ZmPtUtils.checkNetworkOrShowDialog(this)) {
            return false;
        }

        CountryCodeItem countryCodeItem = selectedCountryCode;
        if (countryCodeItem == null) {
            return false;
        }

        String countryCode = countryCodeItem.countryCode;
        String phoneNumber = PhoneNumberUtils2.normalizeNumber(phoneNumberInput.getText().toString());

        if (StringUtils.isEmptyOrNull(countryCode) || StringUtils.isEmptyOrNull(phoneNumber)) {
            return false;
        }

        boolean succeed = ConfInstMgr.getInstance().getDefaultConfStatus().requestRealNameAuthSMS(countryCode, phoneNumber);
        if (succeed) {
            WaitingDialog.newInstance(R.string.zm_msg_waiting).show(getFragmentManager(), WaitingDialog.class.getName());
        } else {
            SimpleMessageDialog.newInstance(R.string.zm_msg_verify_phone_number_failed).show(getFragmentManager(), SimpleMessageDialog.class.getName());
        }
        return true;
    }

    /**
     * Empty input returns silently. Otherwise the keyboard is hidden, the network is checked, and
     * the WaitingDialog is shown before the native call so that onVerifyResult can find it by tag.
     */
    private void confirmRealNameAuth() {

        CountryCodeItem countryCodeItem = selectedCountryCode;
        if (countryCodeItem == null) {
            return;
        }

        String countryCode = countryCodeItem.countryCode;
        String phoneNumber = PhoneNumberUtils2.normalizeNumber(phoneNumberInput.getText().toString());
        String verifyCode = verifyCodeInput.getText().toString();

        if (StringUtils.isEmptyOrNull(countryCode) || StringUtils.isEmptyOrNull(phoneNumber) || StringUtils.isEmptyOrNull(verifyCode)) {
            return;
        }

        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(getActivity(), getView());
        }

        if (!ZmPtUtils.checkNetworkOrShowDialog(this)) {
            return;
        }

        WaitingDialog.newInstance(R.string.zm_msg_waiting).show(getFragmentManager(), WaitingDialog.class.getName());
        ConfInstMgr.getInstance().getDefaultConfStatus().onUserConfirmRealNameAuth(countryCode, phoneNumber, verifyCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Back and outside taps cannot close the dialog; only the close button or a result handler
        // ends it.
        setCancelable(false);

        View fragmentLayoutView = LayoutInflater.from(getActivity()).inflate(R.layout.zm_verify_phone_dialog, null, false);
        fragmentLayoutView.findViewById(R.id.btnClose).setOnClickListener(this);

        verifyCodeView = fragmentLayoutView.findViewById(R.id.zmVerifyCodeView);

        countryCodeButton = fragmentLayoutView.findViewById(R.id.btnCountryCode);
        countryCodeButton.setOnClickListener(this);

        phoneNumberInput = fragmentLayoutView.findViewById(R.id.edtNumber);
        verifyCodeInput = fragmentLayoutView.findViewById(R.id.edtCode);

        verifyButton = fragmentLayoutView.findViewById(R.id.btnVerify);
        verifyButton.setOnClickListener(this);

        signInToJoinText = fragmentLayoutView.findViewById(R.id.txtSignInToJoin);
        privacyText = fragmentLayoutView.findViewById(R.id.txtPrivacy);

        // On a fresh start the default country is used. After recreation the saved item is used,
        // falling back to the default when the key is missing.
        if (savedInstanceState == null) {
            setDefaultCountry();
        } else {
            selectedCountryCode = (CountryCodeItem) savedInstanceState.get("mSelectedCountryCode");
            if (selectedCountryCode == null) {
                setDefaultCountry();
            } else {
                updateCountryCodeText();
            }
        }

        setupSpannableText();

        // Registered last, once every view field is set; onDestroyView clears it.
        verifyCodeView.setmVerifyCodeCallBack(this);
        return fragmentLayoutView;
    }

    /**
     * Formats the privacy title into the tip text, then styles that substring bold, blue, 1.2
     * times the size and clickable. LinkMovementMethod is what lets the ClickableSpan receive
     * taps.
     */
    private void setupSpannableText() {

        String privacyStr = getString(R.string.zm_title_privacy_policy);
        String fullTipStr = getString(R.string.zm_lbl_cn_join_meeting_privacy_109213, privacyStr);
        StyledStringBuilder stringBuilder = new StyledStringBuilder(fullTipStr);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        int blueColor = getResources().getColor(R.color.zm_ui_kit_color_blue_0E71EB);
        stringBuilder.applyStyles(privacyStr, styleSpan, new ForegroundColorSpan(blueColor), new RelativeSizeSpan(1.2f), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClickPrivacy();
            }
        });
        privacyText.setText(stringBuilder);
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null && confContext.isPTLogin()) {
            signInToJoinText.setVisibility(View.GONE);
        } else {
            signInToJoinText.setVisibility(View.VISIBLE);

            String signInStr = getString(R.string.zm_alert_sign_in_to_join_title_87408);
            String fullSignInStr = getString(R.string.zm_lbl_already_have_verified_number_109213, signInStr);

            StyledStringBuilder stringBuilder1 = new StyledStringBuilder(fullSignInStr);
            StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD);
            int blueColor1 = getResources().getColor(R.color.zm_ui_kit_color_blue_0E71EB);
            stringBuilder1.applyStyles(signInStr, styleSpan1, new ForegroundColorSpan(blueColor1), new RelativeSizeSpan(1.2f), new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onSignInClicked();
                }
            });
            signInToJoinText.setText(stringBuilder1);
            signInToJoinText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        signInToJoinText.setVisibility(View.GONE);

        // A phone number change updates both send and verify enablement; a code change updates
        // only the verify button.
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //no-opt
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //no-opt
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateVerifyCodeState();
            }
        });

        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //no-opt
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //no-opt
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateVerifyButtonState();
            }
        });
    }

    private void updateVerifyButtonState() {
        // Guards against calls before onCreateView has assigned the views.
        if (verifyCodeInput == null || phoneNumberInput == null || verifyCodeView == null || verifyButton == null) {
            return;
        }

        String phoneNumberStr = PhoneNumberUtils2.normalizeNumber(phoneNumberInput.getText().toString());
        String verifyCode = verifyCodeInput.getText().toString();

        // A normalized number must be longer than four characters and the code exactly six. For
        // example, a 5-character number with "123456" enables the button, while a 5-digit code
        // disables it.
        boolean isVerifyEnabled = phoneNumberStr.length() > 4 && verifyCode.length() == 6;

        verifyButton.setEnabled(isVerifyEnabled);
    }

    private void updateVerifyCodeState() {
        if (verifyCodeInput == null || phoneNumberInput == null || verifyCodeView == null || verifyButton == null) {
            return;
        }

        String phoneNumberStr = PhoneNumberUtils2.normalizeNumber(phoneNumberInput.getText().toString());
        String verifyCode = verifyCodeInput.getText().toString();

        // A 4-character number disables both sending and verifying, whatever the code length.
        boolean isSendEnabled = phoneNumberStr.length() > 4;
        boolean isVerifyEnabled = verifyCode.length() == 6;

        verifyCodeView.setSendCodeEnabled(isSendEnabled);

        verifyButton.setEnabled(isSendEnabled && isVerifyEnabled);
    }

    private void onSignInClicked() {

    }

    /**
     * The URL comes from the conference context; with no context or an empty URL nothing opens.
     */
    private void onClickPrivacy() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }

        String privacyUrl = confContext.getRealNameAuthPrivacyURL();
        Logger2.e(getLogTag(), "onClickPrivacy, privacyUrl=" + privacyUrl);
        if (StringUtils.isEmptyOrNull(privacyUrl)) {
            return;
        }

        BrowserUtils.openUrl(this, privacyUrl, getString(R.string.zm_title_privacy_policy));
    }

    /**
     * Codes are stored without "+", so it is added here for display.
     */
    private void updateCountryCodeText() {
        if (selectedCountryCode == null) {
            return;
        }
        countryCodeButton.setText("+" + selectedCountryCode.countryCode);
    }

    @Override
    public void onDestroyView() {
        // Detaches the callback so the verify view cannot call back into this fragment after its
        // view is gone.
        if (verifyCodeView != null) {
            verifyCodeView.setmVerifyCodeCallBack(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.ZMDialog_NoTitle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreateView reads back when the fragment is recreated.
        outState.putSerializable("mSelectedCountryCode", selectedCountryCode);
    }
}
