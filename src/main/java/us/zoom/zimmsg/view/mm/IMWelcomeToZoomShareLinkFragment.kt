/*
 * Binds the shared share-link welcome sheet to team chat by supplying the team chat messenger,
 * chat options and navigation singletons through three overrides. The factory packs the session
 * id, the link id and any join-model flags into the argument bundle before the fragment is
 * created. The base sheet then reads them under its own keys.
 */
package us.zoom.zimmsg.view.mm

import android.os.Bundle
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.deeplink.CMCExternalJoinModel
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.mm.WelcomeToZoomShareLinkFragment

/**
 * Share-link welcome sheet of team chat.
 */
class IMWelcomeToZoomShareLinkFragment : WelcomeToZoomShareLinkFragment() {

    /**
     * Each override returns a process-wide singleton, so every instance of this sheet works with
     * the same messenger, options and navigator.
     */
    override fun getMessengerInst(): MessengerInstance = MessengerModule.getInstance()

    override fun getChatOption(): ChatOption = ChatOptionManager.getInstance()

    override fun getNavContext(): NavigationComponent = NavigationServiceImpl.getInstance()

    companion object {

        /** The join model's missing values keep the sheet's argument defaults. */
        @JvmStatic
        fun newInstance(
            sessionId: String?,
            linkId: String?,
            joinModel: CMCExternalJoinModel?
        ): IMWelcomeToZoomShareLinkFragment {
            val args = Bundle()
            // Both ids are written even when null, so their keys are always present in the bundle.
            args.putString(WelcomeToZoomShareLinkFragment.KEY_SESSION_ID, sessionId)
            args.putString(WelcomeToZoomShareLinkFragment.KEY_LINK_ID, linkId)
            // Each join field is written only when the model and that field are both non-null. A
            // null privilege type therefore leaves its key out of the bundle instead of storing a
            // value.
            joinModel?.roomPrivilegeType?.let { args.putInt(WelcomeToZoomShareLinkFragment.KEY_PRIVILEGE_TYPE, it) }
            joinModel?.accountTrusted?.let { args.putBoolean(WelcomeToZoomShareLinkFragment.KEY_ACCOUNT_TRUSTED, it) }
            joinModel?.isExternalUser?.let { args.putBoolean(WelcomeToZoomShareLinkFragment.KEY_EXTERNAL_USER, it) }
            val fragment = IMWelcomeToZoomShareLinkFragment()
            // Arguments are set before the fragment is returned, so they are in place before it is
            // attached.
            fragment.arguments = args
            return fragment
        }
    }
}
