package us.zoom.zimmsg.filecontent;

/** Tabs of the team chat search; the ordinals are the search types of IMSearchTabFragment. */
public enum ZmSearchTabType {
    ALL,
    CONTACTS,
    CHANNELS,
    MESSAGES,
    FILES
}
