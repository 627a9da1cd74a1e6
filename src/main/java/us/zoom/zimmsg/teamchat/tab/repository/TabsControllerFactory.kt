package us.zoom.zimmsg.teamchat.tab.repository

/**
 * Factory for creating [TabBadgeRepository] instances.
 */
object TabsControllerFactory {
    
    /**
     * Creates a [TabBadgeRepository] instance.
     *
     * @return A new [TabBadgeRepositoryImpl] instance.
     */
    fun createController(): TabBadgeRepository {
        // Each call builds a new instance, so callers never share one.
        return TabBadgeRepositoryImpl()
    }
}
