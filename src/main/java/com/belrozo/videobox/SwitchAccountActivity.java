/*
 * Passes a title string resource and a bottom-area flag through intent extras. onCreate reads them
 * back with defaults and hands them to SwitchAccountFragment.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.belrozo.videobox.fragment.SwitchAccountFragment;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Hosts SwitchAccountFragment for switching or signing out of accounts; pageName is the title
 * string (switch account or sign out). A requestCode of -1 starts it without a result.
 */
public class SwitchAccountActivity extends ZMActivity {
    private static final String ARG_PAGE_NAME = "pageName";
    private static final String ARG_SHOW_BOTTOM = "showBottom";

    public static void show(@NonNull ZMActivity activity, @StringRes int pageName, boolean showBottom, int requestCode) {
        Intent intent = new Intent(activity, SwitchAccountActivity.class);
        intent.putExtra(ARG_PAGE_NAME, pageName);
        intent.putExtra(ARG_SHOW_BOTTOM, showBottom);
        if (requestCode == -1) {
            ActivityLauncher.startActivity(activity, intent);
        } else {
            ActivityLauncher.startActivityForResult(activity, intent, requestCode);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, because after recreation the fragment already exists and would
        // otherwise be added twice.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // When the extras are missing, the title falls back to the switch-account string and
            // showBottom falls back to true.
            int pageName = intent.getIntExtra(ARG_PAGE_NAME, R.string.zm_btn_switch_account);
            boolean showBottom = intent.getBooleanExtra(ARG_SHOW_BOTTOM, true);
            SwitchAccountFragment.show(this, pageName, showBottom);
        }
    }
}
