package us.zoom.zimmsg.teamchat.chatlist.comm.receivers

/** Names the personal folders whose sorting changed. */
class FolderSortingUpdate(val folders: List<String>)
