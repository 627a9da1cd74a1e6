package us.zoom.business.interfaces;

/** Told on each tick of a meeting user-event countdown: the event type and the time left in ms. */
public interface UserEventTickListener {
    void onTick(int type, long remainingMs);
}
