/*
 * Nests two enums for a meeting item: the audio connection types and the automatic recording
 * modes.
 */
package us.zoom.sdk;

public interface MeetingItem {

    public enum AudioType {
        AUDIO_TYPE_TELEPHONY,
        AUDIO_TYPE_THIRD_PARTY_AUDIO,
        AUDIO_TYPE_VOIP,
        AUDIO_TYPE_VOIP_AND_TELEPHONE;
    }

    public enum AutoRecordType {
        AutoRecordType_CloudRecord,
        AutoRecordType_Disabled,
        AutoRecordType_LocalRecord;
    }
}
