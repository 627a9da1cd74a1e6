package us.zoom.module.api;

/** What to do with a navigated fragment page. */
public enum PageAction {
    SHOW,
    REMOVE
}
