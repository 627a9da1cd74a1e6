/*
 * Holds one lazily created FullscreenVideoHandlerImpl and returns the same instance from get until
 * remove clears it, whatever handler is passed to remove, so the next get builds a fresh one.
 */
package us.zoom.hybrid.play;

import us.zoom.hybrid.ObjectPool;

public class FullscreenVideoHolder implements ObjectPool<FullscreenVideoHandler> {
    private FullscreenVideoHandler fullscreenVideoHandler;

    @Override
    public FullscreenVideoHandler get() {
        if (this.fullscreenVideoHandler == null) {
            this.fullscreenVideoHandler = new FullscreenVideoHandlerImpl();
        }
        return this.fullscreenVideoHandler;
    }

    @Override
    public void remove(FullscreenVideoHandler handler) {
        this.fullscreenVideoHandler = null;
    }
}
