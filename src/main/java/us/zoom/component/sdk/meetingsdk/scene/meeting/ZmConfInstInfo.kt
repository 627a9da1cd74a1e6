package us.zoom.component.sdk.meetingsdk.scene.meeting

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * equals and hashCode are overridden below, so the generated versions are not used. The generated
 * copy() still copies both fields.
 */
data class ZmConfInstInfo(
    override var confInstType: Int = 0,
    override var roomID: Int = 0xFFFE
) : ConfInstInfo {

    // Only instance types 5 and 8 take the room ID into account.
    private fun usesRoomId(): Boolean {
        return confInstType == 5 || confInstType == 8
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZmConfInstInfo) return false

        // copyInfo fills in an unresolved receiver in place, so it runs on copies and leaves this
        // and other unchanged.
        val thisCopy = ZmConfInstInfo(confInstType, roomID).apply { copyInfo() }
        val otherCopy = ZmConfInstInfo(other.confInstType, other.roomID).apply { copyInfo() }
        // Equal results need equal types, so checking the resolved type on this side alone is enough.
        // Other types ignore the room: (4, 1) equals (4, 7).
        if (thisCopy.usesRoomId()) {
            return thisCopy.confInstType == otherCopy.confInstType
                    && thisCopy.roomID == otherCopy.roomID
        } else {
            return thisCopy.confInstType == otherCopy.confInstType
        }
    }

    // Fills in the values of the current instance when this one is not resolved yet.
    override fun copyInfo(): ConfInstInfo {
        if (isValid()) {
            return this
        }

        val current = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
            .getDefaultConfInstInfo()
        confInstType = current.confInstType
        roomID = current.roomID

        return this
    }

    override fun isValid(): Boolean {
        // Type 9 or room 65535 marks an instance that still has to be resolved
        if (confInstType == 9) {
            return false
        }

        return roomID != 65535
    }

    override fun hashCode(): Int {
        // Resolving first keeps the hash consistent with equals, which compares resolved copies.
        // Unlike equals, this changes the instance itself.
        if (!isValid()) {
            copyInfo()
        }
        // For example, type 5 with room 3 hashes to 5*31+3 = 158, while type 4 hashes to 4
        // whatever its room.
        return if (usesRoomId()) {
            confInstType * 31 + roomID
        } else {
            confInstType
        }
    }


}
