/*
 * Base filter-bar view model for a personal folder's chat list. It sets the bar's sort to the type
 * stored for that folder on clear, on top-bar mode change, and on sorting updates that list the
 * folder.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module

import us.zoom.zimmsg.teamchat.chatlist.comm.receivers.FolderSortingUpdate
import us.zoom.zimmsg.utils.FolderNameValidator
import us.zoom.zmsg.list.AbsFilterBarViewModel
import us.zoom.zmsg.view.mm.ChatListItem

abstract class PersonalFolderFilterViewModel : AbsFilterBarViewModel<ChatListItem>() {

    companion object {
        private const val DEFAULT_SORT_TYPE = 0
    }

    fun onFolderChanged(param: FolderSortingUpdate) {
        val currentFolder = getFolderName() ?: return
        if (param.folders.contains(currentFolder)) {
            applyFolderSortType()
        }
    }

    fun refreshFilters() {

    }

    /** Resetting the bar restores the folder's stored sort. */
    override fun onClear() {
        applyFolderSortType()
    }

    // Maps the current personal folder's sort type to the filter bar's sort index.
    protected open fun applyFolderSortType() {
        val currentFolder = getFolderName() ?: return
        // A null folder list, a folder missing from it, or a folder with no sort type all fall
        // back to type 0.
        val sortType = FolderNameValidator.getPersonalFolders()?.find {
            it.name == currentFolder
        }?.sortType ?: DEFAULT_SORT_TYPE

        // For example, stored type 2 selects index 3, type 3 selects index 1, and any unlisted
        // type selects index 0.
        val sortIndex = when (sortType) {
            2 -> 3
            1 -> 2
            3 -> 1
            else -> 0
        }

        onSortChecked(sortIndex, false)
    }

    abstract fun getFolderName(): String?

    final override fun setTopBarMode(forTopBar: Boolean) {
        super.setTopBarMode(forTopBar)
        applyFolderSortType()
    }
}
