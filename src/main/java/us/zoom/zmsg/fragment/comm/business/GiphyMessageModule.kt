/*
 * Reacts to send results, preview downloads and giphy load results by updating the matching
 * MessageItem and passing it to the listener through the base class. Send results are handled one
 * message at a time. handleGiphyResult first gathers every message in the session that uses the
 * giphy ID. It then either sets the load-failure flag or swaps the matching shared file for a new
 * giphy file.
 */
package us.zoom.zmsg.fragment.comm.business

import android.text.TextUtils

import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.view.mm.FileTransferChecker
import us.zoom.zmsg.view.mm.MessageItem

class GiphyMessageModule(private val messenger: MessengerInstance) :
    BaseMessageModule() {

    fun getMessengerInst(): MessengerInstance {
        return messenger
    }

    fun onSendResult(sessionId: String?, messageId: String?, result: Int) {
        if (sessionId == null) {
            return
        }
        if (messageId == null) {
            return
        }
        // A result of 0 re-fetches the message through getMessage, so the listener gets a fresh
        // item. Any other code marks the locally held item as failed and stores the code on it.
        if (result == 0) {
            val msg = fetchMessage(sessionId, messageId) ?: return
            dispatchMessageUpdate(msg, false)
        } else {
            val msg = loadMessage(sessionId, messageId) ?: return
            msg.sendFailed = true
            msg.sendErrorCode = result
            // Only code 5063 runs the file transfer check, and its result is stored on the message
            // before dispatch.
            if (result == 5063) {
                msg.fileTransferCheckResult = FileTransferChecker.check(messenger, sessionId, messageId)
            }
            dispatchMessageUpdate(msg, false)
        }
    }

    /** A message's preview picture finished downloading: its row is refreshed if the message is held. */
    fun onPreviewPicDownloaded(sessionId: String?, messageId: String?, result: Int) {
        refreshMessage(sessionId, messageId, true)
    }

    fun handleGiphyResult(
        listMessages: List<MessageItem>,
        result: Int,
        sessionID: String?,
        giphyID: String?
    ) {
        // A message qualifies when its session equals sessionID and the giphy ID is either its
        // giphyId or one of its giphyIds. TextUtils.equals treats two nulls as equal.
        val listMsgGiphy = ArrayList<MessageItem>()
        for (messageItem in listMessages) {
            if (TextUtils.equals(sessionID, messageItem.sessionId) && (TextUtils.equals(
                    giphyID,
                    messageItem.giphyId
                ) || messageItem.giphyIds.contains(giphyID))
            ) {
                listMsgGiphy.add(messageItem)
            }
        }
        for (messageItem2 in listMsgGiphy) {
            // A message whose giphyId matches only gets its failure flag set (true for any
            // non-zero result) and is redrawn; its giphyIds are not examined.
            if (TextUtils.equals(giphyID, messageItem2.giphyId)) {
                messageItem2.giphyLoadFailed = result != 0
                dispatchMessageUpdate(messageItem2, true)
            } else if (messageItem2.giphyIds.contains(giphyID)) {
                val messageType = messageItem2.messageType
                // Only message types 59 and 60 have their shared files replaced; for any other
                // type this branch changes nothing.
                if (messageType == 60 || messageType == 59) {
                    // replace the matching file with a freshly loaded giphy file
                    val fileIterator: Iterator<*> = messageItem2.sharedFiles.withIndex().iterator()
                    while (true) {
                        if (!fileIterator.hasNext()) {
                            break
                        }
                        val indexedFile = fileIterator.next() as IndexedValue<*>
                        val index = indexedFile.component1()
                        val it = indexedFile.component2() as MMZoomFile
                        // Only the first shared file whose web ID equals the giphy ID is replaced.
                        // If building the new file returns null, the loop stops and nothing is
                        // dispatched. Otherwise the new file takes the old file's index, gets
                        // transfer state 13, and the message is redrawn.
                        if (it.getWebID() == giphyID) {
                            val file = MMZoomFile.initWithGiphyMessage(
                                this.getContext(),
                                messageItem2.sessionId,
                                messageItem2.messageId,
                                giphyID,
                                it.getFileIndex().toInt(),
                                messenger
                            )
                            if (file == null) {
                                break
                            }
                            file.setFileTransferState(13)
                            messageItem2.sharedFiles[index] = file
                            dispatchMessageUpdate(messageItem2, true)
                            break
                        }
                    }
                }
            }
        }
    }
}
