package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.view.KeyEvent;

import com.belrozo.videobox.conference.viewmodel.model.ui.UIStatusInfo;

/**
 * Host side of the meeting controls, exposing the control and status containers and an optional
 * key hook.
 */
public interface MeetingControlHost {

    void initContainer(Context context, UIStatusInfo uiStatusInfo, boolean flag);

    BaseMeetingControlContainer getMeetingControlContainer();

    MeetingStatusContainer getMeetingStatusContainer();

    /** Returns whether the key event was consumed; nothing is consumed by default. */
    default boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
