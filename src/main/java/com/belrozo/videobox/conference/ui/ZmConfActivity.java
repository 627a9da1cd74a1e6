package com.belrozo.videobox.conference.ui;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.container.control.MeetingStatusContainer;
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout;

import us.zoom.component.clientbase.uicore.compose.PageHost;
import us.zoom.videomeetings.R;

/** The conference activity the meeting screen runs in. */
public class ZmConfActivity extends ConfActivity implements PageHost {

    @Override
    public FragmentActivity getAttachedActivity() {
        return this;
    }

    @Override
    public void requestClosePage(Object closeParam) {
        finish();
    }

    /** The status container of the screen's control layout (R.id.end_layout); null while that layout is absent. */
    @Nullable
    public MeetingStatusContainer getMeetingStatusContainer() {
        ZmBaseMainControlLayout controlLayout = findViewById(R.id.end_layout);
        return controlLayout == null ? null : controlLayout.getMeetingStatusContainer();
    }

    /** The camera share's switch-camera button: my video moves to the next camera, as the toolbar's switch-camera button does. */
    public void clickSwitchCameraButton(View view) {
        ZmVideoMultiInstHelper.switchToNextCamera(true);
    }
}
