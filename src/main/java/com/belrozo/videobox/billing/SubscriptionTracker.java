package com.belrozo.videobox.billing;

/**
 * Usage tracking of the subscription screens: shown pages, clicks and plan views; the native
 * tracking engine records and uploads each event.
 */
public class SubscriptionTracker {

    public static void trackEvent(int eventName, int location, int feature, String source, String label) {
        trackEventImpl(eventName, location, feature, source, label);
    }

    public static void trackAction(int action) {
        trackActionImpl(action);
    }

    public static void trackPlanScreenDisplayed(int fromLocation, boolean canFreeTrial, String source) {
        trackPlanScreenDisplayedImpl(fromLocation, canFreeTrial, source);
    }

    public static void trackSettingShown() {
        trackSettingShownImpl();
    }

    public static void trackBillingPeriodShown() {
        trackBillingPeriodShownImpl();
    }

    public static void trackCancelPageShown() {
        trackCancelPageShownImpl();
    }

    /** The cancel button of the subscription settings, which opens the cancel page. */
    public static void trackCancelClick() {
        trackCancelClickImpl();
    }

    /** The cancel button of the cancel page. */
    public static void trackCancelClicked() {
        trackCancelClickedImpl();
    }

    public static void trackReactivateClick() {
        trackReactivateClickImpl();
    }

    public static void trackPaymentPeriodClick() {
        trackPaymentPeriodClickImpl();
    }

    private static native void trackEventImpl(int eventName, int location, int feature, String source, String label);

    private static native void trackActionImpl(int action);

    private static native void trackPlanScreenDisplayedImpl(int fromLocation, boolean canFreeTrial, String source);

    private static native void trackSettingShownImpl();

    private static native void trackBillingPeriodShownImpl();

    private static native void trackCancelPageShownImpl();

    private static native void trackCancelClickImpl();

    private static native void trackCancelClickedImpl();

    private static native void trackReactivateClickImpl();

    private static native void trackPaymentPeriodClickImpl();
}
