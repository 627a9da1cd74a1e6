/*
 * Lists the team chat pages, each holding a PageInfo whose factory builds that page's fragment.
 * Each factory is created once, when the enum is initialized. Lookups by tab key go through
 * PageDefRegistry.pageDefs rather than the enum constant names. getFragmentConstructor returns the
 * matched page's factory as an IFragmentConstructor, so callers can call createFragment on it.
 */
package us.zoom.zimmsg.teamchat.pager

import us.zoom.zimmsg.teamchat.bookmarks.BookmarkFragmentFactory
import us.zoom.zimmsg.teamchat.chatlist.all.CLAllFragmentFactory
import us.zoom.zimmsg.teamchat.chatlist.app.CLAppsFragmentFactory
import us.zoom.zimmsg.teamchat.chatlist.channels.CLChannelsFragmentFactory
import us.zoom.zimmsg.teamchat.chatlist.dm.CLDMsFragmentFactory
import us.zoom.zimmsg.teamchat.chatlist.meetingchats.CLMeetingChatFragmentFactory
import us.zoom.zimmsg.teamchat.chatlist.starred.CLStarrredFragmentFactory
import us.zoom.zimmsg.teamchat.drafts.IMDraftsFragmentFactory
import us.zoom.zimmsg.teamchat.external.ExternalFragmentFactory
import us.zoom.zimmsg.teamchat.files.FilesFragmentFactory
import us.zoom.zimmsg.teamchat.folders.FoldersFragmentFactory
import us.zoom.zimmsg.teamchat.mention.IMMentionFragmentFactory
import us.zoom.zimmsg.teamchat.more.MoreTabListFragmentFactory
import us.zoom.zimmsg.teamchat.reminders.ReminderFragmentFactory
import us.zoom.zimmsg.teamchat.sent.SentFragmentFactory
import us.zoom.zimmsg.teamchat.sharedspaces.SharedSpaceFragmentFactory

/**
 * Declaration order fixes each constant's ordinal and the order that values() returns.
 */
enum class IMPageDef(val pageInfo: PageInfo) {
    PAGE_ALL(PageInfo(factory = CLAllFragmentFactory())),

    PAGE_MENTIONS(PageInfo(factory = IMMentionFragmentFactory())),

    PAGE_DMs(PageInfo(factory = CLDMsFragmentFactory())),

    PAGE_CHANNELS(PageInfo(factory = CLChannelsFragmentFactory())),

    PAGE_MEETING_CHATS(PageInfo(factory = CLMeetingChatFragmentFactory())),

    PAGE_SHARED_SPACES(PageInfo(factory = SharedSpaceFragmentFactory())),

    PAGE_STARRED(PageInfo(factory = CLStarrredFragmentFactory())),

    PAGE_FOLDERS(PageInfo(factory = FoldersFragmentFactory())),

    PAGE_APPS(PageInfo(factory = CLAppsFragmentFactory())),

    PAGE_DRAFTS(PageInfo(factory = IMDraftsFragmentFactory())),

    PAGE_SENT(PageInfo(factory = SentFragmentFactory())),

    PAGE_BOOKMARKS(PageInfo(factory = BookmarkFragmentFactory())),

    PAGE_FILES(PageInfo(factory = FilesFragmentFactory())),

    PAGE_REMINDERS(PageInfo(factory = ReminderFragmentFactory())),

    PAGE_EXTERNAL(PageInfo(factory = ExternalFragmentFactory())),

    PAGE_MORE(PageInfo(factory = MoreTabListFragmentFactory()))
    ;

    companion object {

        /**
         * Returns null when the registry map has no entry for tabKey, so an unknown key yields no
         * page rather than an exception.
         */
        fun findByTabKey(tabKey: String): IMPageDef? {
            return PageDefRegistry.pageDefs[tabKey]
        }

        fun getFragmentConstructor(tabKey: String): IFragmentConstructor? {
            // A null from an unknown tab key carries through here, so callers must handle a
            // missing constructor.
            return findByTabKey(tabKey = tabKey)?.pageInfo?.factory
        }
    }
}
