/*
 * Shows the preview video dialog before joining. showPreviewVideoDialog first dismisses any dialog
 * already under LOG_TAG, which doubles as the fragment tag. It then locks phones to portrait and
 * shows a new dialog. The layout differs for tablets, and both join buttons report clicks to this
 * dialog.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.newjoinflow.previewdialog.newui.ZmBaseNewConfUIPreviewVideoDialog;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

@Deprecated
public class ZmNewPreviewVideoDialog extends ZmBaseNewConfUIPreviewVideoDialog {

    private static final String LOG_TAG = "ZmNewPreviewVideoDialog";

    @Override
    protected int getLayoutResId() {
        return ZmDeviceUtils.isTabletNew(getContext()) ? R.layout.zm_preview_video_tablet : R.layout.zm_preview_video;
    }

    public static ZmNewPreviewVideoDialog showPreviewVideoDialog(ZMActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        dismissPreviewVideoDialog(fm);
        // Tablets keep their current orientation.
        if (!ZmDeviceUtils.isTabletNew(activity)) {
            // Android 8.0 gets sensor portrait instead of a fixed portrait orientation
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Created without arguments.
        ZmNewPreviewVideoDialog dialog = new ZmNewPreviewVideoDialog();
        dialog.show(fm, LOG_TAG);
        return dialog;
    }

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Left empty: starting the preview needs no extra step here.
     */
    @Override
    protected void onPreviewStarted() {

    }

    /**
     * Both layouts must contain btnJoinWithoutVideo and btnJoinWithVideo, because the views are
     * used without a null check. Only the without-video button fades on touch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v != null) {
            View btnWithoutVideo = v.findViewById(R.id.btnJoinWithoutVideo);
            UiUtils.enableFadeOnTouch(btnWithoutVideo);
            btnWithoutVideo.setOnClickListener(this);
            View btnWithVideo = v.findViewById(R.id.btnJoinWithVideo);
            btnWithVideo.setOnClickListener(this);
        }

        return v;
    }

    /**
     * A fragment of another type under LOG_TAG would fail the cast with a ClassCastException. With
     * no dialog present there is nothing to do.
     */
    public static void dismissPreviewVideoDialog(FragmentManager fm) {
        ZmNewPreviewVideoDialog dialog = (ZmNewPreviewVideoDialog) fm.findFragmentByTag(LOG_TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
