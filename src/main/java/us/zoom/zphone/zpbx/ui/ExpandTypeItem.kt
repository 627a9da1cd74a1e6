/*
 * Pairs a page type with a nullable id and a nullable CoverExpandType.
 */
package us.zoom.zphone.zpbx.ui

import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType

class ExpandTypeItem(
    val pageType: Int,
    val id: String?,
    val currentType: CoverExpandType?
)
