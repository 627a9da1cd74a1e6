/*
 * Sharing events for self, for others and for pure audio share, plus pause, resume and none.
 */
package us.zoom.sdk;

public enum SharingStatus {
    Sharing_OtherPureAudioShareStart,
    Sharing_OtherPureAudioShareStop,
    Sharing_Other_Share_Begin,
    Sharing_Other_Share_End,
    Sharing_Pause,
    Sharing_Self_Send_Begin,
    Sharing_Self_Send_End,
    Sharing_Status_None,
    Sharing_View_Other_Sharing,
    Sharing_Resume;
}
