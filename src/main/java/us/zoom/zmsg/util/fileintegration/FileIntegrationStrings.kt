/*
 * Turns file integration type codes and CommonErrorType values into string resources and builds
 * the final error text. getErrorMessage takes a resource id, such as one from getErrorMessageRes,
 * plus an optional storage type code, which getStorageTypeNameRes turns into a name.
 */
@file:JvmName("FileIntegrationStrings")

package us.zoom.zmsg.util.fileintegration

import android.content.Context
import androidx.annotation.StringRes
import us.zoom.videomeetings.R
import us.zoom.videomeetings.richtext.extension.exhaustive
import us.zoom.zmsg.viewmodel.CommonErrorType

// Maps a file integration type code to the label of its share button.
fun getShareTitleRes(type: Int) =
    when (type) {
        1 -> R.string.zm_btn_share_dropbox
        2 -> R.string.zm_btn_share_one_drive
        3 -> R.string.zm_btn_share_google_drive
        4 -> R.string.zm_btn_share_box
        5 -> R.string.zm_btn_share_share_point_139850
        else -> R.string.zm_empty_string
    }

// Maps a file storage type code to its display name, or null when it has none.
fun getStorageTypeNameRes(type: Int) =
    when (type) {
        2 -> R.string.zm_file_storage_type_sharepoint_212554
        3 -> R.string.zm_file_storage_type_box_212554
        else -> null
    }.exhaustive

/**
 * Maps each error type to the message to show; null, for no error and for the OAuth case, means
 * there is no message.
 */
fun getErrorMessageRes(type: CommonErrorType) =
    when (type) {
        CommonErrorType.NO_ERROR,
        CommonErrorType.FILE_INTEGRATION_ERROR_NEED_OAUTH -> null
        CommonErrorType.UNKNOWN_ERROR -> R.string.zm_msg_error_message_unknown_error_212554
        CommonErrorType.NO_PERMISSION -> R.string.zm_msg_error_message_no_permission_212554
        CommonErrorType.APP_DISABLED_BY_ADMIN -> R.string.zm_msg_error_message_app_disabled_by_admin_212554
        CommonErrorType.APP_DISABLED_BY_ZOOM -> R.string.zm_msg_error_message_app_disabled_by_zoom_212554
        CommonErrorType.APP_NOT_FOUND -> R.string.zm_msg_error_message_app_not_found_212554
        CommonErrorType.RESOURCE_NOT_EXIST -> R.string.zm_msg_error_message_resource_not_exist_212554
        CommonErrorType.RESOURCE_CONFLICTS -> R.string.zm_msg_error_message_resource_conflicts_212554
        CommonErrorType.SYSTEM_BUSY -> R.string.zm_msg_error_message_system_busy_212554
        CommonErrorType.FILE_INTEGRATION_ERROR_APP_IS_DISABLED -> R.string.zm_alert_file_integration_app_disabled_921819
        CommonErrorType.FILE_INTEGRATION_ERROR_FILE_NOT_FOUND -> R.string.zm_msg_error_message_perform_action_error_file_not_found_212554
        CommonErrorType.FILE_INTEGRATION_ERROR_NAME_EXISTED -> R.string.zm_msg_error_message_perform_action_error_file_name_existed_212554
        CommonErrorType.FILE_INTEGRATION_ERROR_RESOURCE_NOT_READY -> R.string.zm_msg_error_message_perform_action_error_resource_not_ready_352125
        CommonErrorType.FILE_INTEGRATION_ERROR_FILE_IS_OPENING -> R.string.zm_msg_error_message_perform_action_error_file_is_open_212554
        CommonErrorType.NO_NETWORK -> R.string.zm_msg_disconnected_try_again
        CommonErrorType.DELETE_ERROR -> R.string.zm_alert_unshare_file_failed
    }.exhaustive

fun getErrorMessage(
    context: Context,
    @StringRes errorMsgInt: Int,
    fileStoreType: Int?
): String {
    // Read without format arguments first; this text is kept unless the branch below replaces it.
    var errorMessage = context.getString(errorMsgInt)
    // Only the resource-not-ready message takes the storage name as a format argument. For
    // example, storage type 3 fills in zm_file_storage_type_box_212554, while storage type 1 has
    // no name and keeps the unformatted text from above.
    if (errorMsgInt == R.string.zm_msg_error_message_perform_action_error_resource_not_ready_352125
        && fileStoreType != null
    ) {
        getStorageTypeNameRes(fileStoreType)?.let {
            errorMessage = context.getString(errorMsgInt, context.getString(it))
        }
    }
    return errorMessage
}
