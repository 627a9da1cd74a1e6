/*
 * Joins principle-scene strategies into a singly linked chain and exposes the combined result as
 * one PrincipleSceneDisplayStrategy. Each query on the exposed strategy checks this link first,
 * then recurses into the next link's exposed strategy, so the first enabled link that refuses a
 * scene decides the answer. Links are added at the tail with append, or two at once through the
 * two-argument constructor.
 */
package us.zoom.switchscene.repository.strategy;

public class ChainedPrincipleSceneDisplayStrategy {

  /**
   * Next link, or null at the tail; set by append or by the two-argument constructor.
   */
  private ChainedPrincipleSceneDisplayStrategy nextChain;

  private final PrincipleSceneDisplayStrategy strategy;

  // A disabled strategy lets every scene through; otherwise the scene must be allowed
  // by this strategy and by every following link of the chain.
  private final PrincipleSceneDisplayStrategy chainStrategy = new PrincipleSceneDisplayStrategy() {
    @Override
    public boolean canShowGalleryScene() {
      // A disabled link returns before recursing, so links after it are never consulted: with A
      // enabled and allowing, B disabled and C refusing, the result is true.
      if (!isEnabled()) {
        return true;
      }

      if (!strategy.canShowGalleryScene()) {
        return false;
      }

      return nextChain != null ? nextChain.getChainStrategy().canShowGalleryScene() : true;
    }

    @Override
    public boolean canShowSignLanguageScene() {
      if (!isEnabled()) {
        return true;
      }

      if (!strategy.canShowSignLanguageScene()) {
        return false;
      }

      return nextChain != null ? nextChain.getChainStrategy().canShowSignLanguageScene() : true;
    }

    @Override
    public boolean canShowMainScene() {
      if (!isEnabled()) {
        return true;
      }

      if (!strategy.canShowMainScene()) {
        return false;
      }

      return nextChain != null ? nextChain.getChainStrategy().canShowMainScene() : true;
    }

    @Override
    public boolean canShowDriveScene() {
      if (!isEnabled()) {
        return true;
      }

      if (!strategy.canShowDriveScene()) {
        return false;
      }

      return nextChain != null ? nextChain.getChainStrategy().canShowDriveScene() : true;
    }

    @Override
    public boolean isEnabled() {
      // Reports only this link's strategy, not the rest of the chain.
      return strategy.isEnabled();
    }
  };

  public ChainedPrincipleSceneDisplayStrategy(
      final PrincipleSceneDisplayStrategy strategy) {
    this.strategy = strategy;
  }

  /**
   * Recurses to the tail and attaches the given chain there, keeping any links it already carries;
   * a chain already reachable from this one would make later walks loop.
   */
  public void append(final ChainedPrincipleSceneDisplayStrategy chain) {
    if (nextChain == null) {
      nextChain = chain;
    } else {
      nextChain.append(chain);
    }
  }

  /**
   * Queries start at this link, so calling this on a middle link ignores the links before it.
   */
  public PrincipleSceneDisplayStrategy getChainStrategy() {
    return chainStrategy;
  }

  /**
   * Builds a two-link chain, or a single link when nextTailStrategy is null.
   */
  public ChainedPrincipleSceneDisplayStrategy(
      final PrincipleSceneDisplayStrategy strategy,
      final PrincipleSceneDisplayStrategy nextTailStrategy) {
    this.strategy = strategy;

    if (nextTailStrategy != null) {
      this.nextChain = new ChainedPrincipleSceneDisplayStrategy(nextTailStrategy);
    }
  }
}
