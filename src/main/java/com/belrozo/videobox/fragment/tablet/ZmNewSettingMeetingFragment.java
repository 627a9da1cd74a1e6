/*
 * Meeting settings variant that hides the drive-mode option and stores drive_mode_enabled as false
 * each time platform options update. Neither step runs when driveModeView is null.
 */
package com.belrozo.videobox.fragment.tablet;

import android.view.View;

import us.zoom.libtools.storage.PreferenceUtil;

public class ZmNewSettingMeetingFragment extends ZmBaseSettingMeetingFragment {

  private static final String TAG = "ZmNewSettingMeetingFragment";

  @Override
  protected void updatePlatformOptions() {
    if (driveModeView != null) {
      driveModeView.setVisibility(View.GONE);
      PreferenceUtil.saveBooleanValue("drive_mode_enabled", false);
    }
  }
}
