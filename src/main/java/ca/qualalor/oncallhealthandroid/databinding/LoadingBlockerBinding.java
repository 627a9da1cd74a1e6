/*
 * Wraps the loading_blocker layout, rooted at a ConstraintLayout, exposing a background view, a
 * message TextView and a LinearLayout with the id toast. Callers either inflate it, which routes
 * through bind, or call bind on an existing tree. bind resolves background, message and toast in
 * that order and fails on the first one that is absent.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class LoadingBlockerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class may carry the background id in the layout.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout toast;

  private LoadingBlockerBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull TextView message, @NonNull LinearLayout toast) {
    this.rootView = rootView;
    this.background = background;
    this.message = message;
    this.toast = toast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBlockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBlockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value as the layout root instead of the
    // parent, while a non-null parent still shapes its layout params. The manual addView
    // afterwards requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_blocker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBlockerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.toast;
      LinearLayout toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      // Children are found first and the root is cast last, so a root that is not a
      // ConstraintLayout raises ClassCastException only once every child id is present.
      return new LoadingBlockerBinding((ConstraintLayout) rootView, background, message, toast);
    }
    // For example, with background and message found but no toast, id equals R.id.toast and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
