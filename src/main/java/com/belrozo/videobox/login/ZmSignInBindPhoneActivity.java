/*
 * Hosts the bind-phone fragment in its own activity. show opens it with a slide-in from the right,
 * and finish closes it with the mirror slide. onCreate finishes at once when the main service is
 * absent or its main board is not initialized. Otherwise, on a fresh start only, it copies the sns
 * type extra into the fragment's arguments and adds the fragment under its class name as tag. Back
 * presses reach that fragment through the same tag, so the tag used for adding and for lookup must
 * stay identical.
 */
package com.belrozo.videobox.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.bridge.ServiceBridge;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.videomeetings.R;
import com.belrozo.videobox.utils.ActivityTransitionUtils;

public class ZmSignInBindPhoneActivity extends ZMActivity {
  public static void show(ZMActivity activity, int snsType) {
    if (activity == null) {
      return;
    }

    Intent intent = new Intent(activity, ZmSignInBindPhoneActivity.class);
    // REORDER_TO_FRONT brings an existing instance of this activity forward instead of stacking a
    // second one.
    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.putExtra("login_sns_type", snsType);
    ActivityLauncher.startActivity(activity, intent);
    ActivityTransitionUtils.overrideTransition(activity, R.anim.zm_slide_in_right,
            R.anim.zm_slide_out_left);
  }

  @Override
  public void finish() {
    super.finish();
    ActivityTransitionUtils.overrideTransition(this, R.anim.zm_slide_in_left,
            R.anim.zm_slide_out_right);
  }

  @Override
  public void onBackPressed() {
    // check if there is an existing ZmSignInBindPhoneFragment
    Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(ZmSignInBindPhoneFragment.class.getName());
    // instanceof is also false for a null lookup, so back falls through to the default behaviour
    // when no fragment was added, e.g. after the early finish in onCreate.
    if (existingFragment instanceof ZmSignInBindPhoneFragment) {
      ((ZmSignInBindPhoneFragment) existingFragment).onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    disableFinishActivityByGesture(true);

    StatusBarUtils.applyStatusBarStyle(this, !UiUtils.isSystemNightMode(), R.color.zm_white, StatusBarColorHelper.isStatusBarColorLocked(this));

    if (!ZmDeviceUtils.isTabletNew(this)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);

    if (iMainService == null || !iMainService.isMainBoardInitialized()) {
      finish();
      return;
    }
    Intent intent = getIntent();
    // Skipped on recreation because the fragment manager restores the fragment added before;
    // adding it again would stack a duplicate.
    if (savedInstanceState == null) {
      ZmSignInBindPhoneFragment mFragment = new ZmSignInBindPhoneFragment();
      Bundle bundle = new Bundle();
      // 102 is the fallback when the extra is missing, the same value as the fragment's own
      // default.
      bundle.putInt("login_sns_type", intent.getIntExtra("login_sns_type", 102));
      mFragment.setArguments(bundle);
      new FragmentOperator(getSupportFragmentManager())
              .execute(transaction -> {
                transaction.setReorderingAllowed(true);
                transaction.addToContainerWithTag(android.R.id.content, mFragment, ZmSignInBindPhoneFragment.class.getName());
              });

    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
