/*
 * Screen that hosts ZmDataRegionsOptionFragment for picking data regions and hands the pick back
 * to the launching fragment. show puts the current DataRegionsParcelItem and a key into the intent
 * and starts it for a result. onCreate forwards both extras to the fragment, and onOkDone sets the
 * chosen item as the result and closes. The bottom slide-in played at launch is mirrored by
 * finish, which slides the screen back out.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.schedule.ZmDataRegionsOptionFragment;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.utils.ActivityTransitionUtils;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.videomeetings.R;

/**
 * Full-screen host for choosing the data center regions. The choice goes back to the caller under RESULT_SELECT_DATA_REGIONS_ITEM.
 */
public class DataRegionsOptionActivity extends ZMActivity {

  public static final String ARG_SELECT_DATA_REGIONS_ITEM = "ARG_SELECT_DATA_REGIONS_ITEM";
  public static final String ARG_USER_ID = "ARG_USER_ID";
  public static final String RESULT_SELECT_DATA_REGIONS_ITEM = "RESULT_SELECT_DATA_REGIONS_ITEM";

  public static void show(Fragment fragment, int requestCode, DataRegionsParcelItem regionsItem, String key) {
    // Without a fragment, or with one no longer attached to an activity, there is nothing to
    // launch from, so the call returns without doing anything.
    if (fragment == null) {
      return;
    }
    FragmentActivity activity = fragment.getActivity();
    if (activity == null) {
      return;
    }

    Intent intent = new Intent(activity, DataRegionsOptionActivity.class);
    intent.putExtra(ARG_SELECT_DATA_REGIONS_ITEM, regionsItem);
    intent.putExtra(ARG_USER_ID, key);
    // The fragment, not its activity, is passed with requestCode as the receiver of the result.
    ActivityLauncher.startActivityForResult(fragment, intent, requestCode);
    ActivityTransitionUtils.overrideTransition(activity,
        R.anim.zm_slide_in_bottom, R.anim.zm_fade_out);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    disableFinishActivityByGesture(true);

    Mainboard mainboard = ZmMainBoardMgr.getMainboard();
    // If the main board is missing or not initialized, the screen closes before any UI is set up;
    // the overridden finish still plays the exit animation.
    if (mainboard == null || !mainboard.isInitialized()) {
      finish();
      return;
    }
    // The status bar is styled with zm_white only in light mode; in night mode it is left as is.
    if (!UiUtils.isSystemNightMode()) {
      StatusBarUtils.applyStatusBarStyle(this, true, R.color.zm_white,
          StatusBarColorHelper.isStatusBarColorLocked(this));
    }

    // On recreation the fragment manager restores the fragment itself, so showing it again would
    // add a second copy.
    if (savedInstanceState == null) {
      Intent intent = getIntent();
      ZmDataRegionsOptionFragment.show(this, intent.getParcelableExtra(ARG_SELECT_DATA_REGIONS_ITEM), intent.getStringExtra(ARG_USER_ID));
    }
  }

  /**
   * Sets RESULT_OK with the choice and closes the activity.
   */
  public void onOkDone(DataRegionsParcelItem item) {
    Intent intent = new Intent();
    intent.putExtra(RESULT_SELECT_DATA_REGIONS_ITEM, item);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void finish() {
    // The transition is set after super.finish so the exit animation replaces the default one.
    // This holds for every close, including the early one in onCreate.
    super.finish();
    ActivityTransitionUtils.overrideTransition(this,
        R.anim.zm_fade_in, R.anim.zm_slide_out_bottom);
  }
}
