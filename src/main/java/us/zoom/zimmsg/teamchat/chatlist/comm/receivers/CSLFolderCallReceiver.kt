package us.zoom.zimmsg.teamchat.chatlist.comm.receivers

import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListOperator
import us.zoom.zmsg.dataflow.nativecall.NativeCallDelegate

/** Native folder callbacks of one chat list tab; a tab that needs them supplies one from its create...CallReceiver hook. */
abstract class CSLFolderCallReceiver(dataStore: FilteredChatList) : IMChatListOperator(dataStore), NativeCallDelegate
