/*
 * Share-component hooks for bar and point UI switches, photo saves and annotation repaints.
 */
package us.zoom.component.businessline.meeting.feature.annotate.sharecompant;

public interface ShareAnnoCallback {

    void beforeUISwitchToBar();

    void beforeUISwitchToPoint();

    void onSavePhoto();

    void onRepaintAnno();
}
