/*
 * Declares a single no-argument release hook that implementers provide.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

public interface RenderViewReleasable {

    void onRelease();

}
