package us.zoom.component.businessline.meeting.feature.annotate.usecase;

/**
 * Text box editing events that AnnotateInitializer forwards to the meeting annotation module.
 */
public interface AnnoUseCase {
    void onTextBoxBeginEditing(int confInstType, long handle, int x, int y);

    void onTextBoxEndEditing(int confInstType, long handle);
}
