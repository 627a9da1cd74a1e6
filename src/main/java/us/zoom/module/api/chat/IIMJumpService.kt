/*
 * Declares chat navigation calls as a service. Every method takes the fragment to start from and
 * returns nothing, with session IDs, shared space data or bundles describing the destination.
 */
package us.zoom.module.api.chat

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.bridge.template.IZmService

interface IIMJumpService : IZmService {

    fun jumpToOneToOneChat(fragment: Fragment, sessionId: String)

    fun jumpToGroupChat(fragment: Fragment, sessionId: String)

    fun jumpToSessionById(fragment: Fragment, sessionId: String)

    fun jumpToSessionMembers(fragment: Fragment, sessionId: String)

    fun jumpToDraft(fragment: Fragment, startScheduleTab: Boolean)

    fun jumpToSharedSpaceChannels(fragment: Fragment, sharedSpaceId: String, sharedSpaceName: String)

    fun jumpToSearch(fragment: Fragment)

    fun jumpToJoinChannel(fragment: Fragment)

    fun jumpToCreateChannel(fragment: Fragment)

    fun jumpToCreateFolder(fragment: Fragment)

    /**
     * args is typed Any, so its concrete type is an agreement between caller and implementation.
     */
    fun jumpToSelectContacts(
        fragment: Fragment,
        args: Any,
        resultData: Bundle,
        requestCode: Int
    )

    fun jumpToSelectCustomGroup(fragment: Fragment, sessionId: String)

    /**
     * As with jumpToSelectContacts, args is typed Any.
     */
    fun jumpToSelectRecentSessions(fragment: Fragment, args: Any)

    fun jumpToInviteNewContact(fragment: Fragment, args: Bundle)

    fun jumpToJoinConsentRequest(fragment: Fragment, args: Bundle)
}
