package us.zoom.module.api.zoomdocs;

/** Which docs-sharing tip dialog to show. */
public enum DocsShareDialogType {
    NO_HOST_FOR_DOCS_TO_NORMAL
}
