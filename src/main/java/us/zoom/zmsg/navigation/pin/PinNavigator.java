/*
 * Declares the entry points for showing a session's pinned messages, started either from a
 * fragment or inside a given FragmentManager.
 */
package us.zoom.zmsg.navigation.pin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * Entry point for showing pins.
 */
public interface PinNavigator {

    /**
     * The parameters match the PinNav constructor, and the session can be a group or a contact.
     */
    void showPinsFromFragment(@NonNull final Fragment fragment,
                              @Nullable final String sessionId,
                              final int requestCode);

    /**
     * Takes isGroup and the contact up front, which PinNav otherwise works out from sessionId.
     */
    void showPinsInManager(@NonNull final FragmentManager fragmentManager,
                           @Nullable final String sessionId,
                           final boolean isGroup,
                           @Nullable final ZmBuddyMetaInfo buddyMetaInfo,
                           final int requestCode);
}
