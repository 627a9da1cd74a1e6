package us.zoom.zimmsg.teamchat.drafts.model

/** Orders of the scheduled messages list; [value] is the sort menu index. */
enum class IMScheduleSortType(val value: Int) {
    FirstToSend(0),
    LastToSend(1),
    AtoZ(2),
    ZtoA(3);

    companion object {
        /** An unknown value gives the default, [FirstToSend]. */
        fun fromValue(value: Int): IMScheduleSortType = entries.find { it.value == value } ?: FirstToSend
    }
}
