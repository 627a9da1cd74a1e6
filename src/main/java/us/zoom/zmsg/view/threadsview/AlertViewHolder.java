/*
 * Base class for one banner in the alert container: a subclass builds its view in createView, show
 * swaps any current view for a fresh one, and hide removes it. The holder keeps at most one view
 * at a time, and show drops the old view without calling onViewRemoved, so that hook runs only
 * through hide.
 */
package us.zoom.zmsg.view.threadsview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AlertViewHolder<T extends View> {
  private final AlertContext context;
  private T view;

  public AlertViewHolder(@NonNull AlertContext context) {
    this.context = context;
  }

  @NonNull
  public AlertContext getAlertContext() {
    return context;
  }

  protected void onAttached() {}

  protected void onDetached() {}

  public abstract AlertType getAlertType();

  protected boolean isAtTop() {
    return false;
  }

  public void show() {
    if (view != null) {
      getAlertContext().getViewGroup().removeView(view);
    }
    view = createView();
    if (view != null) {
      // An index of -1 makes addView append, so top alerts go first and other alerts go below the
      // banners already present.
      final int index = isAtTop() ? 0 : -1;
      final ViewGroup.LayoutParams layoutParams =
          new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      getAlertContext().getViewGroup().addView(view, index, layoutParams);
      onViewAdded(view);
    }
  }

  public void hide() {
    if (view != null) {
      onViewRemoved(view);
      getAlertContext().getViewGroup().removeView(view);
      view = null;
    }
  }

  @Nullable
  protected abstract T createView();

  protected void onViewRemoved(@NonNull final T view) {}

  protected void onViewAdded(@NonNull final T view) {}
}
