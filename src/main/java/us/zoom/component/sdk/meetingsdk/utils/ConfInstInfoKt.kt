/*
 * Creates conference-instance info through the SDK container, and saves or restores its type and
 * room ID in a Bundle under keys built from a caller prefix; restoring needs both entries.
 */
@file:JvmName("ConfInstInfoKt")

package us.zoom.component.sdk.meetingsdk.utils

import android.os.Bundle
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

fun getConfInstInfo(confInstType: Int): ConfInstInfo {
    return MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(confInstType)
}

fun Bundle.saveConfInstInfo(key: String?, info: ConfInstInfo) {
    // A null key becomes the text "null" in the template, so save and restore with null still use
    // matching keys.
    val instanceTypeKey = "$key-ConfInstType"
    val roomIDKey = "$key-RoomID"
    putInt(instanceTypeKey, info.confInstType)
    putInt(roomIDKey, info.roomID)
}

fun Bundle.restoreConfInstInfo(key: String?): ConfInstInfo? {
    val instanceTypeKey = "$key-ConfInstType"
    val roomIDKey = "$key-RoomID"
    if (!containsKey(instanceTypeKey)) {
        return null
    }
    if (!containsKey(roomIDKey)) {
        return null
    }
    return MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(getInt(instanceTypeKey), getInt(roomIDKey))
}
