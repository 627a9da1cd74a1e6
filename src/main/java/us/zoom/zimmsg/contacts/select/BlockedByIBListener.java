package us.zoom.zimmsg.contacts.select;

/** Told when a contact search result is withheld by an information barrier. */
public interface BlockedByIBListener {
    void onBlockedByIB();
}
