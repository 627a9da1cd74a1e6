package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** The messenger's contact groups (the messenger's getBuddyGroupHelper). */
public class BuddyGroupHelper {
    /** The type of the user's own contact groups (as the contacts lists test it). */
    private static final int TYPE_PERSONAL = 500;

    private final MessengerInstance inst;

    public BuddyGroupHelper(@NonNull MessengerInstance inst) {
        this.inst = inst;
    }

    /** The user's own contact groups, in the engine's order. */
    @NonNull
    public List<MMZoomBuddyGroup> getPersonalGroups() {
        List<MMZoomBuddyGroup> result = new ArrayList<>();
        ZoomMessenger messenger = inst.getZoomMessenger();
        if (messenger == null) {
            return result;
        }
        int count = messenger.getBuddyGroupCount();
        for (int i = 0; i < count; i++) {
            ZoomBuddyGroup group = messenger.getBuddyGroupAt(i);
            if (group != null && group.getType() == TYPE_PERSONAL) {
                result.add(MMZoomBuddyGroup.initWithZoomBuddyGroup(group));
            }
        }
        return result;
    }
}
