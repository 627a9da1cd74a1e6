/*
 * Outcomes that FilePreviewHandler reports for a file click.
 */
package us.zoom.zmsg.chat.filehandle

enum class OnClickFileResult {
    TO_PREVIEW,
    WARNING_NO_PERMISSION,
    NO_HANDLE
}
