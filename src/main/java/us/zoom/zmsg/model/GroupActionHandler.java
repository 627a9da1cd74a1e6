package us.zoom.zmsg.model;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * What a group action means for the local copy of the group's session. Action types as the
 * group listeners read them: 2 group deleted, 4 buddies removed, 5 buddy quit.
 */
public class GroupActionHandler {

    /**
     * True when the session is gone for the signed-in user: the group was deleted, the user was
     * removed from it, or the user quit it.
     */
    public static boolean shouldDeleteSession(@NonNull GroupAction groupAction, @NonNull MessengerInstance messengerInst) {
        int actionType = groupAction.getActionType();
        if (actionType == 2) {
            return true;
        }
        if (actionType == 4) {
            return groupAction.isMeInBuddies();
        }
        if (actionType == 5) {
            ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
            ZoomBuddy myself = zoomMessenger == null ? null : zoomMessenger.getMyself();
            return myself != null && StringUtils.isSameString(myself.getJid(), groupAction.getActionOwnerId());
        }
        return false;
    }
}
