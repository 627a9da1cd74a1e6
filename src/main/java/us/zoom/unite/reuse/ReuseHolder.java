/*
 * Holds one web view wrapper for the reuse cache. release() destroys the wrapper, then releases
 * and detaches its instance, in that order.
 */
package us.zoom.unite.reuse;

import us.zoom.unite.wrapper.UniteWebViewWrapper;

public final class ReuseHolder {

  private final UniteWebViewWrapper wrapper;

  public ReuseHolder(UniteWebViewWrapper wrapper) {
    this.wrapper = wrapper;
  }

  public UniteWebViewWrapper getWrapper() {
    return wrapper;
  }

  public void release() {
    wrapper.destroy();
    wrapper.releaseInstance();
    wrapper.detachInstance();
  }
}
