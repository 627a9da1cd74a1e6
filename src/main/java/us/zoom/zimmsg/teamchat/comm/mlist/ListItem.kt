package us.zoom.zimmsg.teamchat.comm.mlist

/** A row of a team chat message list; [getViewType] picks its view holder. */
interface ListItem {
    fun getViewType(): Int
}
