package us.zoom.zimmsg.teamchat.chatlist.comm.receivers

import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListOperator
import us.zoom.zmsg.dataflow.nativecall.NativeCallDelegate

/** Native shared space callbacks of one chat list tab; a tab that needs them supplies one from its create...CallReceiver hook. */
abstract class CSLSharedSpaceCallReceiver(dataStore: FilteredChatList) : IMChatListOperator(dataStore), NativeCallDelegate
