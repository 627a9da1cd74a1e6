package us.zoom.component.sdk.meetingsdk.api.user

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Factory interface for creating and accessing user information objects.
 * 
 * This factory provides access to user information management capabilities
 * within the Zoom Meeting SDK.
 * 
 * The factory provides access to:
 * - User information providers for querying user data
 * - User information creation utilities
 * - User identity comparison functions
 */
interface UserInfoFactory {
    
    /**
     * Creates a user info object for a specific conference instance.
     * 
     * @param confInstType The type of conference instance
     * @param roomID The room ID
     * @param userID The user ID
     * @param nativeHandle The native handle for the user
     * @return A UserInfo object representing the user in the specified conference instance
     */
    fun createUserInfo(
        confInstType: Int,
        roomID: Int,
        userID: Long,
        nativeHandle: Long = DEFAULT_ID
    ): UserInfo
    
    /**
     * Gets the user information provider for accessing user data.
     * 
     * @return A UserInfoProvider instance for querying user information
     */
    fun getUserInfoProvider(): UserInfoProvider
    
    /**
     * Checks if two user IDs represent the same user in the specified conference instance.
     * 
     * @param confInstInfo The conference instance information
     * @param userID1 The first user ID to compare
     * @param userID2 The second user ID to compare
     * @return true if both user IDs represent the same user, false otherwise
     */
    fun isSameUser(confInstInfo: ConfInstInfo, userID1: Long, userID2: Long): Boolean
    
    /**
     * Checks if two UserInfo objects represent the same user.
     * 
     * @param userInfo1 The first UserInfo object
     * @param userInfo2 The second UserInfo object
     * @return true if both objects represent the same user, false otherwise
     */
    fun isSameUser(userInfo1: UserInfo, userInfo2: UserInfo): Boolean
    
    /**
     * Creates a user info object for a specific conference instance.
     * 
     * @param confInstInfo The conference instance information
     * @param userID The user ID
     * @param nativeHandle The native handle for the user
     * @return A UserInfo object representing the user in the specified conference instance
     */
    fun createUserInfoForMeeting(
        confInstInfo: ConfInstInfo,
        userID: Long,
        nativeHandle: Long = DEFAULT_ID
    ): UserInfo

    /**
     * Returns the accessor for per-user properties. Its methods take UserInfo?, so a null user can
     * be passed to them.
     */
    fun getUserInfoAccessor(): UserInfoAccessor

    /** The node id of the user of createUserInfo's arguments, as its accessor reads it. */
    fun getUserNodeId(confInstType: Int, roomID: Int, userID: Long, nativeHandle: Long): Long

    companion object {
        /**
         * This is the default nativeHandle for createUserInfo and createUserInfoForMeeting. A call that omits
         * nativeHandle passes 0L, as in createUserInfoForMeeting(info, userID), which is the same as
         * createUserInfoForMeeting(info, userID, 0L).
         */
        const val DEFAULT_ID = 0L
    }
}
