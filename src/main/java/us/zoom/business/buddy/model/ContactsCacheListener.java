package us.zoom.business.buddy.model;

/** Told when the cache of the phone's contacts has been (re)loaded. */
public interface ContactsCacheListener {
    void onContactsCacheUpdated();
}
