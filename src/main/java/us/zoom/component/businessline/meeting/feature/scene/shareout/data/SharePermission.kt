/*
 * Declares the six share permission kinds as singletons, each carrying an Int code. The codes come
 * from ConstantsHolder.nextCode() when each object is initialized, not from literals, so always
 * compare against .code and never against a fixed number.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.data

import us.zoom.core.model.ConstantsHolder

sealed class SharePermission(val code: Int) {

    data object AudioSharePermission : SharePermission(ConstantsHolder.nextCode())

    data object ChooseBookmark : SharePermission(ConstantsHolder.nextCode())

    data object ChooseDocument : SharePermission(ConstantsHolder.nextCode())

    data object ChoosePicture : SharePermission(ConstantsHolder.nextCode())

    data object ScreenSharePermission : SharePermission(ConstantsHolder.nextCode())

    data object SystemAlertWindow : SharePermission(ConstantsHolder.nextCode())

}
