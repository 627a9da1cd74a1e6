package com.belrozo.videobox;

import android.os.Bundle;

import java.util.List;

/**
 * Usage tracking of meeting features: an event (what was done) at a location (where), optionally
 * with the feature it belongs to; the native tracking engine records and uploads it.
 */
public class TrackingHelper {

    public static void trackEvent(int eventName, int location) {
        trackEventImpl(eventName, location, 0);
    }

    public static void trackEvent(int eventName, int location, int feature) {
        trackEventImpl(eventName, location, feature);
    }

    public static void trackEventWithLabel(int eventName, int location, String label) {
        trackEventWithLabelImpl(eventName, location, label);
    }

    /**
     * A search interaction of the PT app: params holds the event's fields by name, and each
     * attribute key pairs with the attribute value at the same index.
     */
    public static void trackPTSearchInteract(Bundle params, List<Integer> attributeKeys, List<?> otherAttributeKeys, List<String> attributeValues) {
        trackPTSearchInteractImpl(params, attributeKeys, otherAttributeKeys, attributeValues);
    }

    /** An event with the source it was triggered from. */
    public static void trackEventWithSource(int eventName, int location, int feature, int source) {
        trackEventWithSourceImpl(eventName, location, feature, source);
    }

    public static void trackFeatureUse(int eventName, int location) {
        trackFeatureUseImpl(eventName, location);
    }

    public static void trackInviteSheetShown() {
        trackInviteSheetShownImpl();
    }

    public static void trackMuteAll(boolean value) {
        trackMuteAllImpl(value);
    }

    public static void trackUnmuteAll(boolean value) {
        trackUnmuteAllImpl(value);
    }

    private static native void trackEventImpl(int eventName, int location, int feature);

    private static native void trackEventWithLabelImpl(int eventName, int location, String label);

    private static native void trackPTSearchInteractImpl(Bundle params, List<Integer> attributeKeys, List<?> otherAttributeKeys, List<String> attributeValues);

    private static native void trackEventWithSourceImpl(int eventName, int location, int feature, int source);

    private static native void trackFeatureUseImpl(int eventName, int location);

    private static native void trackInviteSheetShownImpl();

    private static native void trackMuteAllImpl(boolean value);

    private static native void trackUnmuteAllImpl(boolean value);
}
