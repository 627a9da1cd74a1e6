package us.zoom.component.sdk.meetingsdk.api.universalui

import com.belrozo.videobox.confapp.ConfAppProtos

/**
 * Component responsible for managing co-owner grant dialogs.
 *
 * This interface provides methods to display a co-owner grant dialog,
 * check its visibility, retrieve data associated with the user, and
 * dismiss the dialog when needed.
 *
 * Implementations are expected to:
 * - Show the dialog for a given [dialog] type and [userKey].
 * - Indicate if the dialog is currently displayed.
 * - Provide the relevant data for the dialog's subject (user).
 * - Dismiss the dialog.
 */
interface GrantCoOwnerDialogController {

    /**
     * A dialog is identified by the pair of dialog type and userKey. The other three methods take
     * the same pair to find it.
     */
    fun showCoOwnerDialog(dialog: Int, userKey: ConfAppProtos.UuiConfUserKeyProto, data: ConfAppProtos.UuiGrantCoOwnerDataProto)
    fun isCoOwnerDialogShown(dialog: Int, userKey: ConfAppProtos.UuiConfUserKeyProto): Boolean
    /**
     * The return type is non-null, so a proto is always returned.
     */
    fun getCoOwnerData(dialog: Int, userKey: ConfAppProtos.UuiConfUserKeyProto): ConfAppProtos.UuiGrantCoOwnerDataProto
    fun dismissDialog(dialog: Int, userKey: ConfAppProtos.UuiConfUserKeyProto)
}
