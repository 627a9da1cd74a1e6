/*
 * Lets the user pick another multi-factor sign-in method and returns that choice to the activity
 * that launched it. show() puts the current method code and the serialized MultiFactorAuth into
 * the launch intent. onCreate reads them back from the intent on first launch, or from the saved
 * bundle after recreation, and onSaveInstanceState writes them again. On each resume, one panel is
 * shown for each method the MultiFactorAuth reports as set, except the method already in use.
 * Tapping a panel finishes with RESULT_OK and that method's code under "mfa_current_type".
 */
package com.belrozo.videobox.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.utils.ActivityTransitionUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.videomeetings.R;

public class ZmMFAMethodOptionActivity extends ZMActivity implements View.OnClickListener{
    private static final String TAG = "ZmMFAMethodOptionActivity";
    /**
     * Fetched in onCreate and used only to check that the main board is initialized before any UI
     * is built.
     */
    private IMainService mainService;

    private RelativeLayout panelAuthApp;
    private RelativeLayout panelRecovry;
    private RelativeLayout panelSMS;
    private RelativeLayout panelEmail;
    private ImageButton mBtnCancel;
    @Nullable
    private PTAppProtos.MultiFactorAuth mMultiFactorAuth;
    /**
     * Code of the method currently in use: 1 auth app, 2 SMS, 4 recovery code, 5 email, as onClick
     * maps them. It is 0 when the launch intent lacks the extra.
     */
    private int mCurrentType;
    /**
     * MFA_AUTH and MFA_TYPE are the saved-state keys, and ARG_MFA is the launch-intent key. The
     * literal "mfa_current_type" carries the method code both into this activity and back out in
     * the result.
     */
    private static final String MFA_AUTH = "mfa_auth";
    private static final String MFA_TYPE= "mfa_type";
    private static final String ARG_MFA = "ARG_MFA";

    /**
     * Ignores a null activity, but mfa must be non-null because toByteArray is called on it. The
     * choice comes back through the caller's onActivityResult under request code 11002.
     */
    public static void show(@Nullable ZMActivity activity, int currentType, PTAppProtos.MultiFactorAuth mfa) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ZmMFAMethodOptionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("mfa_current_type", currentType);
        intent.putExtra(ARG_MFA, mfa.toByteArray());
        ActivityLauncher.startActivityForResult(activity, intent, 11002);
        ActivityTransitionUtils.overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gesture dismissal is off, so only back, the back button or a panel tap closes the
        // screen.
        this.disableFinishActivityByGesture(true);

        mainService = ServiceBridge.getInstance().getService(IMainService.class);
        // Phones are locked to portrait, while tablets keep free rotation.
        if (!ZmDeviceUtils.isTabletNew(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Without an initialized main service the screen closes before reading any MFA data.
        if (mainService == null || mainService.isMainBoardInitialized() == false) {
            finish();
            return;
        }
        //change status bar color
        StatusBarUtils.applyStatusBarStyle(this, !UiUtils.isSystemNightMode(),
            R.color.zm_white, StatusBarColorHelper.isStatusBarColorLocked(this));

        // Inflated without a parent and installed with setContentView only after the fields are
        // bound.
        View view = LayoutInflater.from(this).inflate(R.layout.zm_layout_mfa_try_another_bottom_sheet, null, false);
        // A fresh launch reads the intent, and a recreation reads the bundle written by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            getMultiFactorAuthFromIntent(intent);
        } else {
            getMultiFactorAuthFromSaveInstance(savedInstanceState);
        }
        if (mMultiFactorAuth == null) {
            return;
        }
        mBtnCancel = (ImageButton) view.findViewById(R.id.btnBack);
        panelAuthApp = view.findViewById(R.id.panelAuthApp);
        panelRecovry = view.findViewById(R.id.panelRecovry);
        panelSMS = view.findViewById(R.id.panelSMS);
        panelEmail = view.findViewById(R.id.panelEmail);
        panelAuthApp.setOnClickListener(this);
        panelRecovry.setOnClickListener(this);
        panelSMS.setOnClickListener(this);
        panelEmail.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * get mfa request from saved bundle.
     * @param savedInstanceState the saved bundle. won't be null.
     */
    private void getMultiFactorAuthFromSaveInstance(Bundle savedInstanceState) {
        // Any exception from parsing is logged and leaves both fields unchanged, so on a first
        // launch mMultiFactorAuth stays null.
        try {
            mMultiFactorAuth = PTAppProtos.MultiFactorAuth.parseFrom(
                savedInstanceState.getByteArray(MFA_AUTH));
            mCurrentType = savedInstanceState.getInt(MFA_TYPE);
        } catch (Exception e) {
            Logger2.error(TAG, "getMultiFactorAuthFrom savedInstanceState: Exception " + e);
        }
    }
    /**
     * get mfa request from intent. maybe nullable.
     */
    private void getMultiFactorAuthFromIntent(Intent intent) {
        try {
            mMultiFactorAuth = PTAppProtos.MultiFactorAuth.parseFrom(
                intent.getByteArrayExtra(ARG_MFA));
            mCurrentType = intent.getIntExtra("mfa_current_type", 0);
        } catch (Exception e) {
            Logger2.error(TAG, "getMultiFactorAuthFromIntent: Exception " + e);
        }
    }

    public int getCurrentType() {
        return mCurrentType;
    }

    /**
     * Each isXEnabled check returns false while no MultiFactorAuth was parsed.
     */
    public boolean isAuthAppEnabled() {
        if (mMultiFactorAuth != null) {
            return mMultiFactorAuth.getAuthAppSet();
        }
        return false;
    }

    public boolean isSmsEnabled() {
        if (mMultiFactorAuth != null) {
            return mMultiFactorAuth.getSmsSet();
        }
        return false;
    }

    public boolean isEmailEnabled() {
        if (mMultiFactorAuth != null) {
            return mMultiFactorAuth.getEmailSet();
        }
        return false;
    }

    public boolean isRecoveryEnabled() {
        if (mMultiFactorAuth != null) {
            return mMultiFactorAuth.getRecoveryCodeSet();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the panels every time the screen returns to the foreground.
        updateUI();
    }

    private void updateUI() {
        // Example: with the auth app set and current type 2, the auth-app panel is visible. With
        // current type 1 it is gone, so the method in use is never offered again.
        panelAuthApp.setVisibility(isAuthAppEnabled() && getCurrentType() != 1 ? View.VISIBLE : View.GONE);
        panelRecovry.setVisibility(isRecoveryEnabled() && getCurrentType() != 4 ? View.VISIBLE : View.GONE);
        // The SMS panel is made visible only when a non-empty phone number exists, and that number
        // is inserted into the tip text.
        if (isSmsEnabled() && getCurrentType() != 2) {
            String phoneNumber = mMultiFactorAuth.getMfaPhoneNumber();
            if (!StringUtils.isEmptyOrNull(phoneNumber)) {
                String mfaSmsDesc = getString(R.string.zm_signin_choose_mfa_sms_verify_tip_916786, phoneNumber);
                TextView descTv = findViewById(R.id.zm_signin_mfa_sms_desc);
                descTv.setText(mfaSmsDesc);
                panelSMS.setVisibility(View.VISIBLE);
            }
        } else {
            panelSMS.setVisibility(View.GONE);
        }

        if (isEmailEnabled() && getCurrentType() != 5) {
            String mfaEmail = mMultiFactorAuth.getMfaEmail();
            // An empty or missing address hides the email panel even when email is set.
            if (!StringUtils.isEmptyOrNull(mfaEmail)) {
                String mfaEmailDesc = getString(R.string.zm_signin_choose_mfa_sms_verify_tip_916786, mfaEmail);
                TextView descTv = findViewById(R.id.zm_signin_mfa_email_desc);
                descTv.setText(mfaEmailDesc);
                panelEmail.setVisibility(View.VISIBLE);
            } else {
                panelEmail.setVisibility(View.GONE);
            }
        } else {
            panelEmail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each panel returns its method code, and the caller reads it from "mfa_current_type" in
        // the result intent.
        if (view == panelAuthApp) {
            Intent intent = new Intent();
            intent.putExtra("mfa_current_type", 1);
            setResult(RESULT_OK, intent);
            finish();
        } else if (view == panelRecovry) {
            Intent intent = new Intent();
            intent.putExtra("mfa_current_type", 4);
            setResult(RESULT_OK, intent);
            finish();
        } else if (view == panelSMS) {
            Intent intent = new Intent();
            intent.putExtra("mfa_current_type", 2);
            setResult(RESULT_OK, intent);
            finish();
        } else if (view == panelEmail) {
            Intent intent = new Intent();
            intent.putExtra("mfa_current_type", 5);
            setResult(RESULT_OK, intent);
            finish();
        } else if (view == mBtnCancel) {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes the same keys that getMultiFactorAuthFromSaveInstance reads back on recreation.
        outState.putSerializable("mfa_auth", mMultiFactorAuth.toByteArray());
        outState.putInt("mfa_type", mCurrentType);
        super.onSaveInstanceState(outState);
    }
}
