/*
 * A closed set of sixteen singleton options for sharing content out, each carrying a fixed
 * upper-case string passed to the base constructor. Callers read that string through content or
 * getLabel. toString names the Kotlin object instead, so logs and labels differ for the same
 * option.
 */
package us.zoom.share.base.data

sealed class ShareOutOptionType(val content: String) {
    /**
     * Returns the same string as the content property, with no lookup or translation.
     */
    fun getLabel():String {
        return content
    }
    object ShareBoxOption : ShareOutOptionType("SHARE_BOX")

    object ShareBookmarkOption : ShareOutOptionType("SHARE_BOOKMARK")

    object ShareCameraOption : ShareOutOptionType("SHARE_CAMERA")

    object ShareCustomScreenOption : ShareOutOptionType("SHARE_CUSTOM_SCREEN")

    object ShareDropboxOption : ShareOutOptionType("SHARE_DROPBOX")

    object ShareGoogleDriveOption : ShareOutOptionType("SHARE_GOOGLE_DRIVE")

    object ShareImageFromFileOption : ShareOutOptionType("SHARE_IMAGE_FROM_FILE")

    object ShareImageOption : ShareOutOptionType("SHARE_IMAGE")

    object ShareMsSharepointOption : ShareOutOptionType("SHARE_MS_SHAREPOINT")

    object ShareNativeFileOption : ShareOutOptionType("SHARE_NATIVE_FILE")

    object ShareOneDriveBusinessOption : ShareOutOptionType("SHARE_ONE_DRIVE_BUSINESS")

    object ShareOneDriveOption : ShareOutOptionType("SHARE_ONE_DRIVE")

    object ShareScreenOption : ShareOutOptionType("SHARE_SCREEN")

    object ShareUrlOption : ShareOutOptionType("SHARE_URL")

    object ShareWebviewWhiteboardOption : ShareOutOptionType("SHARE_WEBVIEW_WHITEBOARD")

    object ShareWhiteboardOption : ShareOutOptionType("SHARE_WHITEBOARD")

    /**
     * Uses the runtime class name, not the label: ShareUrlOption prints as [ShareOutOptionType]:
     * ShareUrlOption rather than SHARE_URL.
     */
    override fun toString(): String {
        return "[ShareOutOptionType]: " + javaClass.simpleName
    }
}
