/*
 * Builds the protobuf node key that identifies one conference user, wrapping a user key made from
 * the given instance type and the user's node id, with room ID and user type fixed at 0 and 1.
 */
package us.zoom.plist.utils

import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.confapp.ConfAppProtos

object NodeKeyBuilder {

    fun buildUserNodeKey(
        confInstType: Int,
        user: CmmUser
    ): ConfAppProtos.UuiPListNodeKeyProto {
        val userKey = ConfAppProtos.UuiConfUserKeyProto
            .newBuilder()
            .setConfInstType(confInstType)
            .setUserID(user.nodeId.toLong())
            .setRoomID(0)
            .setUserType(1)
            .build()

        return ConfAppProtos.UuiPListNodeKeyProto
            .newBuilder()
            .setUserKey(userKey)
            .build()
    }
}
