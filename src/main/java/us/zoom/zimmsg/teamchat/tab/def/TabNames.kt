/*
 * Plain string keys naming each tab; MMCLTabItemDef uses them as both tab key and badge key, and
 * findByKey matches against them exactly, so changing a value changes which stored keys resolve.
 */
package us.zoom.zimmsg.teamchat.tab.def

object TabNames {
    const val chatListName = "Chat List"
    const val allName = "All"
    const val mentionsName = "Mentions"
    const val dmsName = "DMs"
    const val channelsName = "Channels"
    const val meetingChatsName = "Meeting chats"
    const val sharedSpacesName = "Shared spaces"
    const val appsName = "Apps"
    const val starredName = "Starred"
    const val foldersName = "Folders"
    const val draftsName = "Drafts"
    const val sentName = "Sent"
    const val bookmarksName = "Bookmarks"
    const val filesName = "Files"
    const val remindersName = "Reminders"
    const val externalName = "External"
    const val missedCallName = "Missed call"
    const val moreName = "More"
    const val defaultIndex = 0
}
