/*
 * Exposes a section's embedding, loading state and item groups, plus a reload request.
 */
package us.zoom.component.features.plist.api

interface PListSection {
    val isEmbedded: Boolean
    val isLoading: Boolean
    val groups: List<List<PListItem>>
    fun reload()
}
