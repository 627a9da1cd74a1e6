/*
 * Forwards breakout-room actions to PersonalBORepo and logs each call first. accept joins the room
 * and then sends a response with code 1. decline sends code 2 without joining. invite, join and
 * leave pass straight through to the repo.
 */
package us.zoom.feature.pbo.domain

import us.zoom.core.helper.Logger2
import us.zoom.feature.pbo.data.PersonalBORepo

class PboUsecase(private val personalBORepo: PersonalBORepo) {

    /**
     * Calls joinBO before respond and returns only the respond result.
     */
    fun accept(feedbackId: Long, roomId: Long, user: Long): Boolean{
        Logger2.debug(TAG, "accept() called with: roomId = $roomId, user = $user")
        joinBO(roomId, user)
        return respond(feedbackId, 1, roomId, user)
    }
    fun decline(feedbackId: Long, roomId: Long, user: Long): Boolean{
        Logger2.debug(TAG, "decline() called with: roomId = $roomId, user = $user")
        return respond(feedbackId, 2, roomId, user)
    }

    fun joinBO(roomid: Long, user: Long): Boolean{
        Logger2.debug(TAG, "joinBo() called with: roomid = $roomid, user = $user")
        return personalBORepo.joinBO(roomid, user)
    }

    fun inviteToBO(users: List<Long>): Boolean{
        Logger2.debug(TAG, "inviteToBO() called with: users = $users")
        return personalBORepo.inviteToBO(users)
    }

    fun leaveCurrentBO(): Boolean{
        Logger2.debug(TAG, "leaveCurrentBO: ")
        return personalBORepo.leaveCurrentBO()
    }

    /**
     * inviterIndex receives the user argument passed to accept or decline.
     */
    private fun respond(feedbackId: Long, reseaon: Int, roomId: Long, inviterIndex: Long): Boolean{
        return personalBORepo.respond(feedbackId, reseaon, roomId, inviterIndex)
    }

    companion object {
        private const val TAG = "ZmPBOUsecase"
    }
}
