package us.zoom.component.sdk.meetingsdk.api.user

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface UserInfoProvider {

    /**
     * Returns the count of users in the meeting.
     *
     * @param info The conference instance information.
     * @return The number of users.
     */
    fun getUserCount(info: ConfInstInfo): Int

    /**
     * Gets a count of users matching the given constraints.
     *
     * @param info The conference instance information.
     * @param constraints The constraints to match.
     * @return The count of users matching the constraints.
     */
    fun getUserCountWithUserConstraint(info: ConfInstInfo, constraints: IntArray): Int

    /**
     * Gets UserInfo by user index.
     *
     * @param info The conference instance information.
     * @param idx The user index.
     * @return UserInfo object for the user at specified index, or null.
     */
    fun getUserByBeFilteredByEnterNewBOAt(info: ConfInstInfo, idx: Int): UserInfo?

    /**
     * Gets UserInfo by user ID.
     *
     * @param info The conference instance information.
     * @param userId The user ID to search for.
     * @return UserInfo object for the user with matching ID, or null if not found.
     */
    fun getUserById(info: ConfInstInfo, userId: Long): UserInfo?

    /**
     * Gets UserInfo for a user with the specified user GUID.
     *
     * @param info The conference instance information.
     * @param userGuid The GUID of the user whose information is requested.
     * @return UserInfo object for the specified user, or null if the operation fails.
     */
    fun getUserByGuid(info: ConfInstInfo, userGuid: String): UserInfo?

    /**
     * Gets UserInfo optionally excluding breakout room or on-hold users.
     *
     * @param info The conference instance information.
     * @param bExcludeBOUser Whether to exclude users in breakout room.
     * @param bExcludeOnHoldUser Whether to exclude users on hold.
     * @return UserInfo object, or null.
     */
    fun getPeerUser(info: ConfInstInfo, bExcludeBOUser: Boolean, bExcludeOnHoldUser: Boolean): UserInfo?

    /**
     * Checks if there are any users in the specified conference instance.
     * 
     * @param info The conference instance information
     * @param includeSilentMode Whether silent mode users are included
     * 
     * @return boolean Returns true if there are users
     */
    fun hasNoAudioClientUser(info: ConfInstInfo, includeSilentMode: Boolean): Boolean

    /**
     * Gets a list of current users in the conference instance.
     * 
     * @param info The conference instance information
     * @param includeSilentMode Whether silent mode users are included
     * 
     * @return The list of users
     */
    fun getNoAudioClientUsers(info: ConfInstInfo, includeSilentMode: Boolean): List<UserInfo?>?

    /**
     * Gets the current user information for a specific conference instance.
     * 
     * @param info The conference instance information
     * @return an instance of UserInfo
     */
    fun getHostUser(info: ConfInstInfo): UserInfo?

    /**
     * Gets user information at the specified index in the conference instance.
     * 
     * @param info The conference instance information
     * @param index The index of the user to retrieve
     * 
     * @return an instance of UserInfo
     */
    fun getUserAt(info: ConfInstInfo, index: Int): UserInfo?

    /**
     * Gets user information for a specific UUID in the conference instance.
     * 
     * @param info The conference instance information
     * @param uuId The UUID of the user to retrieve
     * 
     * @return an instance of UserInfo
     */
    fun getLeftUserById(info: ConfInstInfo, uuId: Long): UserInfo?

    /**
     * Gets user information for a specific conf user ID in the conference instance.
     * 
     * @param info The conference instance information
     * @param confUserId The conf user ID of the user to retrieve
     * 
     * @return an instance of UserInfo
     */
    fun getLeftUserByConfUserID(info: ConfInstInfo, confUserId: String): UserInfo?

    /**
     * Gets a list of all users in the conference instance.
     * 
     * @param info The conference instance information
     * 
     * @return a list of UserInfo
     */
    fun getLeftUsers(info: ConfInstInfo): List<UserInfo?>

    /**
     * Gets user information for a specific user ID in the conference instance.
     * 
     * @param info The conference instance information
     * @param userId The user ID of the user to retrieve
     * 
     * @return an instance of UserInfo
     */
    fun getUserByUserId(info: ConfInstInfo, userId: String): UserInfo?

    /**
     * Checks if a user is in the current conference instance.
     * 
     * @param info The conference instance information
     * @param userId The user ID to check
     * 
     * @return boolean Returns true if the user is in the conference
     */
    fun isUserinviteByMe(info: ConfInstInfo, userId: Long): Boolean

    /**
     * Checks if the conference instance is in silent mode.
     * 
     * @param info The conference instance information
     * @param includeSilentMode Whether silent mode users are included
     * 
     * @return boolean Returns true if the conference is in silent mode
     */
    fun hasHostCoHostUserInMeeting(info: ConfInstInfo, includeSilentMode: Boolean): Boolean

    /**
     * Gets the first user in the conference instance.
     * 
     * @param info The current conference instance information
     * 
     * @return an instance of UserInfo
     */
    fun getCCEditorUser(info: ConfInstInfo): UserInfo?

    /**
     * Gets the user at the specified index in the conference instance.
     * 
     * @param info The conference instance information
     * @param index The index of the user to retrieve
     * 
     * @return an instance of UserInfo
     */
    fun getUserByUniqueUserId(info: ConfInstInfo, index: Long): UserInfo?

    /**
     * Gets user information based on the specified conference instance and conf user ID.
     * 
     * @param info The conference instance information
     * @param confUserId The conference user ID
     * 
     * @return an instance of UserInfo
     */
    fun getUserByConfUserID(info: ConfInstInfo, confUserId: String): UserInfo?

    /**
     * Checks if there are any users in the main session of the specified conference instance.
     *
     * - Parameter [info]: The conference instance information.
     * - Parameter [isOnlyInMainSession]: Whether only users in the main session are handled.
     * - Returns: A boolean value indicating whether there are any users.
     */
    fun hasPureCallInUser(
        info: ConfInstInfo,
        isOnlyInMainSession: Boolean
    ): Boolean

    /**
     * Gets the total user count for the specified conference instance.
     * 
     * @param info The conference instance information.
     * @return Integer value representing the user count.
     */
    fun getNDIBroadcastingUserCount(info: ConfInstInfo): Int

    /**
     * Gets a list of users in the conference instance.
     * 
     * @param info The conference instance information.
     * @param includeSilentMode Whether silent mode users are included.
     * @return List containing the user objects.
     */
    fun getPureCallInUsers(
        info: ConfInstInfo, includeSilentMode: Boolean
    ): MutableList<UserInfo>

    /**
     * Gets the user information for a user with the specified user ID within a specific conference instance.
     * 
     * @param info The conference instance information.
     * @param userId The user ID of the user to retrieve.
     * @return The user information, or null if not found.
     */
    fun getLeftUserByUniqueUserId(
        info: ConfInstInfo, userId: Long
    ): UserInfo?

    /**
     * Returns the number of users in the meeting.
     * 
     * @param info The conference instance information.
     * @return Integer value representing the number of users in the meeting.
     */
    fun getLocalLiveStreamUserCount(info: ConfInstInfo): Int

    /**
     * Gets the user with the specified UUID, or null.
     */
    fun getUserByUniqueJoinIndex(info: ConfInstInfo, uuId: Long): UserInfo?

    /**
     * Gets the list of all users.
     */
    fun getLocalLiveStreamingUserList(info: ConfInstInfo): List<UserInfo>

    /**
     * Retrieves the self-user information.
     * 
     * @return The self-user information, or null if failed.
     */
    fun getSimuliveMasterVideoPlayer(info: ConfInstInfo): UserInfo?

    fun getRaiseHandCount(info: ConfInstInfo): Int

    /**
     * Nullable return. Callers must handle the case where no user is found.
     */
    fun getE2EELeaderUser(info: ConfInstInfo): UserInfo?

    fun getMyself(info: ConfInstInfo): UserInfo?

    /**
     * Gets the number of video users within a conference instance.
     *
     * - Parameter: info
     *   - The conference instance information
     */
    fun getSilentModeUserCount(info: ConfInstInfo): Int

    /**
     * Returns whether there are video users within a conference instance.
     *
     * - Parameter: info
     *   - The conference instance information
     */
    fun hasSpeechToBoUserInMeeting(info: ConfInstInfo): Boolean

    /**
     * Returns whether there are audio users within a conference instance.
     *
     * - Parameter: info
     *   - The conference instance information
     */
    fun hasSupportControlAICompanionHostCoHost(info: ConfInstInfo): Boolean

    /**
     * Retrieves the number of users with raised hands in a conference instance.
     *
     * - parameter info: The conference instance information
     * - returns: The number of users with raised hands
     */
    fun getUserCountForAutoWR(info: ConfInstInfo): Int

    /**
     * Checks if a host is present in the conference instance.
     *
     * - parameter info: The conference instance information
     */
    fun hasCoHostUserInMeeting(info: ConfInstInfo): Boolean

    /**
     * Checks if a co-host is present in the conference instance.
     *
     * - parameter info: The conference instance information
     */
    fun hasSupportEnableSummaryAdmin(info: ConfInstInfo): Boolean

    /**
     * Checks if recording is present in the conference instance.
     *
     * - parameter info: The conference instance information
     */
    fun hasSupportStartQueryHostCoHost(info: ConfInstInfo): Boolean

    /**
     * Checks if a webinar is present in the conference instance.
     *
     * - parameter info: The conference instance information
     */
    fun hasSupportStartSummaryHostCohost(info: ConfInstInfo): Boolean

    /**
     * The user ID of a co-host in the conference instance (used in place of the special user ID 1).
     */
    fun hasCoHostUser(info: ConfInstInfo, flag: Boolean): Long
}
