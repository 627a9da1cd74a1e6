package us.zoom.zimmsg.teamchat.pager

interface PageChangeNotifier {
    /**
     * add observer.
     */
    fun addObserver(observer: PageChangeObserver)

    /**
     * add badge listener.
     */
    fun addBadgeListener(observer: BadgeListener)

    /**
     * Counterpart to addObserver.
     */
    fun removeObserver(observer: PageChangeObserver)

    /**
     * remove badge listener.
     */
    fun removeBadgeListener(observer: BadgeListener)
}
