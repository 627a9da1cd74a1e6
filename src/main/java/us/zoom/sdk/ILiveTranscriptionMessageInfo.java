/*
 * One live transcription message: content, ID, speaker, timestamp and an operation type from
 * InMeetingLiveTranscriptionController.
 */
package us.zoom.sdk;

public interface ILiveTranscriptionMessageInfo {
    String getMessageContent();
    String getMessageID();
    InMeetingLiveTranscriptionController.MobileRTCLiveTranscriptionOperationType getMessageOperationType();
    long getSpeakerID();
    String getSpeakerName();
    long getTimeStamp();
}
