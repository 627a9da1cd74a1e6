/*
 * Timestamp and index lookups for share sources, keyed by conference instance type.
 */
package us.zoom.share.base.controller

interface ShareSourceInfoController {
    fun getShareSourceTimestamp(confInstType: Int): Long
    fun getShareSourceIndex(confInstType: Int,shareSourceId: Long): Int
}
