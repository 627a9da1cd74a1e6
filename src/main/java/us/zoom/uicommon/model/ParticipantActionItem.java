package us.zoom.uicommon.model;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Menu item acting on a meeting participant; the menu it was picked from is passed to performAction.
 */
public abstract class ParticipantActionItem extends MenuItem2 {

    public enum ParticipantActionFromType {
        PLIST,
        VIDEO_MENU
    }

    /**
     * Returns true when the action was handled (the callers then close their menu).
     */
    public abstract boolean performAction(@NonNull ParticipantActionFromType fromType, @NonNull Fragment fragment,
            int state, long userId, long id);
}
