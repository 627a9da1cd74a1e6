/*
 * Wraps the no_results_view root as a ConstraintLayout and looks up no child, so binding comes
 * down to a null check and a cast.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ca.qualalor.oncallhealthandroid.R;

/**
 * Binding for no_results_view.xml: the root view only, no child is looked up.
 */
public final class NoResultsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NoResultsViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoResultsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoResultsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_results_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoResultsViewBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException carrying the parameter name, before the
    // cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new NoResultsViewBinding((ConstraintLayout) rootView);
  }
}
