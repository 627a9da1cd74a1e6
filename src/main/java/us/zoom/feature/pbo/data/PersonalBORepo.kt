package us.zoom.feature.pbo.data

/**
 * The personal breakout room requests used by PboUsecase; each returns whether the request was sent.
 */
interface PersonalBORepo {
    fun joinBO(roomId: Long, user: Long): Boolean
    fun inviteToBO(users: List<Long>): Boolean
    fun leaveCurrentBO(): Boolean
    fun respond(feedbackId: Long, reason: Int, roomId: Long, inviterIndex: Long): Boolean
}
