/*
 * Orders top bar hosts by descending normalized flags, passing item2 first. Equal flags count as
 * duplicates in sorted sets. When both are ZmNavigationItem, each comparison logs their third
 * segments.
 */
package us.zoom.android.navigation

internal class PriorityComparator : Comparator<TopBarHost> {
    override fun compare(item1: TopBarHost, item2: TopBarHost): Int {

        if (item1 is ZmNavigationItem && item2 is ZmNavigationItem) {
            NavigationLogger.i(
                "compare --> ${item2.uniqueId}.priority:${
                    item2.topBar
                        .getThirdSegment()
                } - ${item1.uniqueId}.priority:${item1.topBar.getThirdSegment()}"
            )
        }

        return item2.topBar.normalizeFlags().compareTo(item1.topBar.normalizeFlags())
    }

}
