/*
 * Routes chat-related navigation requests from other modules to the matching messaging screens and
 * caches the chat module it creates. Most jump methods branch on ZmDeviceUtils.isTabletNew: on
 * tablets they open a dialog fragment or post a route bundle under "tablet_chats_fragment_route"
 * to a fragment manager, and on phones they start a full fragment or activity from the caller.
 * Messenger state is read through getters on each call, and methods return without navigating when
 * the messenger, a buddy, an activity or a fragment manager is missing.
 */
package us.zoom.zimmsg.module

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.belrozo.videobox.SimpleActivity

import us.zoom.core.model.ZmMainboardType
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.chat.IIMJumpService
import us.zoom.module.api.contacts.IContactsService
import us.zoom.searchapp.TabSource
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.zimmsg.chats.session.SelectSessionRequestBuilder
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.model.FragmentManagerProvider
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chats.IMFakeSessionFragment
import us.zoom.zimmsg.chats.session.SelectCustomGroupFragment
import us.zoom.zimmsg.chats.tablet.MMCreateGroupDialogFragment
import us.zoom.zimmsg.chats.tablet.SelectCustomGroupDialogFragment
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment
import us.zoom.zimmsg.draft.MMDraftsTabViewPagerFragment
import us.zoom.zimmsg.folder.MMFolderCreateDialogFragment
import us.zoom.zimmsg.folder.MMFolderCreateFragment
import us.zoom.zimmsg.navigation.ChatNavigator
import us.zoom.zimmsg.search.IMSearchTabFragment
import us.zoom.zimmsg.sharedspaces.SharedSpaceChannelsFragment
import us.zoom.zimmsg.utils.FolderNameValidator
import us.zoom.zimmsg.utils.IMNewChatOptionHelper
import us.zoom.zimmsg.view.mm.MMCreateGroupFragment
import us.zoom.zimmsg.view.mm.MMJoinPublicGroupFragment
import us.zoom.zimmsg.view.mm.MMSessionMembersListFragment
import us.zoom.zmsg.chat.ChatModule
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.resolveFragmentManager
import us.zoom.bridge.core.ServiceLocator
import us.zoom.bridge.ServiceBridge
import us.zoom.bridge.template.BridgeMessage
import us.zoom.core.helper.Logger2
import us.zoom.core.helper.ResourceHelper
import us.zoom.core.interfaces.IModule

class ZmIMJumpService : IIMJumpService {

    /**
     * Set by the first createModule call and returned on every later call, so a later
     * mainboardType argument has no effect once this is set.
     */
    private var chatModule: ChatModule? = null

    /**
     * Custom getter, so MessengerModule.getInstance() runs on each access and nothing is cached
     * here.
     */
    private val msgInst: MessengerInstance
        get() = MessengerModule.getInstance()

    /**
     * Nullable; every method that needs the messenger takes a local copy and returns early when
     * this is null.
     */
    private val zoomMessenger: ZoomMessenger?
        get() = msgInst.zoomMessenger

    override fun getModuleName(): String = TAG

    override fun createModule(mainboardType: ZmMainboardType): IModule {
       // The elvis operator with also builds and stores a ChatModuleImpl only when nothing is
       // cached yet, so repeated calls share one instance.
       return chatModule ?: ChatModuleImpl(mainboardType).also {
           chatModule = it
       }
    }

    /**
     * Incoming bridge messages are ignored.
     */
    override fun <T : Any?> onMessageReceived(msg: BridgeMessage<T>) {

    }

    override fun jumpToSelectContacts(
        fragment: Fragment,
        args: Any,
        resultData: Bundle,
        requestCode: Int
    ) {
        // When no IContactsService is registered, the safe call skips showing the picker and
        // nothing is reported to the caller.
        val contactsService = ServiceBridge.getInstance().getService(IContactsService::class.java)
        contactsService?.showSelectContacts(
            fragment, args, resultData,
            FragmentResultHelper.getRequestKey(fragment),
            requestCode
        )
    }

    override fun jumpToSelectRecentSessions(fragment: Fragment, args: Any) {
        val contactsService = ServiceBridge.getInstance().getService(IContactsService::class.java)
        // These casts require a ZMDialogFragment and a SelectSessionRequestBuilder, and a
        // ClassCastException is thrown here for any other type.
        contactsService?.showSelectRecentSessionAndBuddy(
            fragment as ZMDialogFragment,
            FragmentResultHelper.getRequestKey(fragment),
            args as SelectSessionRequestBuilder, 1, false
        )
    }

    override fun jumpToSelectCustomGroup(fragment: Fragment, sessionId: String) {
        sessionId ?: return
        val zoomMessenger = zoomMessenger ?: return

        // The session id is used as the buddy JID, and the buddy is stored as serializable meta
        // info under EXTRA_BUDDY_IN_CUSTOM_GROUP for the picker screen.
        val zoomBuddy = zoomMessenger.getBuddyWithJID(sessionId)
        val bundle = Bundle()
        bundle.putSerializable(
            EXTRA_BUDDY_IN_CUSTOM_GROUP,
            ZmBuddyMetaInfo.fromZoomBuddy(zoomBuddy, msgInst)
        )

        val fragmentManager = fragment.resolveFragmentManager()
        // Both branches pass the same title string, bundle, session id and 104, while only the
        // tablet dialog also takes the caller's result key.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            // Without a resolvable fragment manager, the tablet path shows nothing.
            if (fragmentManager != null) {
                SelectCustomGroupDialogFragment.showSelectCustomGroup(
                    fragmentManager,
                    ResourceHelper.getString(R.string.zm_msg_copy_contact_68451),
                    bundle,
                    sessionId,
                    FragmentResultHelper.getResultKey(fragment),
                    104
                )
            }
        } else {
            SelectCustomGroupFragment.show(
                fragment,
                ResourceHelper.getString(R.string.zm_msg_copy_contact_68451),
                bundle, 104, sessionId
            )
        }
    }

    override fun jumpToInviteNewContact(fragment: Fragment, args: Bundle) {
        // On tablets the dialog opens through a helper from ServiceLocator, so nothing opens when
        // that helper is not registered.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            val optionHelper = ServiceLocator.getService(
                IMNewChatOptionHelper::class.java
            )
            optionHelper?.openAddBuddySearchDialogFragment(fragment.resolveFragmentManager(), args)
        } else {
            MMAddBuddySearchFragment.show(fragment, args)
        }
    }

    override fun jumpToOneToOneChat(fragment: Fragment, sessionId: String) {
        val zoomMessenger = zoomMessenger ?: return
        // An unknown JID yields null, and the method returns without starting a chat.
        val buddy = zoomMessenger.getBuddyWithJID(sessionId) ?: return
        ChatNavigator.startBuddyChat(fragment, null, buddy, false)
    }

    override fun jumpToGroupChat(fragment: Fragment, sessionId: String) {
        sessionId ?: return
        ChatNavigator.startGroupChat(fragment, sessionId, null, false)
    }

    override fun jumpToSessionMembers(fragment: Fragment, sessionId: String) {
        sessionId ?: return
        MMSessionMembersListFragment.start(fragment, sessionId, 0, false)
    }

    override fun jumpToCreateChannel(fragment: Fragment) {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            // The elvis return inside the argument list exits the method before show runs when no
            // fragment manager resolves; 106 is passed on both paths.
            MMCreateGroupDialogFragment.show(
                fragment.resolveFragmentManager() ?: return,
                FragmentResultHelper.getRequestKey(fragment),
                106
            )
        } else {
            MMCreateGroupFragment.start(fragment, 106)
        }
    }

    override fun jumpToJoinChannel(fragment: Fragment) {
        // Only the phone path passes 107, while the tablet helper receives the caller's request
        // key instead.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            val optionHelper = ServiceLocator.getService(
                IMNewChatOptionHelper::class.java
            )
            optionHelper?.openJoinPublicGroupDialogFragment(
                fragment.resolveFragmentManager(),
                FragmentResultHelper.getRequestKey(fragment)
            )
        } else {
            MMJoinPublicGroupFragment.start(fragment, 107)
        }
    }

    override fun jumpToDraft(fragment: Fragment, startScheduleTab: Boolean) {
        // startScheduleTab is forwarded unchanged, and the caller's activity and fragment manager
        // are passed even when either is null.
        MMDraftsTabViewPagerFragment.show(
            fragment.activity,
            fragment.resolveFragmentManager(),
            startScheduleTab
        )
    }

    override fun jumpToSessionById(fragment: Fragment, sessionId: String) {
        sessionId ?: return
        val zoomMessenger = zoomMessenger ?: return
        try {
            // Only an IllegalArgumentException from opening the session is caught and logged; any
            // other exception propagates to the caller.
            ChatNavigator.openSessionFromFragment(fragment, zoomMessenger, sessionId)
        } catch (e: IllegalArgumentException) {
            Logger2.e(TAG, "jump to chat session failed: ${e.message}")
        }
    }

    override fun jumpToSearch(fragment: Fragment) {
        // On tablets no screen is opened directly: a route bundle naming IMSearchTabFragment with
        // the add-to-left action is posted to the parent fragment manager for whichever listener
        // is registered on that key.
        if (ZmDeviceUtils.isTabletNew()) {
            val args = Bundle()
            args.putString("route_classname", IMSearchTabFragment::class.java.name)
            args.putString("route_action", "fragment_route_add_to_left")
            args.putBoolean("tablet_fragment_show_animation", true)
            fragment.parentFragmentManager.setFragmentResult(
                "tablet_chats_fragment_route",
                args
            )
        } else {
            // Phones open the search tab with TabSource.TEAM_CHAT as the source.
            ChatNavigator.showSearchTab(fragment.activity, fragment, MessengerModule.getInstance().zoomMessenger, TabSource.TEAM_CHAT)
        }
    }

    override fun jumpToSharedSpaceChannels(fragment: Fragment, sharedSpaceId: String, sharedSpaceName: String) {
        val activity = fragment.activity ?: return
        // Both checks are needed, since the tablet path calls getFragmentManagerByType on the
        // ZMDialogFragment and the phone path launches from the activity; any other type is a
        // silent no-op.
        if (activity !is ZMActivity || fragment !is ZMDialogFragment) {
            return
        }
        if(ZmDeviceUtils.isTabletNew()) {
            val mFragmentManager = fragment.getFragmentManagerByType(1) ?: return
            // The route carries the space id and name for SharedSpaceChannelsFragment, is
            // returnable and keeps the existing stack, unlike jumpToJoinConsentRequest, which
            // clears it.
            val args = Bundle().apply {
                putString("SHARED_SPACE_ID_KEY", sharedSpaceId)
                putString("SHARED_SPACE_NAME_KEY", sharedSpaceName)
                putString("route_classname", SharedSpaceChannelsFragment::class.java.name)
                putString("route_action", "fragment_route_open")
                putBoolean("fragment_route_args_returnable", true)
                putBoolean("fragment_route_args_clear_all_stack", false)
            }
            mFragmentManager.setFragmentResult(
                "tablet_chats_fragment_route",
                args
            )
        } else {
            SharedSpaceChannelsFragment.launch(activity, sharedSpaceId, sharedSpaceName)
        }
    }

    override fun jumpToJoinConsentRequest(fragment: Fragment, args: Bundle) {
        val activity = fragment.activity ?: return
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            // The tablet path needs a FragmentManagerProvider; otherwise the ClassCastException
            // goes to ThrowUtils.wrapAndThrow, and if that returns, the method exits without
            // navigating.
            val fragmentManagerProvider =
                fragment as? FragmentManagerProvider ?: kotlin.run {
                    ThrowUtils.wrapAndThrow(ClassCastException("jumpToJoinConsentRequest"))
                    return
                }
            val mFragmentManager = fragmentManagerProvider.getFragmentManagerByType(1) ?: return
            // The route keys are written into the caller's own args bundle, so the caller sees
            // these entries after the call.
            args.putString(
                "route_classname",
                IMFakeSessionFragment::class.java.name
            )
            args.putString(
                "route_action",
                "fragment_route_open"
            )
            args.putBoolean("fragment_route_args_returnable", true)
            // Unlike the shared space route, this one clears the whole existing stack before
            // opening IMFakeSessionFragment.
            args.putBoolean("fragment_route_args_clear_all_stack", true)
            mFragmentManager.setFragmentResult(
                "tablet_chats_fragment_route",
                args
            )
        } else {
            // On phones IMFakeSessionFragment opens through SimpleActivity only when the host is a
            // ZMActivity; any other activity gets no navigation.
            if (activity is ZMActivity) {
                SimpleActivity.show(
                    activity,
                    IMFakeSessionFragment::class.java.name,
                    args,
                    0,
                    false
                )
            }

        }
    }

    override fun jumpToCreateFolder(fragment: Fragment) {
        // The default folder name from FolderNameValidator is computed once and passed to both the
        // tablet dialog and the phone fragment, along with "" and 0.
        val defaultFolderName = FolderNameValidator.getFolderType()
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            MMFolderCreateDialogFragment.show(
                fragment.resolveFragmentManager(),
                FragmentResultHelper.getRequestKey(fragment),
                defaultFolderName,
                "", 0
            )
        } else {
            MMFolderCreateFragment.startWithSessionId(fragment, defaultFolderName, "", 0)
        }
    }

    companion object {
        /**
         * Returned as the module name and used as the log tag.
         */
        private const val TAG = "ZmIMJumpService"
        /**
         * Public so the screen that reads the buddy from the bundle can use the same key that
         * jumpToSelectCustomGroup writes.
         */
        const val EXTRA_BUDDY_IN_CUSTOM_GROUP: String = "EXTRA_BUDDY_IN_CUSTOM_GROUP"
    }

}
