/*
 * Shows a full-height bottom sheet that displays a channel invite link and lets the user copy or
 * reset it. The session id and the current link come from the fragment arguments and are kept in
 * fields that onClick reads. The link text view is updated both when the arguments load and when a
 * reset completes. The view model is shared at activity scope and is told about each new link, and
 * its feature check closes the sheet just after the view is created when the feature is off.
 * onCreateView must bind the views before loadArguments, because loadArguments writes to the link
 * text view.
 */
package us.zoom.zmsg.view.mm

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI
import us.zoom.zmsg.repository.InviteRepositoryFactory
import us.zoom.zmsg.viewmodel.InviteLinkViewModel
import us.zoom.zmsg.viewmodel.factory.InviteLinkViewModelFactory

abstract class ManageChannelInvitesSheetFragment : BottomSheetDialogFragment(), View.OnClickListener,
    ChatContext {

    companion object {
        const val SESSION_ID_KEY = "session_id"
        const val LINK_ID_KEY = "link_id"
        const val TTL_KEY = "ttl"
    }

    private var viewModel: InviteLinkViewModel? = null
    private lateinit var btnBack: View
    private lateinit var btnClose: View
    private lateinit var resetInviteLink: View
    private lateinit var copyInviteLink: TextView

    /**
     * Copied from the arguments; linkId holds the link text itself and is replaced after a
     * successful reset.
     */
    private var sessionId: String? = null
    private var linkId: String? = null
    private var ttl: Long = 0

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> {
                dismiss()
            }
            R.id.btnClose -> {
                dismiss()
            }
            // The listener unregisters itself on its first callback, so each tap handles one reset
            // result. A null link leaves the old link on screen and shows no toast.
            R.id.reset_link -> {
                DeepLinkViewHelper.resetInviteLink(
                    messengerInst,
                    sessionId,
                    0,
                    object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
                        override fun onResetInviteLink(link: String?, ttl: Long, result: Int) {
                            DeepLinkV2ManagerUI.getInstance().removeListener(this)
                            link?.let {
                                linkId = it
                                copyInviteLink.text = it
                                viewModel?.updateLink(it)
                                ZmToast.show(
                                    R.string.zm_mm_share_invite_link_invite_invite_link_was_reset_459929,
                                    Toast.LENGTH_LONG
                                )
                            }
                        }
                    })
            }
            R.id.invite_link_url -> {
                // Nothing is copied or announced while no link is loaded.
                if (!StringUtils.isEmptyOrNull(linkId)) {
                    ZmMimeTypeUtils.copyText(requireContext(), linkId)
                    ZmToast.show(
                        R.string.zm_mm_share_invite_link_invite_share_link_copied_459929,
                        Toast.LENGTH_LONG
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ZMDialog_Material_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { di: DialogInterface -> onSheetShow(di) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views must be bound before loadArguments writes the link text into copyInviteLink.
        return inflater.inflate(R.layout.zm_manage_invites_fragment, container, false).apply {
            initViewModel()
            bindViews(this)
            loadArguments()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Comparing with false means a missing view model does not dismiss the sheet.
        if (viewModel?.isFeatureEnabled() == false) {
            ZmToast.show(
                resources.getString(R.string.zm_mm_share_invite_link_invite_share_feature_disabled_459929),
                Toast.LENGTH_LONG
            )
            dismiss()
        }
    }

    private fun setBottomSheetFullHeight(bottomSheet: View) {
        // Assigning layoutParams again makes the view request a new layout at full height.
        bottomSheet.run {
            layoutParams = layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * Runs when the dialog is shown: it finds the Material sheet container, stretches it to its
     * parent's height and forces it expanded.
     */
    private fun onSheetShow(di: DialogInterface) {
        val sheetDialog = di as BottomSheetDialog
        val bottomSheet =
            sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let { sheet ->
            val bottomSheetBehavior = BottomSheetBehavior.from(sheet)
            setBottomSheetFullHeight(sheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun initViewModel() {
        val factory = InviteLinkViewModelFactory(
            InviteRepositoryFactory.create(messengerInst)
        )
        // The view model is taken from the activity's ViewModelStore, so other fragments of the
        // same activity that ask for InviteLinkViewModel get this same instance.
        viewModel = ViewModelProvider(requireActivity(), factory).run {
            get(InviteLinkViewModel::class.java)
        }
    }

    fun bindViews(view: View) {
        btnClose = view.findViewById(R.id.btnClose)
        btnClose.setOnClickListener(this)
        btnBack = view.findViewById(R.id.btnBack)
        btnBack.setOnClickListener(this)
        resetInviteLink = view.findViewById(R.id.reset_link)
        resetInviteLink.setOnClickListener(this)
        copyInviteLink = view.findViewById(R.id.invite_link_url)
        copyInviteLink.setOnClickListener(this)
    }

    /**
     * Inside apply, return leaves loadArguments itself, so when either id is missing the link text
     * and its content description stay unset; ttl is stored before that check.
     */
    private fun loadArguments() {
        arguments?.apply {
            sessionId = getString(SESSION_ID_KEY, null)
            linkId = getString(LINK_ID_KEY, null)
            ttl = getLong(TTL_KEY, 0)
            sessionId ?: return
            linkId ?: return
            copyInviteLink.text = linkId
            copyInviteLink.contentDescription = getString(
                R.string.zm_mm_share_invite_link_invite_share_copy_link_content_description_459929,
                linkId
            )
        }
    }
}
