/*
 * Maps an Int request code back to its SharePermission. It checks the code against each object's
 * code in turn and returns null when none match. isKnownPermission is true exactly when that
 * lookup finds an object.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.data

fun Int.isKnownPermission(): Boolean = findPermission() != null

/**
 * If two objects ever shared a code, the earlier branch would win, so ChoosePicture is checked
 * first.
 */
fun Int.findPermission(): SharePermission? = when (this) {
    SharePermission.ChoosePicture.code -> SharePermission.ChoosePicture
    SharePermission.ChooseBookmark.code -> SharePermission.ChooseBookmark
    SharePermission.ChooseDocument.code -> SharePermission.ChooseDocument
    SharePermission.ScreenSharePermission.code -> SharePermission.ScreenSharePermission
    SharePermission.AudioSharePermission.code -> SharePermission.AudioSharePermission
    SharePermission.SystemAlertWindow.code -> SharePermission.SystemAlertWindow
    else -> null
}
