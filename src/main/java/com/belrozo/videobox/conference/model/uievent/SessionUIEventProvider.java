/*
 * Declares the same three lookups as ActivityUIEventProvider without an activity argument: an
 * observer and a state per ZmUISessionType, plus one registry. Each lookup may return null.
 */
package com.belrozo.videobox.conference.model.uievent;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.state.ConfStateHolder;

public interface SessionUIEventProvider {
    @Nullable
    ConfInnerMsgObserver getConfInnerMsgObserver(ZmUISessionType sessionType);

    @Nullable
    ConfEventHandlerRegistry getEventHandlerRegistry();

    @Nullable
    ConfStateHolder getConfState(ZmUISessionType sessionType);
}
