/*
 * Owns three containers created with the layout. It binds all of them to this view on window
 * attach and unbinds them in reverse order on detach, so they are bound only while the view is in
 * a window. The control and status getters return those same instances, so they are never null
 * even though the base type allows null.
 */
package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.control.BaseMeetingControlContainer;
import com.belrozo.videobox.conference.ui.container.control.MeetingStatusContainer;
import com.belrozo.videobox.conference.ui.container.control.MobileMeetingControlContainer;
import com.belrozo.videobox.conference.ui.container.control.ShareCameraBtnContainer;

import us.zoom.feature.shareout.data.ShareOutContentInfo;

/**
 * The phone form of the meeting control layer: it binds the phone control bar, the meeting status panels and
 * the camera-share buttons to itself while attached, and hands share-out changes to the camera-share buttons.
 */
public class ZmMobileMainControlLayout extends ZmBaseMainControlLayout {

    /**
     * Created once per layout and kept across detach, so each reattach binds the same instances
     * again.
     */
    @NonNull
    private final MobileMeetingControlContainer meetingControlContainer = new MobileMeetingControlContainer();
    @NonNull
    private final MeetingStatusContainer meetingStatusContainer = new MeetingStatusContainer();
    @NonNull
    private final ShareCameraBtnContainer shareCameraBtnContainer = new ShareCameraBtnContainer();

    public ZmMobileMainControlLayout(@NonNull Context context) {
        super(context);
    }

    public ZmMobileMainControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmMobileMainControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bound after super.onAttachedToWindow, so the view is already attached when the
        // containers take it.
        meetingControlContainer.bindView(this);
        meetingStatusContainer.bindView(this);
        shareCameraBtnContainer.bindView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unbound in reverse bind order and before super.onDetachedFromWindow, while the view is
        // still attached.
        shareCameraBtnContainer.unbindView();
        meetingStatusContainer.unbindView();
        meetingControlContainer.unbindView();
        super.onDetachedFromWindow();
    }

    @Nullable
    @Override
    public BaseMeetingControlContainer getMeetingControlContainer() {
        return meetingControlContainer;
    }

    @Nullable
    @Override
    public MeetingStatusContainer getMeetingStatusContainer() {
        return meetingStatusContainer;
    }

    @Override
    public void onShareOutInfoChanged(@Nullable ShareOutContentInfo info) {
        // Only the camera-share buttons receive share-out changes; the control and status
        // containers are not told.
        shareCameraBtnContainer.updateShareState(info);
    }
}
