/*
 * A dialog fragment asks the user to confirm a host or co-host role change for one meeting user.
 * show() lets only one instance open at a time through a shared AtomicBoolean, which onCancel,
 * onDismiss and onDestroyView clear again. The dialog type and serialized user key travel through
 * fragment arguments and are parsed in onCreateDialog. updateData refreshes the open dialog's text
 * only when the new key names the same user. Confirm fetches co-owner data and shows the co-owner
 * dialog with it, and cancel asks the co-owner UI to dismiss.
 */
package us.zoom.plist.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.confapp.ConfAppProtos
import java.util.concurrent.atomic.AtomicBoolean
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.libtools.fragmentmanager.runSafeTransaction
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ZmRoleChangeDialog : ZMDialogFragment() {

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Every teardown path clears the shared flag so a later show() can proceed, and clearing
        // it more than once has no further effect.
        resetShowing()
    }

    /**
     * Types 1 and 2 select the title and message text, and any other value yields empty strings.
     */
    private var dialogType: Int = 0
    private var userKey: ConfAppProtos.UuiConfUserKeyProto? = null
    private var userName: String = ""
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.apply {
            dialogType = getInt(DIALOG_TYPE_ARG_KEY)
            // Fields are refilled from the arguments each time the dialog is built, including
            // after the fragment is recreated.
            userKey = ConfAppProtos.UuiConfUserKeyProto.parseFrom(getByteArray(USER_KEY_ARG_KEY))
        }
        Logger2.log(TAG,"[onCreateDialog()]: dialogType: $dialogType, userKey: ${userKey?.userID}")
        // The name must be resolved before the check below, because an empty name skips the alert
        // entirely.
        updateUserName()
        val activity = activity
        // With no nickname or no host activity, no builder is made and the empty fallback dialog
        // is returned.
        val builder = if (StringUtils.isEmptyOrNull(userName) || activity == null) {
            null
        } else {
            ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(getDialogTitle())
                .setMessage(getCannotAssignMessage())
                .setNegativeButton(R.string.zm_btn_cancel) { dialog, which ->
                    userKey?.apply { MeetingSDKMgr.getSdkContainer().universalUi.getCoOwnerUi().dismissDialog(dialogType, this) }
                }
                .setPositiveButton(R.string.zm_btn_confirm_19898) { dialog, which ->
                    userKey?.apply {
                        // The same type and key are passed on, and the fetched data is handed to
                        // showCoOwnerDialog.
                        val grantData = MeetingSDKMgr.getSdkContainer().universalUi.getCoOwnerUi()
                            .getCoOwnerData(dialogType, this)
                        MeetingSDKMgr.getSdkContainer().universalUi.getCoOwnerUi()
                            .showCoOwnerDialog(dialogType, this, grantData)
                    }
                }
        }
        return builder?.create() ?: createEmptyDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resetShowing()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resetShowing()
    }

    fun updateData(dialogType: Int, userKey: ByteArray) {
        val newUserKey = ConfAppProtos.UuiConfUserKeyProto.parseFrom(userKey)
        // Only a key for the currently shown user is applied; for example, a dialog open for user
        // 5 that receives a key for user 7 just logs both IDs.
        if (newUserKey.userID == this.userKey?.userID) {
            this.dialogType = dialogType
            this.userKey = newUserKey
            Logger2.log(TAG,"[updateData()]: dialogType: $dialogType, userKey: ${newUserKey?.userID}")
            // The nickname is refreshed first so the rebuilt title uses the current name.
            updateUserName()
            updateDialogView()
            return
        }
        Logger2.log(TAG,"[updateData()]: newUserKey.userID: ${newUserKey.userID}, " +
                "this.userKey?.userID: ${this.userKey?.userID}")
    }

    // Dialog type 1 is the host change, 2 is the co-host assignment.
    private fun getCannotAssignMessage(): String {
        // Both known types map to the same message string.
        return when (dialogType) {
            1 -> getString(
                R.string.zm_role_change_bottom_sheet_new_cohost_cannot_assign_933409
            )
            2 -> getString(
                R.string.zm_role_change_bottom_sheet_new_cohost_cannot_assign_933409
            )
            else -> ""
        }
    }

    private fun getDialogTitle(): String {
        // The nickname is formatted into a type-specific title, the host-change confirmation for 1
        // and the co-host title for 2.
        return when (dialogType) {
            1 -> getString(
                R.string.zm_alert_change_host_confirm,
                userName
            )
            2 -> getString(
                R.string.zm_role_change_bottom_sheet_cohost_title_933409,
                userName
            )
            else -> ""
        }
    }

    private fun resetShowing() {
        ZmRoleChangeDialog.showing.set(false)
    }

    private fun updateDialogView() {
        (dialog as? ZmDialog)?.apply {
            setTitle(getDialogTitle())
            updateMessage(getCannotAssignMessage())
        }
    }

    private fun updateUserName() {
        userKey?.apply {
            // The nickname is looked up from the key's conference instance type, room ID and user
            // ID; a null key leaves userName unchanged.
            val userInfo = MeetingSDKMgr.getSdkContainer().user.createUserInfo(
                confInstType, roomID, userID
            )
            userName = MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().getNickName(userInfo)
            Logger2.log(TAG,"[updateUserName()], userName: $userName")
        }
    }

    companion object {
        private const val TAG = "ZmRoleChangeDialog"

        private val showing = AtomicBoolean(false)
        /**
         * 确保弹框不会重复吊起
         */
        @JvmStatic
        fun show(fm: FragmentManager, dialogType: Int, userKey: ByteArray) {
            // This plain read handles the usual case, where a dialog is already up.
            if (showing.get()) {
                Logger2.log(TAG,"[show()]: fragment is already showing.")
                return
            }
            // compareAndSet covers two callers that both passed the read above, so only one of
            // them goes on to add a fragment.
            if (!showing.compareAndSet(false, true)) {
                Logger2.log(TAG,"[show()]: another instance is showing.")
                return
            }
            // The tag encodes the type so dismiss() can find the fragment by the same type.
            val tag = buildTag(dialogType)
            val dialogFragment = ZmRoleChangeDialog()
            val args = Bundle()
            args.putInt(DIALOG_TYPE_ARG_KEY, dialogType)
            args.putByteArray(USER_KEY_ARG_KEY, userKey)
            Logger2.log(TAG,"[show()]: dialogType: $dialogType, userKey: $userKey")
            dialogFragment.arguments = args
            fm.runSafeTransaction {
                setAllowOptimization(true)
                addWithTag(dialogFragment, tag)
                setAllowStateLoss(false)
            }
        }

        @JvmStatic
        fun dismiss(fm: FragmentManager, dialogType: Int) {
            val fragment = fm.findFragmentByTag(buildTag(dialogType))
            (fragment as? ZmRoleChangeDialog)?.apply {
                // The stored type in the arguments is checked again before dismissing.
                if (arguments?.getInt(DIALOG_TYPE_ARG_KEY)?.run { equals(dialogType) } == true) {
                    dismiss()
                }
            }
        }

        @JvmStatic
        fun buildTag(dialogType: Int) = "ZmRoleChangeDialog_$dialogType"

        private const val DIALOG_TYPE_ARG_KEY = "arg_dialog_type"
        private const val USER_KEY_ARG_KEY = "arg_user_key"
    }
}
