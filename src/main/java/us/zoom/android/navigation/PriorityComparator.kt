package us.zoom.android.navigation

internal class PriorityComparator : Comparator<TopBarHost> {
    override fun compare(item1: TopBarHost, item2: TopBarHost): Int {

        if (item1 is ZmNavigationItem && item2 is ZmNavigationItem) {
            ZmNavigationLogger.i(
                "compare --> ${item2.getUniqueId()}.priority:${
                    item2.getTopBar()
                        .t()
                } - ${item1.getUniqueId()}.priority:${item1.getTopBar().t()}"
            )
        }

        // A higher normalizeFlags value sorts first. A zero result makes a TreeSet treat the two
        // entries as one.
        return (item2.getTopBar().normalizeFlags() - item1.getTopBar().normalizeFlags()).toInt()
    }

}
