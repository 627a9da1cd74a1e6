package us.zoom.component.sdk.meetingsdk.api.user

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Interface representing a user in a conference instance.
 * 
 * This interface provides access to user information within the Zoom Meeting SDK.
 * It serves as the primary representation of a user and their associated conference context.
 * 
 * The interface provides access to the conference instance information that contains
 * the user, the native handle for SDK integration, and the unique user identifier.
 * 
 * Use this interface when you need to:
 * - Identify a user within the Zoom Meeting SDK
 * - Access user-specific data and operations
 * - Obtain conference context information for the user
 */
interface UserInfo {

    /**
     * Gets the conference instance information for this user.
     * 
     * This provides access to the conference instance that contains this user.
     * 
     * @return The ConfInstInfo instance for the user's conference
     */
    val confInstInfo: ConfInstInfo

    /**
     * Gets the native handle for this user.
     * 
     * @return The native handle as a Long value
     */
    val nativeHandle: Long

    /**
     * Gets the unique user identifier.
     * 
     * @return The unique user ID as a Long value
     */
    val userID: Long
}
