/*
 * Declares lookups answered per ZMActivity: a message observer and conference state chosen by
 * ZmUISessionType, and one event handler registry. Each lookup may return null.
 */
package com.belrozo.videobox.conference.model.uievent;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.state.ConfStateHolder;

import us.zoom.uicommon.activity.ZMActivity;

public interface ActivityUIEventProvider {
    @Nullable
    ConfInnerMsgObserver getConfInnerMsgObserver(ZMActivity activity, ZmUISessionType sessionType);

    @Nullable
    ConfEventHandlerRegistry getEventHandlerRegistry(ZMActivity activity);

    @Nullable
    ConfStateHolder getConfState(ZMActivity activity, ZmUISessionType sessionType);
}
