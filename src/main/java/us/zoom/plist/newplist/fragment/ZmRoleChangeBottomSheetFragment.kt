/*
 * A bottom sheet that asks about a role change for one meeting participant. An integer dialog type
 * and a serialized user key pick the prompt: the code's comments name type 1 as change host, 2 as
 * grant co-host and 3 as modify co-host permissions. The companion's show adds the sheet only when
 * no other instance is marked as showing, using a process-wide AtomicBoolean that the cancel,
 * dismiss and destroy-view callbacks clear. When the view is created, the fragment reads the
 * user's co-owner data and nickname through MeetingSDKMgr, fills the title, the content and a list
 * of visible checkbox options, and hands them to an OptionsAdapter. Confirm sends the checkbox
 * states back through showCoOwnerDialog, cancel calls dismissDialog, and updateData reloads the
 * sheet in place when the same user is targeted again.
 */
package us.zoom.plist.newplist.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.ConfAppProtos.UuiConfUserKeyProto
import com.belrozo.videobox.confapp.ConfAppProtos.UuiGrantCoOwnerCheckboxStatusProto
import com.belrozo.videobox.confapp.ConfAppProtos.UuiGrantCoOwnerDataProto
import com.belrozo.videobox.conference.model.message.ConfUICmdData
import com.belrozo.videobox.conference.model.message.ConfUICommand
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.state.ConfStateManager
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsPosition
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.libtools.fragmentmanager.runSafeTransaction
import us.zoom.plist.newplist.adapter.OptionsAdapter
import us.zoom.plist.RoleFunctionItem
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.FragmentBottomSheetChangeHostBinding
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared bottom sheet fragment.
 * - One XML layout used by all dialogTypes
 */
class ZmRoleChangeBottomSheetFragment : ZMPrismBottomSheetDialogFragment() {

    /**
     * Values 1, 2 and 3 select title and content strings, and any other value gives empty text; it
     * is set in initArgs and may be replaced by updateData.
     */
    private var dialogType: Int = 0
    /**
     * Parsed from the argument bytes in initArgs; it stays null if the fragment has no arguments,
     * which makes loading, cancel and confirm do nothing.
     */
    private var userKey: UuiConfUserKeyProto? = null
    /**
     * Holds the last co-owner data from loadDataFromUui; submitGrant copies canGrant and
     * webSettingUrl from it and sends nothing while it is null.
     */
    private var grantCoOwnerData: UuiGrantCoOwnerDataProto? = null
    private var adapter: OptionsAdapter? = null

    /**
     * View references copied from the binding in bindViews, so they must be set before
     * loadDataFromUui changes tvContent visibility.
     */
    private var rvOptions: ZMPrismRecyclerView? = null
    private var btnCancel: ZMPrismButton? = null
    private var btnConfirm: ZMPrismButton? = null
    private var tvTitle: ZMPrismTextView? = null
    private var tvContent: ZMPrismTextView? = null
    private var binding: FragmentBottomSheetChangeHostBinding? = null

    /**
     * Filled by loadDataFromUui before bindTitle and bindContentText run, because the type 2 and 3
     * titles and the type 1 content format it in.
     */
    private var userName: String = ""
    /**
     * Visible options in ascending function-type order, rebuilt on every load and passed to the
     * adapter.
     */
    private var optionItems: List<RoleFunctionItem> = mutableListOf()


    companion object {

        private const val TAG = "ZmRoleChangeBottomSheetFragment"

        // Bundle Keys
        private const val ARG_DIALOG_TYPE = "arg_dialog_type"
        private const val ARG_USER_KEY = "arg_user_key"

        // Shared by every instance and every dialog type, so only one sheet of this class is added
        // at a time, whatever its type.
        private val showing = AtomicBoolean(false)

        @JvmStatic
        @JvmName("showByType")
        fun show(fm: FragmentManager, dialogType: Int, userKey: ByteArray) {

            if (showing.get()) {
                Logger2.info(TAG, "[show()]: fragment is already showing.")
                return
            }

            // The compare-and-set covers two callers that both pass the plain check above; only
            // one of them flips the flag and goes on.
            if (!showing.compareAndSet(false, true)) {
                Logger2.info(TAG, "[show()]: another instance is showing.")
                return
            }

            // For dialogType 2 the tag is "ZmRoleChangeBottomSheetFragment_2", the same tag that
            // dismiss looks up.
            val tag = buildFragmentTag(dialogType)
            val fragment = ZmRoleChangeBottomSheetFragment().apply {
                arguments = android.os.Bundle().apply {
                    putInt(ARG_DIALOG_TYPE, dialogType)
                    putByteArray(ARG_USER_KEY, userKey)
                }
                Logger2.info(TAG, "[show()]: dialogType: $dialogType, userKey: $userKey")
            }
            fm.runSafeTransaction {
                setAllowOptimization(true)
                addWithTag(fragment, tag)
                setAllowStateLoss(false)
            }
        }

        @JvmStatic
        @JvmName("dismissByType")
        fun dismiss(fm: FragmentManager, dialogType: Int) {

            // Returns silently when no fragment with that tag exists or it is not this class.
            val fragment = fm.findFragmentByTag(buildFragmentTag(dialogType)) as? ZmRoleChangeBottomSheetFragment ?: return
            // Only dismiss the same dialogType
            fragment.arguments?.getInt(ARG_DIALOG_TYPE)?.let { type ->
                if (type == dialogType) {
                    fragment.dismiss()
                }
            }
        }

        @JvmStatic
        @JvmName("getFragmentTag")
        fun buildFragmentTag(dialogType: Int): String {
            return "${TAG}_$dialogType"
        }
    }

    private fun bindTitle() {
        tvTitle?.text = getTitleText()
    }

    private fun bindContentText() {
        tvContent?.text = getContentText()
    }


    private fun getTitleText(): String {
        // Types 2 and 3 format userName, so the data must be loaded before this runs.
        return when (dialogType) {
            // change host
            1 ->
                getString(R.string.zm_dlg_title_change_host_819649)
            // grant co-host
            2 ->{
                getString(R.string.zm_role_change_bottom_sheet_cohost_title_933409,userName)
            }
            // modify co-host permissions
            3 -> getString(
                R.string.zm_role_change_bottom_sheet_modify_someone_permission_933409,
                userName
            )

            else -> ""
        }
    }

    private fun getContentText(): String {
        return when (dialogType) {
            // Only type 1 puts the user's name into the content; types 2 and 3 share one fixed
            // string.
            1 -> getString(R.string.zm_role_change_bottom_sheet_host_content_933409,userName)

            2,
            3 ->
                getString(R.string.zm_role_change_bottom_sheet_cohost_content_933409)

            else -> ""
        }

    }

    /**
     * Called from onCancel, onDismiss and onDestroyView; setting the flag to false more than once
     * has no further effect.
     */
    private fun resetShowing() {
        // A sheet recreated for a configuration change is still showing.
        if (activity?.isChangingConfigurations == true) return
        showing.set(false)
    }

    private fun applyWindowStyle() {

        dialog?.window?.apply {
            setDimAmount(0.3f) // dimming effect
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /**
     * Runs in onCreate, so dialogType and userKey are ready before onViewCreated loads data with
     * them.
     */
    private fun initArgs() {
        arguments?.let { args ->
            dialogType = args.getInt(ARG_DIALOG_TYPE)
            val userKeyBytes = args.getByteArray(ARG_USER_KEY)
            // Parses the same bytes that show or the caller passed in, giving the key used for
            // every SDK call below.
            val confUserKey = ConfAppProtos.UuiConfUserKeyProto.parseFrom(userKeyBytes)
            userKey = confUserKey
        }
        val dialogType = dialogType
        val userId: Long? = userKey?.userID
        Logger2.info(TAG, "[initArgs()]: dialogType: $dialogType, userKey: $userId")
    }


    private fun getOptionTitle(type: Int): String {
        // Option types 1 and 2 get titles; any other visible type still becomes a row, with an
        // empty title.
        return when (type) {
            1 -> getString(R.string.zm_meeting_summary_647125)
            2 -> getString(R.string.zm_role_change_bottom_sheet_cohost_abilities_meeting_cloud_recording_933409)
            else -> ""
        }
    }


    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        resetShowing()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentBottomSheetChangeHostBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        resetShowing()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resetShowing()
    }

    /**
     * The window style is applied here because the dialog's window exists by onStart.
     */
    override fun onStart() {
        super.onStart()
        applyWindowStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before refreshViews, since loading sets tvContent visibility and the
        // adapter is attached to rvOptions.
        bindViews()
        bindClickListeners()
        refreshViews()
    }

    private fun refreshViews() {

        // Loading comes first so that userName and optionItems are filled before the text and the
        // list are bound.
        loadDataFromUui()
        bindTitle()
        bindContentText()
        setupAdapter()
    }

    private fun bindViews() {
        binding?.let {
            rvOptions = it.rvOptions
            btnCancel = it.btnCancel
            btnConfirm = it.btnConfirm
            tvTitle = it.tvTitle
            tvContent = it.tvContent
        }
    }

    private fun bindClickListeners() {
        btnCancel?.setOnClickListener {
            cancelRole()
        }

        btnConfirm?.setOnClickListener {
            submitGrant()
        }
    }

    private fun setupAdapter() {
        setupOptionsList()
    }

    /**
     * The cancel button does not dismiss the sheet itself; it passes the current type and key to
     * dismissDialog.
     */
    private fun cancelRole() {
        userKey?.let {
            MeetingSDKMgr.getSdkContainer().universalUi.getCoOwnerUi().dismissDialog(dialogType, it)
        }
    }

    private fun submitGrant() {

        // Reads the rows back from the adapter so their checked, visible and enabled flags can be
        // sent.
        val items = adapter?.getItems()
        val proto = mutableMapOf<Int, UuiGrantCoOwnerCheckboxStatusProto>()
        val grantCoOwnerDataProto = UuiGrantCoOwnerDataProto.newBuilder()

        items?.forEach { item ->
            val checkboxProto = UuiGrantCoOwnerCheckboxStatusProto.newBuilder()
                .setIsChecked(item.checked)
                .setIsVisible(item.visible)
                .setIsEnabled(item.enabled)
                .build()

            // Keyed by function type, so a duplicate type keeps the state of the last row.
            proto[item.functionType] = checkboxProto
        }

        val userKey = userKey
        val grantCoOwnerData = grantCoOwnerData
        // Without loaded data the builder stays empty, and the check below then skips the call
        // entirely.
        if (grantCoOwnerData != null) {
            grantCoOwnerDataProto
                .setCanGrant(grantCoOwnerData.canGrant)
                .setWebSettingUrl(grantCoOwnerData.webSettingUrl)
                .apply { putAllStatusMap(proto.toSortedMap()) }
        }
        // The status map was put in sorted by function type, e.g. types 2 and 1 go in as 1 then 2.
        val grantData = grantCoOwnerDataProto.build()
        if (userKey != null && grantCoOwnerData != null) {
            MeetingSDKMgr.getSdkContainer().universalUi.getCoOwnerUi().showCoOwnerDialog(dialogType,userKey,grantData)
        }

    }

    // Load data from UUI
    private fun loadDataFromUui() {
        val items = mutableListOf<RoleFunctionItem>()

        // Without a key nothing is fetched, and userName, grantCoOwnerData and optionItems keep
        // their previous values.
        userKey?.let { key: UuiConfUserKeyProto ->

            val proto = MeetingSDKMgr.getSdkContainer().universalUi.getCoOwnerUi().getCoOwnerData(dialogType,key)
            grantCoOwnerData = proto
            Logger2.info(TAG,"[getDataFromUUI()], grantCoOwnerDialogData: $proto")

            val userInfo = MeetingSDKMgr.getSdkContainer()
                .user
                .createUserInfo(
                    key.confInstType,
                    key.roomID,
                    key.userID
                )

            userName = MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().getNickName(userInfo)
            Logger2.info(TAG,"[getDataFromUUI()], userName: $userName")

            var stableIndex = 0

            val statusMap = proto.statusMapMap
            val count = statusMap.size
            // An empty status map hides the content text; a non-empty one shows it.
            if (count <= 0) {
                tvContent?.visibility = View.GONE
            } else {
                tvContent?.visibility = View.VISIBLE
            }
            Logger2.info(TAG,"[getDataFromUUI()], count: $count")
            // Sorted ascending, so status keys {2, 1} yield the type 1 row first. Hidden entries
            // are skipped without advancing stableIndex, so the visible rows stay contiguous from
            // index 0.
            for ((key, value) in statusMap.toSortedMap()) {
                val isChecked = value.isChecked
                val isEnabled = value.isEnabled
                val isVisible = value.isVisible
                Logger2.info(TAG,"[getDataFromUUI()], key: $key, value.isChecked: $isChecked, $isEnabled, $isVisible")
                // An entry with isVisible false is left out of the list, but it still counted
                // toward the content-visibility check above.
                if (!value.isVisible) {
                    continue
                }
                // Build a new item
                val option = RoleFunctionItem(
                    functionType = key,
                    title = getOptionTitle(key),
                    checked = value.isChecked,
                    enabled = value.isEnabled,
                    visible = value.isVisible
                )
                // Insert by stable index
                items.add(stableIndex, option)
                stableIndex++
            }

            // Persist list for adapter binding
            optionItems = items
        }
    }

    /**
     * Reloads only when the new key has the same userID; a different user is logged and ignored,
     * while the same user may switch dialog type.
     */
    fun updateData(dialogType: Int, userKey: ByteArray) {
        val userKey = UuiConfUserKeyProto.parseFrom(userKey)
        // If this.userKey is null the IDs never match, so the update is ignored.
        if (userKey.userID == this.userKey?.userID) {
            this.dialogType = dialogType
            this.userKey = userKey
            Logger2.info(TAG, "[updateData()]: dialogType: $dialogType, userKey: ${userKey.userID}")
            loadDataFromUui()
            updateOptionsList()
        } else {
            Logger2.info(TAG, "[updateData()]: newUserKey.userID: ${userKey.userID}, this.userKey?.userID: ${this.userKey?.userID}")
            return
        }
    }

    // Setup options list
    private fun setupOptionsList() {
        // A new adapter is created on each setup, and the listener is attached before the adapter
        // is set on the list.
        adapter = OptionsAdapter().apply {
            setData(optionItems)
            // Unchecking a row posts a meeting tip at the top about a locked setting; the listener
            // itself does not change the row's state.
            setOnOptionCheckedListener { _, isChecked, _ ->
                if (!isChecked) {
                    ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(ConfUICommand(
                        ConfUICmdData(ConfInstMgr.getInstance().getCurrentConfInstType(),
                            ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                            MeetingTip.MeetingBasicTipData(MeetingTipsID.TIP_COHOST_NEW_ABILITIES_ERROR,
                                getString(R.string.zm_role_change_bottom_sheet_error_setting_locked_933409),
                                position = MeetingTipsPosition.TOP)))
                }
            }
        }
        rvOptions?.adapter = adapter
    }

    private fun updateOptionsList() {
        bindTitle()
        bindContentText()
        
        adapter?.setData(optionItems)
        
        // If no adapter is attached yet, the current one is attached; otherwise it is told to
        // redraw all rows with the reloaded items.
        if (rvOptions?.adapter == null) {
            rvOptions?.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
    }
}
