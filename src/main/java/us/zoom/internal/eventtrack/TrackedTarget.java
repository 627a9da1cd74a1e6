package us.zoom.internal.eventtrack;

// Holds a tracked object together with its simple class name.
public class TrackedTarget<T> {
  /**
   * Set once at construction. Reassigning target later leaves it unchanged.
   */
  protected final String className;

  protected T target;

  /**
   * target must not be null, because getClass() is called on it.
   */
  public TrackedTarget(T target) {
    this.className = target.getClass().getSimpleName();
    this.target = target;
  }

}
