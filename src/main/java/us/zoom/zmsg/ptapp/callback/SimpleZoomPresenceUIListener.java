/*
 * Implements the presence listener interface with bodies that do nothing. The class is not
 * abstract, so it can also be instantiated directly as a listener that ignores every presence
 * event.
 */
package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.List;

/** Empty presence callbacks, so subclasses override only the ones they use. */
public class SimpleZoomPresenceUIListener implements ZoomPresenceUICallback.IZoomPresenceUIListener {
    @Override
    public void indicate_MobileOnlineBuddiesFromDB(List<String> buddyJids) {
    }

    @Override
    public void indicate_OnlineBuddies(List<String> buddyJids) {
    }

    @Override
    public void on_MyPresenceChanged(int presence, int OOOMessageType) {
    }

    @Override
    public void on_OOOTimeChanged(PTAppProtos.OOOCalendarStatus status) {
    }
}
