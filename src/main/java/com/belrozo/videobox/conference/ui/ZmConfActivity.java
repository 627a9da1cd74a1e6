package com.belrozo.videobox.conference.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ConfContextManager;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.container.control.MeetingStatusContainer;
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout;

import us.zoom.component.clientbase.uicore.compose.PageHost;
import us.zoom.feature.shareout.ui.fragment.ShareOutUiFragment;
import us.zoom.videomeetings.R;

/** The conference activity the meeting screen runs in. */
public class ZmConfActivity extends ConfActivity implements PageHost {

    /**
     * ConfProcessStateImpl leaves this activity out, so it reports its own lifecycle to ConfContextManager
     * (as SimpleInMeetingActivity does) under the null group of the meeting's own activity; its dialog
     * session (MainDialogSession) subscribes itself when it starts, so it is started here.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ConfContextManager.getInstance().onActivityCreated(this);
        super.onCreate(savedInstanceState);
        ConfContextManager.getInstance().getOrCreateContext(this, ZmUISessionType.Dialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ConfContextManager.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConfContextManager.getInstance().onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ConfContextManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConfContextManager.getInstance().onDestroy(this);
    }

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

    /**
     * The frame the share-out page last captured (what its annotation view gives as the share bitmap);
     * null while no share-out page is up or before its first capture.
     */
    @Nullable
    public Bitmap getShareBitmap() {
        ShareOutUiFragment fragment = findShareOutFragment(getSupportFragmentManager());
        return fragment == null ? null : fragment.getCaptureBitmap();
    }

    @Nullable
    private static ShareOutUiFragment findShareOutFragment(@NonNull FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof ShareOutUiFragment) {
                return (ShareOutUiFragment) fragment;
            }
            if (fragment.isAdded()) {
                ShareOutUiFragment child = findShareOutFragment(fragment.getChildFragmentManager());
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The meeting ends (ConfUIStatusMgr.finishConfActivities): the conference screen closes without its exit transition. */
    public void onBeforeEndConf() {
        finish(true);
    }
}
