package us.zoom.zimmsg.chats.session

import us.zoom.uicommon.fragment.ZMDialogFragment

/** A selection result handler working for the selection screen [fragment]. */
abstract class BaseSelectContactsResultAdapter(protected val fragment: ZMDialogFragment) : SessionBase
