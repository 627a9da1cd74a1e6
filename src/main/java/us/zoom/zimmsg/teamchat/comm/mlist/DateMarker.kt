package us.zoom.zimmsg.teamchat.comm.mlist

/** The date row shown above the first message of a day. */
class DateMarker(private val dateText: String) : ListItem {
    fun getDateText(): String = dateText

    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = -1
    }
}
