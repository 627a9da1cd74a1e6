package us.zoom.zmsg.deeplink

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.listener.PairResultCallback
import us.zoom.zmsg.listener.ResultCallback
import us.zoom.zmsg.msgapp.listener.UrlLaunchListener

/**
 * Interface for managing CMC deep links.
 */
interface CmcDeepLinkService {

    /**
     * Checks if a link is a valid CMC link.
     *
     * @param link The URL to validate.
     * @return True if the URL is a valid CMC link, false otherwise.
     */
    fun isValidLink(link: String?): Boolean

    /**
     * Opens a link in the appropriate manner (e.g., launching a web page or app screen).
     *
     * @param link The URL to open.
     */
    fun openLink(link: String?)

    /**
     * Resolves a web link to a deep link.
     *
     * @param link The web link to resolve.
     * @return The corresponding deep link, or null if not resolvable.
     */
    fun resolveLink(link: String?): String?

    /**
     * Resolves a deep link.
     *
     * @param deeplink The deep link.
     */
    fun resolveDeeplink(deeplink: String?, callback: ResultCallback<String>)

    /**
     * Checks if deep link feature is supported.
     */
    fun isDeepLinkSupported(): Boolean

    /**
     * Determines if a deep link is enabled.
     */
    fun isFeatureAvailable(): Boolean

    /**
     * Adds a listener to handle URL launch events.
     *
     * @param listener The listener to add.
     */
    fun addListener3(listener: UrlLaunchListener?)

    /**
     * Removes a listener for URL launch events.
     *
     * @param listener The listener to remove.
     */
    fun removeListener2(listener: UrlLaunchListener)

    /**
     * Updates session time to live.
     */
    fun updateSessionTtl(sessionId: String?, ttl: Long)

    /**
     * The status comes back through callback rather than a return value; the meaning of each Int
     * is not defined in this interface.
     */
    fun queryChannelStatus(sessionId: String?, callback: ResultCallback<Int>)

    /**
     * QueryLinkStatus of a given channel.
     */
    fun queryLinkStatus(uuid: String?, sessionId: String?, linkId: String?, callback: ResultCallback<Int>)

    /**
     * QueryMemberStatus of a given channel.
     */
    fun queryMemberStatus(sessionId: String?, userJid: String?, serverTime: Long, callback: ResultCallback<Int>)

    /**
     * requestExternalJoin on a given channel
     * sessionId: session id, accountTrusted: true if account is in safelist, callback: callback with server responded checker result
     */
    fun requestExternalJoin(
        sessionId: String?,
        linkId: String?,
        privilegeType: Int,
        accountTrusted: Boolean,
        callback: PairResultCallback<Int, Int>
    )

    /**
     * Set default session time to live
     */
    fun setSessionTtl(sessionId: String?, ttl: Long)

    /**
     * Checks an active state of PLink's link.
     * Note: this methods doesn't validate pLink's link.
     *
     * @param groupId url's PLink id
     * @return pLink's info if link is valid, otherwise return null
     */
    suspend fun fetchPreviewGroupInfo(groupId: String?): IMProtos.PrevewGroupInfo?

    /**
     * Fetches PLink's link data.
     * Note: this methods doesn't validate pLink's link.
     *
     * @param groupId url's PLink id
     * @param linkId the link's id
     * @return pLink's data if link is valid, otherwise return null
     */
    suspend fun fetchPreviewGroupInfoForLink(groupId: String?, linkId: String?): IMProtos.PrevewGroupInfo?


    /**
     * Checks and receives information about a group.
     * Note: this methods doesn't validate pLink's link.
     *
     * @param groupId group interoperable id.
     * @return null if group is not ready or any other error, otherwise return status of group
     */
    suspend fun checkGroupAvailability(groupId: String?, timeout: Long): Boolean?

    /**
     * Checks if there is an active connection.
     */
    fun isListening(): Boolean

    /**
     * Checks if the link is handled by a CMC.
     *
     * @param link deeplink.
     */
    fun isCmcLink(link: String?): Boolean

}
