package com.belrozo.videobox.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.model.ParticipantActionItem;

/** Video-menu action on the gallery, pinned video or shared screen; items sort in GalleryVideoAction order. As with PListActionItem, no action's handling is present in the tree yet, so performAction reports every action as unhandled. */
public class GalleryVideoActionItem extends ParticipantActionItem implements Comparable<GalleryVideoActionItem> {

    public enum GalleryVideoAction {
        ITEM_SCALE_SHARE_SCREEN, ITEM_NEXT_SCREEN, ITEM_PREVIOUS_SCREEN, ITEM_REORDER_GALLERY, ITEM_RESET_GALLERY_ORDER,
        ITEM_REMOVE_PIN, ITEM_REPLACE_PIN, ITEM_PIN
    }

    @NonNull
    private final GalleryVideoAction galleryVideoAction;

    public GalleryVideoActionItem(@NonNull GalleryVideoAction action, String label, int textColor) {
        galleryVideoAction = action;
        setAction(action.ordinal());
        setLabel(label);
        setTextColor2(textColor);
    }

    @Override
    public int compareTo(@NonNull GalleryVideoActionItem other) {
        return galleryVideoAction.compareTo(other.galleryVideoAction);
    }

    @Override
    public boolean performAction(@NonNull ParticipantActionFromType fromType, @NonNull Fragment fragment, int state,
            long userId, long id) {
        return false;
    }
}
