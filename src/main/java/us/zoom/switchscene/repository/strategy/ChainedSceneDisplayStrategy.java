/*
 * Joins SceneDisplayStrategy instances into a singly linked chain and exposes their combined
 * verdict as one SceneDisplayStrategy. Each of the thirteen scene queries on the exposed strategy
 * follows the same steps. It passes when this link is disabled, fails when this link's strategy
 * refuses, and otherwise defers to the next link's exposed strategy, ending with true at the tail.
 * Callers build the chain once, with append or the two-argument constructor, and then query
 * getChainStrategy on the head link. The returned object is created once per link, so repeated
 * calls hand back the same instance.
 */
package us.zoom.switchscene.repository.strategy;

public class ChainedSceneDisplayStrategy {

  /**
   * Next link in the chain, or null at the tail; only append and the two-argument constructor
   * assign it.
   */
  private ChainedSceneDisplayStrategy nextChain;

  /**
   * Strategy judged at this link; the exposed strategy reads it lazily, so it is already set when
   * any query runs.
   */
  private final SceneDisplayStrategy strategy;

  // A disabled strategy lets every scene through; otherwise the scene must be allowed
  // by this strategy and by every following link of the chain.
  private final SceneDisplayStrategy chainStrategy = new SceneDisplayStrategy() {
    @Override
    public boolean canShowImmersiveShareScene() {
      // Skipping the recursion for a disabled link also skips every later link: for A enabled and
      // allowing, B disabled and C refusing, A's check passes, B returns true, and C is never
      // asked.
      if (!isEnabled()) {
        return true;
      }

      // An enabled link's refusal ends the walk here, so later links' data sources are not
      // queried.
      if (!strategy.canShowImmersiveShareScene()) {
        return false;
      }

      // Recursing through the next link's exposed strategy, not its raw strategy, applies that
      // link's own enabled check too.
      return nextChain != null ? nextChain.getChainStrategy().canShowImmersiveShareScene() : true;
    }

    @Override
    public boolean canShowSplitScene() {
      if (!isEnabled()) {
        return true;
      }

      if (!strategy.canShowSplitScene()) {
        return false;
      }

      return nextChain != null ? nextChain.getChainStrategy().canShowSplitScene() : true;
    }

    @Override
    public boolean canShowFloatingScene() {
      if (!isEnabled()) {
        return true;
      }

      if (!strategy.canShowFloatingScene()) {
        return false;
      }

      return nextChain != null ? nextChain.getChainStrategy().canShowFloatingScene() : true;
    }

    @Override
    public boolean canShowSingleVideoScene() {
      if (!isEnabled()) {
        return true;
      }

      if (!strategy.canShowSingleVideoScene()) {
        return false;
      }

      return nextChain != null ? nextChain.getChainStrategy().canShowSingleVideoScene() : true;
    }

    @Override
    public boolean canShowNormalImmersiveScene() {
      if (!isEnabled()) {
        return true;
      }

      if (!strategy.canShowNormalImmersiveScene()) {
        return false;
      }

      return nextChain != null ? nextChain.getChainStrategy().canShowNormalImmersiveScene() : true;
    }

    @Override
    public boolean canShowGalleryLayoutScene() {
      if (!isEnabled()) {
        return true;
      }

      if (!strategy.canShowGalleryLayoutScene()) {
        return false;
      }

      return nextChain != null ? nextChain.getChainStrategy().canShowGalleryLayoutScene() : true;
    }

    @Override
    public boolean canShowSharingScene() {
      if (!isEnabled()) {
        return true;
      }

      if (!strategy.canShowSharingScene()) {
        return false;
      }

      return nextChain != null ? nextChain.getChainStrategy().canShowSharingScene() : true;
    }

    @Override
    public boolean canShowProctoringModeScene() {
      if (!isEnabled()) {
        return true;
      }

      if (!strategy.canShowProctoringModeScene()) {
        return false;
      }

      return nextChain != null ? nextChain.getChainStrategy().canShowProctoringModeScene() : true;
    }

    @Override
    public boolean canShowScreenSharingScene() {
      if (!isEnabled()) {
        return true;
      }

      if (!strategy.canShowScreenSharingScene()) {
        return false;
      }

      return nextChain != null ? nextChain.getChainStrategy().canShowScreenSharingScene() : true;
    }

    @Override
    public boolean canShowShareViewerScene() {
      if (!isEnabled()) {
        return true;
      }

      if (!strategy.canShowShareViewerScene()) {
        return false;
      }

      return nextChain != null ? nextChain.getChainStrategy().canShowShareViewerScene() : true;
    }

    @Override
    public boolean canShowOverlayScene() {
      if (!isEnabled()) {
        return true;
      }

      if (!strategy.canShowOverlayScene()) {
        return false;
      }

      return nextChain != null ? nextChain.getChainStrategy().canShowOverlayScene() : true;
    }

    @Override
    public boolean canShowViewOnlyScene() {
      if (!isEnabled()) {
        return true;
      }

      if (!strategy.canShowViewOnlyScene()) {
        return false;
      }

      return nextChain != null ? nextChain.getChainStrategy().canShowViewOnlyScene() : true;
    }

    @Override
    public boolean canShowPreviewScene() {
      if (!isEnabled()) {
        return true;
      }

      if (!strategy.canShowPreviewScene()) {
        return false;
      }

      return nextChain != null ? nextChain.getChainStrategy().canShowPreviewScene() : true;
    }

    @Override
    public boolean isEnabled() {
      // Only this link's strategy is consulted; a chain whose head is disabled reports disabled
      // even when later links are enabled.
      return strategy.isEnabled();
    }
  };

  public ChainedSceneDisplayStrategy(
      final SceneDisplayStrategy strategy) {
    this.strategy = strategy;
  }

  /**
   * Recurses to the tail before attaching, so the chain grows in call order; the appended chain
   * keeps its own tail links, and appending a link already in the chain would make later walks
   * loop.
   */
  public void append(final ChainedSceneDisplayStrategy chain) {
    if (nextChain == null) {
      nextChain = chain;
    } else {
      nextChain.append(chain);
    }
  }

  /**
   * Always the same instance, built when this link was constructed.
   */
  public SceneDisplayStrategy getChainStrategy() {
    return chainStrategy;
  }

  /**
   * Convenience form for a head and one tail strategy; a null tail leaves this as a single-link
   * chain.
   */
  public ChainedSceneDisplayStrategy(
      final SceneDisplayStrategy strategy,
      final SceneDisplayStrategy nextTailStrategy) {
    this.strategy = strategy;

    if (nextTailStrategy != null) {
      this.nextChain = new ChainedSceneDisplayStrategy(nextTailStrategy);
    }
  }
}
