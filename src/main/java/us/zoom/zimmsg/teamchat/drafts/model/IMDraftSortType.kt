package us.zoom.zimmsg.teamchat.drafts.model

/** Orders of the drafts list; [value] is the sort menu index. */
enum class IMDraftSortType(val value: Int) {
    Resent(0),
    Oldest(1),
    AtoZ(2),
    ZtoA(3);

    companion object {
        /** An unknown value gives the default, [Resent]. */
        fun fromValue(value: Int): IMDraftSortType = entries.find { it.value == value } ?: Resent
    }
}
