/*
 * Hosts ZmPhoneEmailLoginFragment for phone or email sign-in. show() puts the login type,
 * supported login types, account and a customization bundle into the intent, and onCreate copies
 * them into the fragment's arguments. The fragment is added only on first creation, because after
 * recreation the fragment manager restores it with its arguments. finish() plays a slide-back
 * transition that mirrors the slide-in from show().
 */
package com.belrozo.videobox.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.videomeetings.R;

import com.belrozo.videobox.utils.ActivityTransitionUtils;

public class ZmPhoneEmailLoginActivity extends ZMActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gesture dismissal is off, so the screen closes through back or finish() only.
        this.disableFinishActivityByGesture(true);
        StatusBarUtils.applyStatusBarStyle(this, !UiUtils.isSystemNightMode(),
                R.color.zm_white, StatusBarColorHelper.isStatusBarColorLocked(this));
        // Phones are locked to portrait, while tablets keep free rotation.
        if (!ZmDeviceUtils.isTabletNew(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        IMainService mainService = (IMainService)ServiceBridge.getInstance().getService(IMainService.class);
        // Without an initialized main service the activity closes before any fragment is added.
        if (mainService == null || !mainService.isMainBoardInitialized()){
            finish();
            return;
        }
        Intent intent = getIntent();
        // Skipped on recreation so a second fragment is not stacked over the restored one.
        if (savedInstanceState == null) {
            ZmPhoneEmailLoginFragment loginFragment = new ZmPhoneEmailLoginFragment();
            Bundle bundle = new Bundle();
            // Missing extras fall back to 102 for the login type and -1 for the supported types,
            // and a missing account or bundle is copied as null.
            bundle.putInt("login_sns_type",intent.getIntExtra("login_sns_type",102));
            bundle.putInt("support_login_type",intent.getIntExtra("support_login_type", -1));
            bundle.putString("login_account",intent.getStringExtra("login_account"));
            bundle.putBundle("loginCustomiedModel",
                    intent.getBundleExtra("loginCustomiedModel"));
            loginFragment.setArguments(bundle);
            FragmentOperator fragmentOperator = new FragmentOperator(getSupportFragmentManager());
            fragmentOperator.execute((transaction) -> {
                transaction.setReorderingAllowed(true);
                // Replaces the content area and tags the fragment by class name, which is the tag
                // dismissWaitDialog searches for.
                transaction.replaceInContainerWithTag(android.R.id.content, loginFragment, ZmPhoneEmailLoginFragment.class.getName());
            });
        }
    }

    private void dismissWaitDialog() {
        // Does nothing when no fragment with that tag is present or it has another type.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ZmPhoneEmailLoginFragment.class.getName());
        if (fragment instanceof ZmPhoneEmailLoginFragment) {
            ZmPhoneEmailLoginFragment phoneEmailLoginFragment = (ZmPhoneEmailLoginFragment)fragment;
            phoneEmailLoginFragment.dismissWaiting();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing slide, in from the left and out to the right,
        // reverses the opening one.
        ActivityTransitionUtils.overrideTransition(this, R.anim.zm_slide_in_left, R.anim.zm_slide_out_right);
    }

    public static void show(@Nullable ZMActivity activity, int type, int supportLoginType,
                            String phoneNumber, @Nullable Bundle loginCustomiedModel) {
        // A null activity is ignored and nothing is started.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ZmPhoneEmailLoginActivity.class);
        // REORDER_TO_FRONT brings an existing instance of this activity forward instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("login_sns_type", type);
        intent.putExtra("support_login_type", supportLoginType);
        intent.putExtra("login_account", phoneNumber);
        intent.putExtra("loginCustomiedModel", loginCustomiedModel);
        ActivityLauncher.startActivity(activity, intent);
        ActivityTransitionUtils.overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }
}
