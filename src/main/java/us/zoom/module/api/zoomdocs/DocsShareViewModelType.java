package us.zoom.module.api.zoomdocs;

/** The docs-sharing live data a caller observes. */
public enum DocsShareViewModelType {
    START,
    STOP,
    STATUS_CHANGE,
    REFRESH_SHARE_ICON,
    REFRESH_TOOLBAR
}
