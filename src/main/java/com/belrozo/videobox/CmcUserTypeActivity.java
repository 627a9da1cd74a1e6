/*
 * Lets a fragment open a full-screen picker for a user type, and get the chosen type back as the
 * activity result. show sends the current type, a user id and whether the meeting repeats as
 * intent extras, then starts the activity for a result. onCreate finishes at once if the mainboard
 * is missing or not initialized; otherwise it hosts ZmCmcUserTypePickerFragment on first creation.
 * onOkDone, when called, returns the type with RESULT_OK and finishes. Back presses go to the
 * picker fragment when it is found, and finish plays the reverse of the entry animation.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.schedule.ZmBaseCmcUserTypePickerFragment;
import com.belrozo.videobox.fragment.schedule.ZmCmcUserTypePickerFragment;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.utils.ActivityTransitionUtils;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.videomeetings.R;

public class CmcUserTypeActivity extends ZMActivity {
  public static final String TAG = "CmcUserTypeActivity";
  public static final String ARG_SELECT_CMC_USER_TYPE = "ARG_SELECT_CMC_USER_TYPE";
  public static final String RESULT_SELECT_CMC_USER_TYPE = "RESULT_SELECT_CMC_USER_TYPE";
  public static final String ARG_IS_REPEATED_MEETING = "ARG_IS_REPEATED_MEETING";

  /**
   * Does nothing when the fragment is null or has no activity, so no result arrives for
   * requestCode in that case.
   */
  public static void show(Fragment fragment, boolean isRepeatedMeeting, int requestCode, int cmcUserType, String cmcUserId) {
    if (fragment == null) {
      return;
    }
    FragmentActivity activity = fragment.getActivity();
    if (activity == null) {
      return;
    }

    Intent intent = new Intent(activity, CmcUserTypeActivity.class);
    intent.putExtra(ARG_SELECT_CMC_USER_TYPE, cmcUserType);
    intent.putExtra(ARG_IS_REPEATED_MEETING, isRepeatedMeeting);
    Logger2.log(TAG, " isRepeatedMeeting ==" + isRepeatedMeeting);
    // The literal key "arg_user_id" must match the one onCreate reads back.
    intent.putExtra("arg_user_id", cmcUserId);
    ActivityLauncher.startActivityForResult(fragment, intent, requestCode);
    // The slide-in from the bottom here is undone by the slide-out to the bottom in finish.
    ActivityTransitionUtils.overrideTransition(activity,
        R.anim.zm_slide_in_bottom, R.anim.zm_fade_out);
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    disableFinishActivityByGesture(true);

    Mainboard mainboard = ZmMainBoardMgr.getMainboard();
    // Finishing without setResult hands the caller the default RESULT_CANCELED.
    if (mainboard == null || !mainboard.isInitialized()) {
      finish();
      return;
    }
    // Only on first creation, so a recreated activity does not build the picker again.
    if (savedInstanceState == null) {

      Intent intent = getIntent();
      // A missing type extra reads as 0, and a missing repeat flag reads as false.
      int cmcUserType = intent.getIntExtra(CmcUserTypeActivity.ARG_SELECT_CMC_USER_TYPE, 0);
      String userId = intent.getStringExtra("arg_user_id");
      boolean isRepeatedMeeting = intent.getBooleanExtra(CmcUserTypeActivity.ARG_IS_REPEATED_MEETING, false);
      intent.putExtra(CmcUserTypeActivity.ARG_IS_REPEATED_MEETING, isRepeatedMeeting);
      ZmCmcUserTypePickerFragment.show(this, isRepeatedMeeting, cmcUserType, userId);
    }
    // Light status bar with white background unless the system is in night mode
    if (!UiUtils.isSystemNightMode()) {
      StatusBarUtils.applyStatusBarStyle(this, true, R.color.zm_white, StatusBarColorHelper.isStatusBarColorLocked(this));
    }
  }

  /**
   * The caller reads the chosen type under RESULT_SELECT_CMC_USER_TYPE when the result code is
   * RESULT_OK.
   */
  public void onOkDone(int type) {
    Logger2.log(TAG, ",onOkDone == type =" + type);
    Intent intent = new Intent();// 创建Intent对象
    intent.putExtra(RESULT_SELECT_CMC_USER_TYPE, type);// 把返回数据存入Intent
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void finish() {
    super.finish();
    // Runs after super.finish so this exit animation replaces the default one.
    ActivityTransitionUtils.overrideTransition(this,
        R.anim.zm_fade_in, R.anim.zm_slide_out_bottom);
  }


  @Override
  public void onBackPressed() {
    // The lookup tag is the base class name, so a fragment of any subclass added under that tag
    // handles back itself. In that case the activity's default back handling, which would finish
    // it, is skipped.
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(ZmBaseCmcUserTypePickerFragment.class.getName());
    if (fragment instanceof ZmBaseCmcUserTypePickerFragment) {
      ((ZmBaseCmcUserTypePickerFragment) fragment).onKeyBackPress();
    } else {
      super.onBackPressed();
    }
  }


}
