package com.belrozo.videobox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The page that walks a newly signed-in user through the permissions the app still needs. Callers open it with
 * the permissions to ask for, two strings handed through to the page, and the flow it is opened from (e.g.
 * "sign_in"). The guide pages themselves are not shown by anything in the tree: the page shows its layout and keeps its intent.
 */
public class PermissionGuideActivity extends ZMActivity {
    private static final String ARG_PERMISSIONS = "permissions";
    private static final String ARG_EXTRA_1 = "extra_1";
    private static final String ARG_EXTRA_2 = "extra_2";
    private static final String ARG_SOURCE = "source";

    public static void show(@Nullable Context context, @Nullable String[] permissions, @Nullable String extra1,
                            @Nullable String extra2, @Nullable String source) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(ARG_PERMISSIONS, permissions);
        intent.putExtra(ARG_EXTRA_1, extra1);
        intent.putExtra(ARG_EXTRA_2, extra2);
        intent.putExtra(ARG_SOURCE, source);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_app_permission_guide_layout);
    }
}
