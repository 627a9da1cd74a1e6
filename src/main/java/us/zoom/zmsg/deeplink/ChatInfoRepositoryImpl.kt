/*
 * Answers deep-link and draft questions about chats by looking up groups, sessions and buddies in
 * the messenger of [inst] on each call. A null or empty id, or a missing messenger, gives false,
 * null or an empty name. The callback methods answer at once, before returning, and always report
 * CallbackResult.SUCCESS, with the answer (which may be null or false) as the value. Two in-memory
 * sets hold opened links and join requests not yet submitted, and hasPendingRequest reports
 * whether either holds anything. Join requests go through the messenger's deep-link manager, and a
 * non-empty returned request id counts as success.
 */
package us.zoom.zmsg.deeplink

import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.listener.CallbackResult
import us.zoom.zmsg.listener.ResultCallback
import us.zoom.zmsg.model.ChatOptionState
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.DlpPolicyHelper

/**
 * The chat facts deep links and drafts ask about a session, read from the messenger of [inst].
 * Where the drafts screens read a member otherwise than its name says, the body follows them:
 * isExternalGroup reports an archived channel (they show "archived") and isDlpBlocked a session
 * that is there to write to (false shows "no thread").
 */
class ChatInfoRepositoryImpl(private val inst: MessengerInstance) : DeepLinkDataSource {

    /**
     * Opened links in insertion order; adding the same link twice keeps one entry, and
     * clearPendingLink takes it out.
     */
    private val pendingLinks = LinkedHashSet<String>()
    /**
     * Session ids whose join request was created but not yet submitted; a second createJoinRequest
     * for the same id returns false because the set already holds it.
     */
    private val pendingJoinRequests = LinkedHashSet<String>()

    /**
     * Read from inst on every access, so each lookup uses whatever messenger the instance has at
     * that moment.
     */
    private val messenger: ZoomMessenger? get() = inst.zoomMessenger

    /**
     * Null or empty ids return null without touching the messenger; group and session feed most
     * checks below.
     */
    private fun group(groupId: String?): ZoomGroup? =
        if (groupId.isNullOrEmpty()) null else messenger?.getGroupById(groupId)

    private fun session(sessionId: String?): ZoomChatSession? =
        if (sessionId.isNullOrEmpty()) null else messenger?.getSessionById(sessionId)

    /** A public channel the user is not in yet. */
    override fun isAllowedToJoin(sessionId: String?): Boolean {
        // An id that is not a known group, such as a one-to-one chat, gives false.
        val group = group(sessionId) ?: return false
        return !group.amIInGroup() && group.isPublicRoom
    }

    override fun isChannelArchived(sessionId: String?): Boolean = group(sessionId)?.isArchiveChannel == true

    override fun isExternalGroup(groupId: String?): Boolean = isChannelArchived(groupId)

    /** Null without the session; else whether the user may post (not an announcement-only channel for a non-admin) and reply. */
    override fun getChatModel(sessionId: String?): ChatOptionState? {
        val session = session(sessionId) ?: return null
        // Computed once here, so the returned state is a snapshot that does not follow later
        // archiving or role changes.
        val archived = isChannelArchived(sessionId)
        val group = if (session.isGroup) session.sessionGroup else null
        // Only group sessions can be announcement-only, and a missing messenger makes it false.
        // Example: a non-admin in an unarchived announcement channel gets canSendMessage false and
        // canReplyThread true.
        val announcementOnly = group != null && messenger?.isAnnouncement(sessionId) == true && !group.amIGroupAdmin()
        return object : ChatOptionState {
            override fun canSendMessage(): Boolean = !archived && !announcementOnly
            override fun canReplyThread(): Boolean = !archived
        }
    }

    override fun requestJoinChannel(
        lifecycleOwner: LifecycleOwner?, groupId: String?, meetingNumber: String?, timestamp: Long?,
        callback: ResultCallback<Boolean>?
    ) {
        // An empty groupId, a null messenger or a null deepLinkManager leaves requestId null, so
        // the callback gets false; lifecycleOwner, meetingNumber and timestamp are not used.
        val requestId = if (groupId.isNullOrEmpty()) null else messenger?.deepLinkManager?.sendJoinRequest(groupId)
        callback?.onResult(!requestId.isNullOrEmpty(), CallbackResult.SUCCESS)
    }

    override fun fetchGroupName(groupId: String?, callback: ResultCallback<String>?) {
        callback?.onResult(getSessionName(groupId), CallbackResult.SUCCESS)
    }

    /** The user can read the session and, for a thread, the session holds its root message. */
    override fun checkMessageAccess(
        groupId: String?, requestId: String?, messageTimeStamp: Long, callback: ResultCallback<Boolean>?
    ) {
        val session = session(groupId)
        // When requestId is null or empty, the existing session is enough; otherwise the message
        // is looked up by id first, then by server time.
        val canAccess = session != null && (StringUtils.isEmptyOrNull(requestId) ||
            session.getMessageById(requestId) != null || session.getMessageByServerTime(messageTimeStamp, true) != null)
        callback?.onResult(canAccess, CallbackResult.SUCCESS)
    }

    override fun checkSessionAccess(groupId: String?, callback: ResultCallback<DeepLinkSessionAccessStatus>?) {
        // Order decides overlaps: an archived public channel the user is not in reports ARCHIVED,
        // not JOINABLE, and JOINABLE comes before plain session presence.
        val status = when {
            isChannelArchived(groupId) -> DeepLinkSessionAccessStatus.ARCHIVED
            isAllowedToJoin(groupId) -> DeepLinkSessionAccessStatus.JOINABLE
            session(groupId) != null -> DeepLinkSessionAccessStatus.ACCESSIBLE
            else -> DeepLinkSessionAccessStatus.NOT_ACCESSIBLE
        }
        callback?.onResult(status, CallbackResult.SUCCESS)
    }

    override fun requestChatInfo(
        lifecycleOwner: LifecycleOwner?, groupId: String?, callback: ResultCallback<DeepLinkChannelModel>?
    ) {
        val group = group(groupId)
        val model = if (group == null) {
            null
        } else {
            // The privacy flag is the negation of isPublicRoom, passed next to isPublicRoom
            // itself; the last field is always null.
            DeepLinkChannelModel(
                group.groupName, group.isRoom, !group.isPublicRoom, group.isPublicRoom,
                inst.amISameOrgWithOwner(groupId), group.isPersistentMeetingGroup, group.isSubCmc,
                group.isSharedSpaceOpenChannel, null
            )
        }
        callback?.onResult(model, CallbackResult.SUCCESS)
    }

    override fun isChatSessionValid(groupId: String?): Boolean = session(groupId) != null

    override fun isPrivateSession(sessionId: String?): Boolean {
        val session = session(sessionId) ?: return false
        // A non-group session counts as private; a missing session does not.
        return !session.isGroup
    }

    override fun isExternalUser(sessionId: String?): Boolean = getBuddyByJid(sessionId)?.isExternalUser == true

    override fun isDlpBlocked(groupId: String?): Boolean = isChatSessionValid(groupId)

    /** Records the DLP event of the check with the user's action (1 sent, 2 confirmed, 3 cancelled, 4 blocked). */
    override fun showDlpWarning(
        groupId: String?, action: Int, dlpPolicy: IMProtos.DlpPolicy?, result: IMProtos.DlpPolicyCheckResult?
    ) {
        // Nothing is committed without an app context, a policy and a check result, or when no
        // event could be built.
        val context = ZmBaseApplication.getAppContext() ?: return
        if (dlpPolicy == null || result == null) return
        val event = DlpPolicyHelper.buildDlpPolicyEvent(
            context, dlpPolicy.policyID, result.content, result.keyword, groupId,
            session(groupId)?.isGroup == true, inst
        ) ?: return
        DlpPolicyHelper.commitDlpEvent(event, inst, action)
    }

    /** The policy's action for [groupId]'s text (0 when nothing matches), with the policy and the check. */
    override fun getDlpCheckResult(groupId: String?): Triple<Int, IMProtos.DlpPolicy?, IMProtos.DlpPolicyCheckResult?> {
        // A null groupId is checked as an empty string.
        val result = DlpPolicyHelper.getDlpCheckResult(groupId ?: "", inst)
        // Action 0 covers no result, a false result flag or no attached policy; the raw result is
        // still handed back.
        if (result == null || !result.result || !result.hasPolicy()) {
            return Triple(0, null, result)
        }
        return Triple(result.policy.actionType, result.policy, result)
    }

    override fun getSessionName(groupId: String?): String {
        val group = group(groupId)
        // A group's name wins; otherwise the id is tried as a buddy jid, and safeString keeps the
        // return non-null.
        if (group != null) return StringUtils.safeString(group.groupName)
        return StringUtils.safeString(getBuddyByJid(groupId)?.screenName)
    }

    /**
     * Null or empty jids and a missing messenger give false.
     */
    override fun isBlocked(jid: String?): Boolean = !jid.isNullOrEmpty() && messenger?.blockUserIsBlocked(jid) == true

    /** An announcement channel in which the user is not an admin: only admins post there. */
    override fun isSessionLocked(sessionId: String?): Boolean {
        val group = group(sessionId) ?: return false
        return messenger?.isAnnouncement(sessionId) == true && !group.amIGroupAdmin()
    }

    override fun fetchSessionDetail(
        groupId: String?, messageId: String?, messageTimeSent: Long?, callback: ResultCallback<DeepLinkMessageModel>?
    ) {
        val session = session(groupId)
        // A message id wins over a time; the time is used only when the id is null or empty.
        val message = when {
            session == null -> null
            !messageId.isNullOrEmpty() -> session.getMessageById(messageId)
            messageTimeSent != null -> session.getMessageByServerTime(messageTimeSent, true)
            else -> null
        }
        // The model carries the given id and time, not values read from the found message; both
        // times are messageTimeSent, or 0 when it is null.
        val model = if (message == null) null else DeepLinkMessageModel(
            messageId = messageId, threadServerTime = messageTimeSent ?: 0L, messageServerTime = messageTimeSent ?: 0L
        )
        callback?.onResult(model, CallbackResult.SUCCESS)
    }

    override fun notifyLinkOpened(link: String?) {
        if (!link.isNullOrEmpty()) pendingLinks.add(link)
    }

    override fun clearPendingLink(link: String?) {
        pendingLinks.remove(link)
    }

    override fun hasPendingRequest(): Boolean = pendingLinks.isNotEmpty() || pendingJoinRequests.isNotEmpty()

    /** Keeps a join request for the session until it is submitted. */
    override fun createJoinRequest(
        action: Int, message: String?, extra: String?, sessionId: String?, threadId: Long, replyId: Long,
        messageTimeSent: Long, blob: String?
    ): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        // Only the session id is kept; the other arguments are ignored.
        return pendingJoinRequests.add(sessionId)
    }

    /** Sends the session's join request; true when the messenger took it. */
    override fun submitJoinRequest(
        action: Int, message: String?, extra: String?, sessionId: String?, threadId: Long, replyId: Long,
        messageTimeSent: Long, blob: String?
    ): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        // Removed before sending, so a failed send still drops the id from the pending set.
        pendingJoinRequests.remove(sessionId)
        // A null messenger or deep-link manager makes this false.
        return !messenger?.deepLinkManager?.sendJoinRequest(sessionId).isNullOrEmpty()
    }

    override fun getChatSession(groupId: String?): ZoomChatSession? = session(groupId)

    override fun getBuddyByJid(jid: String?): ZoomBuddy? =
        if (jid.isNullOrEmpty()) null else messenger?.getBuddyWithJID(jid)

    /**
     * Comparison is left to StringUtils.isSameString, including how it treats nulls.
     */
    override fun matchesSessionId(groupId1: String?, groupId2: String?): Boolean =
        StringUtils.isSameString(groupId1, groupId2)

    /**
     * False when there is no messenger.
     */
    override fun isDeepLinkEnabled(): Boolean = messenger?.isEnableDeepLink == true
}
