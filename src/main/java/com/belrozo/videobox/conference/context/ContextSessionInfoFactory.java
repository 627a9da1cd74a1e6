/*
 * Builds the ConfContext that ConfContextManager asks for, given the session type and the
 * activity's group. Dialog sessions depend on the group, while the other types ignore it. Each
 * call returns a new session wired to the nodes passed in.
 */
package com.belrozo.videobox.conference.context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.uisession.GeneralUISession;
import com.belrozo.videobox.conference.context.uisession.MainDialogSession;
import com.belrozo.videobox.conference.context.uisession.SimpleDialogSession;
import com.belrozo.videobox.conference.context.uisession.VideoEffectsSession;
import com.belrozo.videobox.conference.context.uisession.viewgroup.GroupUISession;
import com.belrozo.videobox.conference.model.uievent.ConfInnerMsgNode;
import com.belrozo.videobox.conference.state.ConfUIEventsNode;

import us.zoom.plist.uisession.PListDialogSession;

/**
 * Builds the session of a given type for an activity's context group. A null group is the
 * meeting's own activity, whose dialogs are run by MainDialogSession.
 */
public class ContextSessionInfoFactory extends UISessionAbstractFactory {

    @NonNull
    public static ContextSessionInfoFactory create() {
        // A new factory for each call; it holds no state, so separate instances behave the same.
        return new ContextSessionInfoFactory();
    }

    @Override
    @NonNull
    public ConfContext createContext(@Nullable ZmContextGroupSessionType group, @NonNull ZmUISessionType type,
            @NonNull ConfUIEventsNode uiEventsNode, @NonNull ConfInnerMsgNode innerMsgNode) {
        switch (type) {
            case Dialog:
                // This check runs before the null check, so a plist group always gets
                // PListDialogSession.
                if (group == ZmContextGroupSessionType.CONF_PLIST) {
                    return new PListDialogSession(uiEventsNode, innerMsgNode);
                }
                // A null group gets MainDialogSession; any other non-plist group, CONF_NORMAL
                // included, gets SimpleDialogSession.
                return group == null ? new MainDialogSession(uiEventsNode, innerMsgNode)
                        : new SimpleDialogSession(uiEventsNode, innerMsgNode);
            case Video_Effects:
                return new VideoEffectsSession(uiEventsNode, innerMsgNode);
            case View:
                return new GroupUISession(uiEventsNode, innerMsgNode);
            default:
                // Any session type not listed above, for any group, falls back to
                // GeneralUISession.
                return new GeneralUISession(uiEventsNode, innerMsgNode);
        }
    }
}
