/*
 * Declares user-list operations for a conference instance: filtering and ordering UserInfo lists,
 * checking visibility or change against a given list, refreshing, removing and clearing users, and
 * keeping pinned and dragged lists with paired set and clear calls.
 */
package us.zoom.component.sdk.meetingsdk.api.universalui

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo

/**
 * Controls user list management in the Universal UI.
 *
 * This controller manages user list display and filtering.
 */
interface UserListController {

    /**
     * ignoredUserInfos and minActiveSpeakerIndex are inputs to the filter; the result is typed as
     * a MutableList, unlike the read-only List from getOrderedVideoUserList.
     */
    fun getFilteredUsers(
        info: ConfInstInfo,
        showMyself: Boolean,
        showNoVideoUsers: Boolean,
        minActiveSpeakerIndex: Int,
        ignoredUserInfos: List<UserInfo>
    ): MutableList<UserInfo>
    fun isUserListVisible(info: ConfInstInfo): Boolean
    fun hasUserListChanged(info: ConfInstInfo, userInfos: List<UserInfo>): Boolean
    fun refreshUserList(info: ConfInstInfo)
    fun removeUsers(info: ConfInstInfo, userInfos: List<UserInfo>): Boolean
    fun clearUserList(info: ConfInstInfo)
    fun getOrderedVideoUserList(
        info: ConfInstInfo,
        cmr: Boolean,
        nav: Boolean,
        maxCount: Int,
        participants: List<UserInfo>
    ): List<UserInfo>
    fun clearDraggedList(info: ConfInstInfo)
    fun clearPinnedList(info: ConfInstInfo)
    fun setPinnedList(info: ConfInstInfo, userList: List<UserInfo>): Boolean
    fun setDraggedList(info: ConfInstInfo, userList: List<UserInfo>): Boolean
    /**
     * Query counterpart to setDraggedList and clearDraggedList.
     */
    fun isDraggedListSet(info: ConfInstInfo): Boolean
}
