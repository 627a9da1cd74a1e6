package us.zoom.zimmsg.view.mm.contentfile

import us.zoom.uicommon.fragment.ZMDialogFragment

/** The list of chats a file was shared to ("file_id", the indexed share actions, "file_share_operator_session_id_list"); the tablet form is its dialog subclass. */
open class ContentFileChatListFragment : ZMDialogFragment()
