/*
 * Pairs one list section with the data source that feeds it.
 */
package us.zoom.component.features.plist.api

interface PListController {
    val section: PListSection
    val dataSource: PListDataSource
}
