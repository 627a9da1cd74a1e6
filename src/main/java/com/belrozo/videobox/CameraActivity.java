package com.belrozo.videobox;

import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The in-app camera page the SMS input opens for a photo (result extra "imagePath"; result code 10 makes the
 * caller fall back to the system capture intent). Only the page and its res-sdk layout are here: the capture
 * itself is not rebuilt.
 */
public class CameraActivity extends ZMActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
    }
}
