/*
 * Shows a bottom sheet that invites the user to join through a shared link, and hands the join to
 * an activity-scoped DeepLinkViewModel. onGetContentView inflates the layout, wires all four
 * buttons to onClick, loads the link settings from the arguments bundle, picks the message text
 * and builds the view model. Pressing request-to-join hides the sheet's content and moves to
 * joinLinkOrShowConsent, which either asks for consent first or calls joinByLink directly and then
 * dismisses. The view model is set only once the content view is built, so before that the
 * null-safe joinByLink calls do nothing.
 */
package us.zoom.zmsg.view.mm

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.videomeetings.R
import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.deeplink.DeepLinkViewModel
import us.zoom.zmsg.deeplink.DeepLinkViewModelFactory

abstract class WelcomeToZoomShareLinkFragment : ZMBaseBottomSheetFragment(), View.OnClickListener, ChatContext {

    /**
     * Argument keys: a caller fills the arguments Bundle with these, and the values are read again
     * each time the content view is created.
     */
    companion object {
        const val KEY_SESSION_ID = "SESSION_ID_KEY"
        const val KEY_LINK_ID = "LINK_ID_KEY"
        const val KEY_EXTERNAL_JOIN_WITHOUT_APPROVAL = "EXTERNAL_JOIN_WITHOUT_APPROVAL"
        const val KEY_ADMINS_CAN_ADD_EXTERNAL = "ADMINS_CAN_ADD_EXTERNAL"
        const val KEY_PRIVILEGE_TYPE = "PRIVILEGE_TYPE"
        const val KEY_ACCOUNT_TRUSTED = "ACCOUNT_TRUSTED"
        const val KEY_EXTERNAL_USER = "external_user"
    }

    private var viewModel: DeepLinkViewModel? = null
    private lateinit var messageTextView: TextView
    private lateinit var requestToJoin: Button
    private lateinit var noThanksBtn: Button
    private lateinit var closeBtn: View
    private lateinit var backBtn: View

    private val handler = Handler(Looper.getMainLooper())

    // Keeps track of session ID
    private var sessionId: String? = null
    private var linkId: String? = null
    private var externalJoinWithoutApproval: Boolean = false
    private var adminsCanAddExternal: Boolean = false
    /**
     * Only the value 1 is checked in this class; a missing key reads as 0.
     */
    private var privilegeType: Int = 0
    private var accountTrusted: Boolean = false
    /**
     * Defaults to true, but once an arguments bundle exists a missing KEY_EXTERNAL_USER reads as
     * false, so only a fragment with no arguments at all keeps true.
     */
    private var isExternalUser: Boolean = true


    /**
     * Only request-to-join starts the join flow; the other three buttons just dismiss, and unknown
     * or null views are ignored.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.request_to_join_btn) {
            // Hides the sheet instead of dismissing it, so the consent dialog can show on its own
            // and the dialog's last callback can show the sheet again.
            setContentVisible(false)
            joinLinkOrShowConsent()
        } else if (view?.id == R.id.no_thanks_btn) {
            dismiss()
        } else if (view?.id == R.id.rightButton) {
            dismiss()
        } else if (view?.id == R.id.btnBack) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ZMDialog_Material_Transparent)
    }

    override fun onDestroy() {
        // Cancel pending callbacks and messages
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onGetContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val v = inflater.inflate(R.layout.zm_welcome_to_zoom_share_link_fragment, container, false)
        messageTextView = v.findViewById(R.id.message)
        requestToJoin = v.findViewById(R.id.request_to_join_btn)
        noThanksBtn = v.findViewById(R.id.no_thanks_btn)
        closeBtn = v.findViewById(R.id.rightButton)
        backBtn = v.findViewById(R.id.btnBack)

        requestToJoin.setOnClickListener(this)
        noThanksBtn.setOnClickListener(this)
        closeBtn.setOnClickListener(this)
        backBtn.setOnClickListener(this)

        arguments?.let {
            sessionId = it.getString(KEY_SESSION_ID)
            linkId = it.getString(KEY_LINK_ID)
            externalJoinWithoutApproval = it.getBoolean(KEY_EXTERNAL_JOIN_WITHOUT_APPROVAL)
            adminsCanAddExternal = it.getBoolean(KEY_ADMINS_CAN_ADD_EXTERNAL)
            privilegeType = it.getInt(KEY_PRIVILEGE_TYPE)
            accountTrusted = it.getBoolean(KEY_ACCOUNT_TRUSTED)
            isExternalUser = it.getBoolean(KEY_EXTERNAL_USER)
        }

        // Only privilege type 1 rewrites the texts; any other value keeps the layout's own
        // strings, and both branches use the same button label and differ only in the description.
        if (privilegeType == 1) {
            if (externalJoinWithoutApproval) {
                messageTextView.text = getString(R.string.zm_im_invite_link_join_channel_request_to_join_description_admin_only_858973)
                requestToJoin.text = getString(R.string.zm_im_invite_link_join_channel_request_to_join_858973)
            } else {
                messageTextView.text = getString(R.string.zm_im_invite_link_join_channel_request_to_join_description_858973)
                requestToJoin.text = getString(R.string.zm_im_invite_link_join_channel_request_to_join_858973)
            }
        }

        val messengerInst = getMessengerInst()
        val factory = DeepLinkViewModelFactory(getNavContext().getDeepLinkHandler(), messengerInst)
        // The instance is scoped to the activity, so fragments of the same activity share it; the
        // factory is used only when no instance exists yet.
        viewModel = ViewModelProvider(requireActivity(), factory).get(DeepLinkViewModel::class.java)

        return v
    }

    /**
     * Acts on the fragment's root view, so nothing happens when there is no view.
     */
    private fun setContentVisible(visible: Boolean) {
        view?.run {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    protected fun getViewModel() = viewModel

    /**
     * Lets subclasses swap the instance used by joinByLink; onGetContentView replaces it again
     * whenever the view is rebuilt.
     */
    protected fun setViewModel(viewModel: DeepLinkViewModel?) {
        this.viewModel = viewModel
    }

    private fun joinLinkOrShowConsent() {
        // Nothing runs unless the host is a ZMActivity, and in that case the content hidden by
        // onClick stays hidden.
        activity.let { activity ->
            if (activity != null && activity is ZMActivity) {
                // Consent is asked only for an untrusted account and an external user:
                // accountTrusted false with isExternalUser true shows the dialog, while
                // accountTrusted true skips it for any user type.
                if (!accountTrusted && isExternalUser) {
                    DialogUtils2.showAlertDialogWithTextColor(
                        activity,
                        getString(R.string.zm_im_invite_link_join_consent_title_858973),
                        getString(R.string.zm_im_invite_link_join_consent_description_858973),
                        R.string.zm_mm_share_invite_link_zoom_chat_accept_459929,
                        R.string.zm_mm_share_invite_link_zoom_chat_decline_459929,
                        false,
                        { _, _ ->
                            viewModel?.joinByLink(
                                sessionId,
                                linkId,
                                privilegeType,
                                accountTrusted,
                                true
                            )
                            // Accepting joins and then dismisses the sheet; the decline callback
                            // does nothing itself.
                            dismiss()
                        },
                        { _, _ -> },
                        {
                            // Brings back the sheet content that onClick hid.
                            setContentVisible(true)
                        },
                        ContextCompat.getColor(requireContext(), R.color.zm_dialog_action_button_color)
                    )
                } else {
                    // Same call as the accept path, with the last argument fixed to true in both.
                    viewModel?.joinByLink(
                        sessionId,
                        linkId,
                        privilegeType,
                        accountTrusted,
                        true
                    )
                    dismiss()
                }
            }
        }
    }
}
