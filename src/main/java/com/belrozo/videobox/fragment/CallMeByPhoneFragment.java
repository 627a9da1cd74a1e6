/*
 * Fills the number and country code from preferences when the view is made, then wires the call,
 * hang-up, back and remember rows. A call saves or forgets the number, formats it with the saved
 * country's ISO code and starts a call-out through the default conference status, while hang-up
 * cancels through the conference app. updateCallButtons shows either the call button or the
 * hang-up button from the conference's calling-out flag; it runs after each action and from the
 * static status hook, which finds the shown screen by its tag. The binding is null once the view
 * is destroyed, so every method that touches views checks it first.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.CountryCodeItem;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.PhoneNumberUtils2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmCallmeByPhoneBinding;

/**
 * The "call me" screen of the meeting's audio sheet: the meeting calls the phone number entered here (read in
 * the call-me country saved under "callme.select_country") to connect my audio; "remember my number" keeps it
 * under "callme.phone_number" for the next time.
 */
public class CallMeByPhoneFragment extends ZMDialogFragment {

    /**
     * The tag under which show adds the screen is also the one onCallOutStatusChanged looks it up
     * by, so both must stay the same.
     */
    private static final String TAG = "CallMeByPhoneFragment";
    private static final String PREF_PHONE_NUMBER = "callme.phone_number";
    private static final String PREF_SELECT_COUNTRY = "callme.select_country";

    @Nullable
    private ZmCallmeByPhoneBinding binding;

    public static void show(@NonNull FragmentManager fragmentManager) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        // showNow commits at once, so a lookup by tag right after show already finds the screen.
        new CallMeByPhoneFragment().showNow(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = ZmCallmeByPhoneBinding.inflate(inflater, container, false);
        CountryCodeItem country = CountryCodeItem.readFromPreference(PREF_SELECT_COUNTRY);
        // A saved country code "44" shows as "+44"; with no saved country, or no code in it, the
        // field stays blank.
        binding.txtCountryCode.setText(country == null || country.countryCode == null ? "" : "+" + country.countryCode);
        String savedNumber = PreferenceUtil.readStringValue(PREF_PHONE_NUMBER, null);
        binding.edtNumber.setText(savedNumber == null ? "" : savedNumber);
        // The box starts checked only when a remembered number was read.
        binding.chkRememberMyNumber.setChecked(savedNumber != null);
        // Tapping anywhere on the remember row flips the checkbox.
        binding.rememberMyNumber.setOnClickListener(
                v -> binding.chkRememberMyNumber.setChecked(!binding.chkRememberMyNumber.isChecked()));
        binding.btnBack.setOnClickListener(v -> dismiss());
        binding.btnCall.setOnClickListener(v -> onClickCall());
        binding.btnHangup.setOnClickListener(v -> onClickHangup());
        updateCallButtons();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once this is null, clicks and status updates that arrive later return without touching
        // views.
        binding = null;
    }

    private void onClickCall() {
        if (binding == null) {
            return;
        }
        String number = binding.edtNumber.getText().toString().trim();
        // A number that is blank after trimming saves nothing and starts no call.
        if (number.isEmpty()) {
            return;
        }
        // With the box unchecked, null is stored in place of any remembered number; this happens
        // before the call starts, so the choice is kept even if no call can be made.
        PreferenceUtil.saveStringValue(PREF_PHONE_NUMBER, binding.chkRememberMyNumber.isChecked() ? number : null);
        CountryCodeItem country = CountryCodeItem.readFromPreference(PREF_SELECT_COUNTRY);
        // The country is read again at tap time; with none saved, a null ISO code is passed to the
        // formatter.
        String phoneNumber = PhoneNumberUtils2.formatPhoneNumber(number, country == null ? null : country.isoCountryCode);
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        // Without a default conference status no call-out starts, but the buttons are still
        // refreshed below.
        if (confStatus != null) {
            confStatus.startCallOut(phoneNumber);
        }
        updateCallButtons();
    }

    private void onClickHangup() {
        ZmPTApp.getInstance().getConfApp().cancelCallOut();
        updateCallButtons();
    }

    /** Call while no call-out runs, hang up while one does. */
    private void updateCallButtons() {
        if (binding == null) {
            return;
        }
        // The calling-out flag comes from the conference status object, not from the default
        // status used to start the call.
        CmmConfStatus confStatus = ConfInstMgr.getInstance().getConfStatusObj();
        boolean callingOut = confStatus != null && confStatus.isCallingOut();
        binding.btnCall.setVisibility(callingOut ? View.GONE : View.VISIBLE);
        binding.btnHangup.setVisibility(callingOut ? View.VISIBLE : View.GONE);
    }

    /** After a call-out status change: the screen shown under its tag closes once the call joined, else its buttons update. */
    public static void onCallOutStatusChanged(@NonNull FragmentManager fragmentManager, boolean joined) {
        androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (!(fragment instanceof CallMeByPhoneFragment)) {
            return;
        }
        // A joined call closes the screen; any other change only swaps the buttons, so after a
        // failed or ended call the call button shows again.
        if (joined) {
            ((CallMeByPhoneFragment) fragment).dismiss();
        } else {
            ((CallMeByPhoneFragment) fragment).updateCallButtons();
        }
    }
}
