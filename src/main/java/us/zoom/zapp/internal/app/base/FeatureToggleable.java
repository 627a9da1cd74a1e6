/*
 * Receives the module's whole feature mask after any bit is toggled.
 */
package us.zoom.zapp.internal.app.base;

public interface FeatureToggleable {

    void onFeaturesChanged(int features);
}
