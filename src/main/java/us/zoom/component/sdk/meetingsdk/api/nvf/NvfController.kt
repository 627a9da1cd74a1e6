/*
 * Reads Nvf state for one conference instance, overall or per Int type, and takes onNvfUpdate as a
 * Unit-returning update call.
 */
package us.zoom.component.sdk.meetingsdk.api.nvf

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface NvfController {
    fun onNvfUpdate(confInstInfo: ConfInstInfo)
    fun isNvfTypeEnabled(confInstInfo: ConfInstInfo, type: Int): Boolean
    fun getNvfState(confInstInfo: ConfInstInfo): Int
    fun getNvfTypeState(confInstInfo: ConfInstInfo, type: Int): Int
    fun getNvfCount(confInstInfo: ConfInstInfo): Int
    fun isNvfActive(confInstInfo: ConfInstInfo): Boolean
}
