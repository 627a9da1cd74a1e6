/*
 * Sets the contract of the control layer: subclasses expose their meeting control and status
 * containers, either of which may be null, and take share-out content changes.
 */
package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.control.BaseMeetingControlContainer;
import com.belrozo.videobox.conference.ui.container.control.MeetingStatusContainer;

import us.zoom.feature.shareout.data.ShareOutContentInfo;

/** The meeting control layer of the conference screen; each form factor's layout holds its own containers. */
public abstract class ZmBaseMainControlLayout extends FrameLayout {
    /**
     * Standard view constructors; the two-argument form is the one layout inflation calls with XML
     * attributes.
     */
    public ZmBaseMainControlLayout(@NonNull Context context) {
        super(context);
    }

    public ZmBaseMainControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmBaseMainControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public abstract BaseMeetingControlContainer getMeetingControlContainer();

    @Nullable
    public abstract MeetingStatusContainer getMeetingStatusContainer();

    /**
     * Each subclass decides where share-out changes go; the phone form hands them to its
     * camera-share buttons.
     */
    public abstract void onShareOutInfoChanged(@Nullable ShareOutContentInfo info);
}
