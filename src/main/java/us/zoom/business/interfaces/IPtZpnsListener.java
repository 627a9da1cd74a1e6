package us.zoom.business.interfaces;

import androidx.annotation.Nullable;

import us.zoom.core.interfaces.ZmMarker;

/**
 * Push notifications of the main app.
 */
public interface IPtZpnsListener extends ZmMarker {
    void onPushNotifyClinicalNoteEvent(@Nullable String noteName, int noteFileStatus);
}
