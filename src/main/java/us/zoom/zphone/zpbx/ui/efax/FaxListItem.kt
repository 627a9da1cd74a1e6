/*
 * Contract for rows in a fax list, covering identity, display data, creation time, selection
 * state, deletion and edit rules, and matching against changed JIDs or phone numbers.
 */
package us.zoom.zphone.zpbx.ui.efax

interface FaxListItem {

    fun isSelectable(): Boolean
    fun setId(id: String)
    fun getId(): String?
    fun getDisplayNumber(): String?
    fun getDisplayName(): String?
    fun getCreateTime(): Long
    fun setCreateTime(time: Long)
    fun isEditable(): Boolean
    fun isDeletable(): Boolean
    fun toggleChecked()
    fun isChecked(): Boolean
    fun matchesChangedJids(changedJids: List<String>): Boolean
    fun matchesNumbers(numbers: Set<String?>): Boolean
    fun isLoaded(): Boolean
    fun clear()
}
