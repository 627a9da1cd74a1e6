/*
 * Routes a message-context jump, described by an MMContentMessageAnchorInfo, to IMThreadsFragment
 * through MsgContextActivityNav. This class only names that fragment and binds the route to the
 * MessengerModule instance.
 */
package us.zoom.zimmsg.navigation.model;

import androidx.annotation.NonNull;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.chats.IMThreadsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.thread.MsgContextActivityNav;

public class IMThreadsActivityRouter extends MsgContextActivityNav {
    public IMThreadsActivityRouter(@NonNull ZMActivity activity, @NonNull MMContentMessageAnchorInfo anchorInfo) {
        super(activity, anchorInfo);
    }

    @Override
    protected String getFragmentName() {
        return IMThreadsFragment.class.getName();
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
