package us.zoom.zmsg.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Cloud-contact folders of the contacts screen, kept across view re-creation: whether the folder
 * rows were built, and the distinct member ids seen per folder id.
 */
class ContactsViewModel : ViewModel() {

    private var foldersLoaded = false
    private val folderMembers = LinkedHashMap<String, MutableSet<String>>()

    fun isFoldersLoaded(): Boolean = foldersLoaded

    fun setFoldersLoaded(loaded: Boolean) {
        foldersLoaded = loaded
    }

    fun addFolderMember(folderId: String, jid: String?) {
        val members = folderMembers.getOrPut(folderId) { LinkedHashSet() }
        if (jid != null) {
            members.add(jid)
        }
    }

    fun getFolderIds(): List<String> = folderMembers.keys.toList()

    fun getFolderMemberCount(folderId: String): Int = folderMembers[folderId]?.size ?: 0
}
