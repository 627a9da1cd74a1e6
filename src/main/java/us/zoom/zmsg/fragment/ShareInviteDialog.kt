/*
 * An abstract context-menu dialog that reads a session id, link id and TTL from its fragment
 * arguments in onCreate. It passes the TTL to the subclass's createContextMenu and applies the
 * returned builder only when it is non-null.
 */
package us.zoom.zmsg.fragment

import android.content.Context
import android.os.Bundle
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog

abstract class ShareInviteDialog : ReactionContextMenuDialog() {

    companion object {
        /**
         * These companion values are shared by all instances, and each onCreate overwrites them.
         */
        var sessionId: String? = null
        var linkId: String? = null
        var ttl: Long? = null

        const val SESSION_ID_KEY = "session_id"
        const val LINK_ID_KEY = "link_id"
        const val TTL_KEY = "ttl"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionId = arguments?.getString(SESSION_ID_KEY)
        linkId = arguments?.getString(LINK_ID_KEY)
        // Bundle.getLong returns 0 for a missing key, so ttl is null only when arguments is null.
        ttl = arguments?.getLong(TTL_KEY)
        createContextMenu(requireContext(), ttl)?.let {
            applyBuilder(it)
        }
    }

    abstract fun createContextMenu(context: Context, ttl: Long?): ReactionContextMenuDialog.Builder?

    abstract fun updateMenu()
}
