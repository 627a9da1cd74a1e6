package com.belrozo.videobox.confapp.meeting.actionsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

/**
 * The device test sheet the conference opens when the engine asks for the device wizard. No
 * layout in the resources is named for it, so its content is a plain empty view.
 */
public class DeviceTestActionSheet extends ZMBaseBottomSheetFragment {
    private static final String TAG = "DeviceTestActionSheet";

    public static void show(FragmentManager fm) {
        if (shouldShow(fm, TAG, null)) {
            new DeviceTestActionSheet().showNow(fm, TAG);
        }
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return new FrameLayout(inflater.getContext());
    }
}
