package us.zoom.internal;

/** Which meeting UI runs: the caller's own (customized) or the SDK's. */
public final class MeetingUIHelper {
    private MeetingUIHelper() {
    }

    public static boolean isCustomizedUI() {
        return AnnotationGate.isCustomMeetingUi();
    }
}
