/*
 * Lets a fragment open a picker over a list of companion privilege items and get back the one
 * chosen. show puts the list in the intent as a parcelable array list and starts the activity for
 * a result with a slide-in animation. onCreate finishes early when the mainboard is absent or not
 * initialized, and applies a light status bar outside night mode. On first creation it hands the
 * list to ZmCompanionPrivilegeFragment. onOkDone returns the chosen item with RESULT_OK and
 * finishes, and back presses go to that fragment when it is attached.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.fragment.schedule.ZmCompanionPrivilegeFragment;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.utils.ActivityTransitionUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.videomeetings.R;

public class CompanionPrivilegeOptionActivity extends ZMActivity {

  public static final String ARG_COMPANION_PRIVILEGE_LIST = "ARG_COMPANION_PRIVILEGE_LIST";
  public static final String RESULT_SELECT_COMPANION_PRIVILEGE_ITEM = "RESULT_SELECT_COMPANION_PRIVILEGE_ITEM";

  public static void show(Fragment fragment, int requestCode, List<CompanionPrivilegeItem> optionList) {
    if (fragment == null) {
      return;
    }
    FragmentActivity activity = fragment.getActivity();
    if (activity == null) {
      return;
    }

    Intent intent = new Intent(activity, CompanionPrivilegeOptionActivity.class);
    // The cast needs the caller's list to be an ArrayList; any other List type throws
    // ClassCastException. A null list passes through as a null extra.
    intent.putParcelableArrayListExtra(ARG_COMPANION_PRIVILEGE_LIST, (ArrayList<? extends Parcelable>) optionList);
    ActivityLauncher.startActivityForResult(fragment, intent, requestCode);
    ActivityTransitionUtils.overrideTransition(activity,
        R.anim.zm_slide_in_bottom, R.anim.zm_fade_out);
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    disableFinishActivityByGesture(true);

    Mainboard mainboard = ZmMainBoardMgr.getMainboard();
    // Finishing here without setResult gives the caller RESULT_CANCELED.
    if (mainboard == null || !mainboard.isInitialized()) {
      finish();
      return;
    }
    // Light status bar with white background unless the system is in night mode
    if (!UiUtils.isSystemNightMode()) {
      StatusBarUtils.applyStatusBarStyle(this, true, R.color.zm_white,
          StatusBarColorHelper.isStatusBarColorLocked(this));
    }

    // On recreation the fragment manager restores the picker, so the list is read and shown only
    // on first creation.
    if (savedInstanceState == null) {

      Intent intent = getIntent();
      ArrayList<CompanionPrivilegeItem> optionList = intent.getParcelableArrayListExtra(ARG_COMPANION_PRIVILEGE_LIST);
      // For example, show called with a null list leaves the extra null, and the fragment then
      // gets an empty list instead.
      if (optionList == null) {
        optionList = new ArrayList<>();
      }
      ZmCompanionPrivilegeFragment.show(this, optionList);
    }
  }

  public void onOkDone(CompanionPrivilegeItem optionItem) {
    Intent intent = new Intent();// 创建Intent对象
    // Stored as a Parcelable extra, so the caller reads it with getParcelableExtra under the same
    // key after checking for RESULT_OK.
    intent.putExtra(RESULT_SELECT_COMPANION_PRIVILEGE_ITEM, optionItem);// 把返回数据存入Intent
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void finish() {
    super.finish();
    // Reverses the bottom slide-in that show started.
    ActivityTransitionUtils.overrideTransition(this,
        R.anim.zm_fade_in, R.anim.zm_slide_out_bottom);
  }


  @Override
  public void onBackPressed() {
    // When the privilege fragment is attached it decides what back does, and the activity does not
    // finish through the default path.
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(ZmCompanionPrivilegeFragment.class.getName());
    if (fragment instanceof ZmCompanionPrivilegeFragment) {
      ((ZmCompanionPrivilegeFragment) fragment).handleBackPress();
    } else {
      super.onBackPressed();
    }
  }

}
