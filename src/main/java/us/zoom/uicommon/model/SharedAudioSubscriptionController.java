package us.zoom.uicommon.model;

/**
 * One of the options a checkable {@link MenuItem2} carries (see MenuItem2#getOptions).
 */
public class SharedAudioSubscriptionController {
}
