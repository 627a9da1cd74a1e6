/*
 * Wraps a bound ZmBaseMainControlLayout so that callers can reach its meeting-control and
 * meeting-status containers through the MeetingControlHost getters. Both getters return null until
 * bindView has run and again after unbindView. The activity-result, permission-result and
 * configuration callbacks only log and, where a boolean is returned, report the event as not
 * handled. Subclasses must supply touch handling.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.ui.view.ActivityEventHandler;
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout;

import us.zoom.core.helper.Logger2;

public abstract class BaseMainControlContainer extends BaseContainer implements ActivityEventHandler, MeetingControlHost {

    protected ZmBaseMainControlLayout mainControlLayout;

    @Override
    public void bindView(@NonNull ViewGroup root) {
        super.bindView(root);
        // The cast throws ClassCastException for any other root type, so bindView must be given a
        // ZmBaseMainControlLayout.
        mainControlLayout = (ZmBaseMainControlLayout) root;
    }

    @CallSuper
    @Override
    public void unbindView() {
        super.unbindView();
        // Once this is cleared, both container getters return null instead of reading from a
        // detached layout.
        mainControlLayout = null;
    }

    public abstract boolean onTouchEvent(View view, MotionEvent event);

    @Override
    public BaseMeetingControlContainer getMeetingControlContainer() {
        return mainControlLayout == null ? null : mainControlLayout.getMeetingControlContainer();
    }

    @Override
    public MeetingStatusContainer getMeetingStatusContainer() {
        return mainControlLayout == null ? null : mainControlLayout.getMeetingStatusContainer();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.e(getLogTag(), "onActivityResult requestCode=%d resultCode=%d", requestCode, resultCode);
        // Returning false tells the caller that this container did not consume the result.
        return false;
    }

    @Override
    public boolean handleRequestPermissionResult(int requestCode, String permission, int grantResult) {
        Logger2.e(getLogTag(), "handleRequestPermissionResult requestCode=%d grantResult=%d permission=%s", requestCode, grantResult, permission);
        // False means the permission result is left for other handlers.
        return false;
    }

    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Logger2.e(getLogTag(), "onConfigurationChanged newConfig=%s", newConfig.toString());
    }
}
