/*
 * Presents one live transcription text item together with the kind of change it represents. The
 * constructor converts the integer operation code once into the controller's operation type enum.
 * Every other getter reads straight from the wrapped item. That item is held by reference, not
 * copied, so later changes to it show through.
 */
package us.zoom.internal.impl;

import us.zoom.internal.jni.bean.LTTTextItem;
import us.zoom.sdk.ILiveTranscriptionMessageInfo;
import us.zoom.sdk.InMeetingLiveTranscriptionController;

public class LiveTranscriptionMessageInfoImpl implements ILiveTranscriptionMessageInfo {
    private final LTTTextItem textItem;
    /**
     * Fixed at construction and never recomputed from the item.
     */
    private final InMeetingLiveTranscriptionController.MobileRTCLiveTranscriptionOperationType operationType;

    public LiveTranscriptionMessageInfoImpl(LTTTextItem liveTranscriptionTextItem, int transcriptionOperationType) {
        this.textItem = liveTranscriptionTextItem;
        this.operationType = toOperationType(transcriptionOperationType);
    }

    /**
     * Codes 0 to 5 map in order to None, Add, Update, Complete, Delete and NotSupported. Any other
     * value, such as -1 or 6, falls back to None, so an unknown code looks the same as a real 0.
     */
    private InMeetingLiveTranscriptionController.MobileRTCLiveTranscriptionOperationType toOperationType(int operationType) {
        switch (operationType) {
            case 0:
                return InMeetingLiveTranscriptionController.MobileRTCLiveTranscriptionOperationType.MobileRTC_LiveTranscription_OperationType_None;
            case 1:
                return InMeetingLiveTranscriptionController.MobileRTCLiveTranscriptionOperationType.MobileRTC_LiveTranscription_OperationType_Add;
            case 2:
                return InMeetingLiveTranscriptionController.MobileRTCLiveTranscriptionOperationType.MobileRTC_LiveTranscription_OperationType_Update;
            case 3:
                return InMeetingLiveTranscriptionController.MobileRTCLiveTranscriptionOperationType.MobileRTC_LiveTranscription_OperationType_Complete;
            case 4:
                return InMeetingLiveTranscriptionController.MobileRTCLiveTranscriptionOperationType.MobileRTC_LiveTranscription_OperationType_Delete;
            case 5:
                return InMeetingLiveTranscriptionController.MobileRTCLiveTranscriptionOperationType.MobileRTC_LiveTranscription_OperationType_NotSupported;
            default:
                return InMeetingLiveTranscriptionController.MobileRTCLiveTranscriptionOperationType.MobileRTC_LiveTranscription_OperationType_None;
        }

    }

    @Override
    public String getMessageContent() {
        // The item's field is read on each call, so a null item passed to the constructor only
        // surfaces here, as a NullPointerException.
        return textItem.msgContent;
    }

    @Override
    public String getMessageID() {
        return this.textItem.messageId;
    }

    @Override
    public InMeetingLiveTranscriptionController.MobileRTCLiveTranscriptionOperationType getMessageOperationType() {
        return operationType;
    }

    @Override
    public long getSpeakerID() {
        return this.textItem.speakerId;
    }

    @Override
    public String getSpeakerName() {
        return this.textItem.screenName;
    }

    @Override
    public long getTimeStamp() {
        return this.textItem.timeStamp;
    }
}
