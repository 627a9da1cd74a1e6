/*
 * Callbacks that CustomEventNotifier delivers to each subscribed listener.
 */
package us.zoom.common.render;

public interface RenderEventListener {
    public void onGPUInfoObtained();
    public void onCleanRenders();
}
