/*
 * Home activity whose navigation bar is built by a ZmNavigationBarConfigure that it owns for its
 * lifetime. onCreate injects fields, sets the layout, then creates and configures the configurer
 * and restores its saved state if there is any. onSaveInstanceState and onDestroy pass saving and
 * release on to the same object. The static show methods start the activity with reorder or
 * clear-top flags, and the tab setters only store a requested initial tab code and bundle.
 */
package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.autowired.IMActivityInjector;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Home screen: the navigation bar and its tabs, configured by ZmNavigationBarConfigure.
 */
public class IMActivity extends ZMActivity {
    /**
     * Each action is prefixed with the class name so it stays distinct from other apps' actions.
     */
    public static final String ACTION_SHOW_UNREAD_MESSAGE_MM = IMActivity.class.getName() + ".action.SHOW_UNREAD_MESSAGE_MM";
    public static final String ACTION_SHOW_NEW_MAIL = IMActivity.class.getName() + ".action.SHOW_NEW_MAIL";
    public static final String ACTION_SHOW_NEW_ZOOM_EVENT = IMActivity.class.getName() + ".action.SHOW_NEW_ZOOM_EVENT";
    public static final String ACTION_OPEN_DEEPLINK_PAGE = IMActivity.class.getName() + ".action.OPEN_DEEPLINK_PAGE";

    @Nullable
    private String initSelectedTabCode;
    @Nullable
    private Bundle initSelectedTabBundle;
    @Nullable
    private ZmNavigationBarConfigure navigationBarConfigure;

    /** Brings the home screen up; with clearTop the screens above it are closed. */
    public static void show(@NonNull Context context, boolean clearTop) {
        Intent intent = new Intent(context, IMActivity.class);
        // With clearTop, the activities above an existing instance close and that instance
        // receives the intent instead of being recreated. Without it, an existing instance is only
        // moved to the front.
        intent.addFlags(clearTop ? Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                : Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ActivityLauncher.startActivity(context, intent);
    }

    /** Opens the home screen with a customized sign-in (ZmLoginCustomiedModel builders make the bundle). */
    public static void showForLoginCustomiedModel(@NonNull Context context, @NonNull Bundle customiedParams) {
        Intent intent = new Intent(context, IMActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Each entry of customiedParams becomes a top-level extra of the intent.
        intent.putExtras(customiedParams);
        ActivityLauncher.startActivity(context, intent);
    }

    public void setInitSelectedTabCode(@Nullable String initSelectedTabCode) {
        this.initSelectedTabCode = initSelectedTabCode;
    }

    public void setInitSelectedTabBundle(@Nullable Bundle initSelectedTabBundle) {
        this.initSelectedTabBundle = initSelectedTabBundle;
    }

    public void onAddressBookEnabled(boolean enabled) {
        // Only enabling triggers a refresh; disabling, or an event before onCreate, leaves the bar
        // as it is.
        if (enabled && navigationBarConfigure != null) {
            navigationBarConfigure.refresh();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout and the configurer are created, so injected fields are
        // set by the time the configurer is built.
        IMActivityInjector.inject(this);
        setContentView(R.layout.navigation_container);
        navigationBarConfigure = new ZmNavigationBarConfigure(this);
        // configure runs before restoreState so the saved state is applied to a bar that already
        // exists.
        navigationBarConfigure.configure();
        if (savedInstanceState != null) {
            navigationBarConfigure.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (navigationBarConfigure != null) {
            navigationBarConfigure.saveState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the activity is still in place.
        if (navigationBarConfigure != null) {
            navigationBarConfigure.release();
        }
        super.onDestroy();
    }
}
