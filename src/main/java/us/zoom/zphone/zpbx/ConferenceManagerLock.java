package us.zoom.zphone.zpbx;

/**
 * Monitor class that SipConferenceManager locks on while it creates its singleton.
 */
public final class ConferenceManagerLock {
    private ConferenceManagerLock() {
    }
}
