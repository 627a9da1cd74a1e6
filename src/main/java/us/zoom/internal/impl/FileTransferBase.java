/*
 * Holds a snapshot of one chat file transfer, filled from a chat message item and from the chat
 * helper's transfer info for the same message id. fillFromMessage copies the message fields first,
 * then looks up progress and state by messageId. It must run before the getters return anything
 * but defaults. setTransStatus can override the mapped state afterwards.
 */
package us.zoom.internal.impl;

import us.zoom.internal.jni.bean.CmmChatMessageItem;
import us.zoom.internal.jni.bean.FileTransferInfo;
import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper;
import us.zoom.sdk.ZoomSDKFileTransferInfo;
import us.zoom.sdk.ZoomSDKFileTransferStatus;

public class FileTransferBase implements ZoomSDKFileTransferInfo {
    protected long timeStamp;
    protected long fileSize;
    protected long receiverId;
    protected long senderId;
    protected String messageId;
    protected String fileName;
    protected boolean isSendToAll;

    /**
     * Null until fillFromMessage maps a known state code or setTransStatus is called.
     */
    protected ZoomSDKFileTransferStatus transStatus;
    protected int bitPerSecond;
    protected int completeSize;
    protected int completePercentage;
    protected boolean isSelfSend;
    public void fillFromMessage(CmmChatMessageItem chatMessageItem) {
        this.timeStamp = chatMessageItem.timeStamp ;
        this.fileSize = chatMessageItem.fileSize ;
        this.receiverId = chatMessageItem.receiverID;
        this.senderId = chatMessageItem.senderID;
        this.messageId = chatMessageItem.messageID;
        this.fileName = chatMessageItem.fileName;
        // A message type of 0 is stored as a send to everyone: the copied receiver id is replaced
        // with 0 and isSendToAll is set.
        if (chatMessageItem.msgType == 0) {
            receiverId = 0;
            isSendToAll = true;
        }
        // The lookup needs messageId, so it has to come after the copy above. With no info, the
        // progress fields and the status keep their earlier values.
        FileTransferInfo info = ZoomMeetingSDKChatHelper.getInstance().getFileTransferInfo(this.messageId);
        if (info != null) {
            bitPerSecond = info.bitsPerSecond;
            completeSize = info.transferredSize;
            completePercentage = info.percentage;
            // map the native transfer state codes to the SDK status
            switch (info.state) {
                case 0:
                    transStatus = ZoomSDKFileTransferStatus.FileTransferState_None;
                    break;
                case 1:
                case 10:
                    transStatus = ZoomSDKFileTransferStatus.FileTransferState_Transfering;
                    break;
                case 4:
                case 13:
                    transStatus = ZoomSDKFileTransferStatus.FileTransferState_TransferDone;
                    break;
                case 2:
                case 11:
                    transStatus = ZoomSDKFileTransferStatus.FileTransferState_TransferFailed;
                    break;
                // Codes 28 and 29 are reported as transferring too, the same as 1 and 10.
                case 28:
                case 29:
                    transStatus = ZoomSDKFileTransferStatus.FileTransferState_Transfering;
                    break;
                // Any other code leaves transStatus as it was; for example, state 3 keeps whatever
                // the last call or setTransStatus stored.
                default:
                    break;
            }
        }
        isSelfSend = chatMessageItem.isSelfSend;
    }

    @Override
    public int getBitPerSecond() {
        return bitPerSecond;
    }

    @Override
    public int getCompletePercentage() {
        return completePercentage;
    }

    @Override
    public int getCompleteSize() {
        return completeSize;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    @Override
    public String getMessageId() {
        return messageId;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public ZoomSDKFileTransferStatus getTransStatus() {
        return transStatus;
    }

    @Override
    public boolean isSendToAll() {
        return isSendToAll;
    }

    /**
     * Overrides the mapped status; a later fillFromMessage with a recognised state code replaces
     * it again.
     */
    public void setTransStatus(ZoomSDKFileTransferStatus status) {
        this.transStatus = status;
    }
}
