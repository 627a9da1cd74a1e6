package com.belrozo.videobox.conference.ui.dialog;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;

import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Base of the dialogs about one meeting user. The user event hooks do nothing here; a dialog that
 * reacts to them overrides them.
 */
public abstract class ZmBaseUserDialogFragment extends ZMDialogFragment {

    /** The user the dialog is about; 0 when there is none. */
    protected long userId;

    protected void onUiEvent(int columns, List<Long> userIds) {
    }

    /** Returns whether the events were handled; nothing is handled here. */
    protected boolean handleUserEvents(int confInstType, List<ZmConfUserEventInfo> userEvents) {
        return false;
    }

    protected void handleUserStatusChanged(int confInstType, long userId) {
    }

    protected void handlePromoteOrDowngrade(long userId) {
    }
}
