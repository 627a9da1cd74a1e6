/*
 * Gives typed access to the single ProgressBar of the loading_component layout, whose root is a
 * LoadingComponent. inflate creates the tree and delegates to bind, which looks up loading_spinner
 * and either wraps it together with the root or throws a NullPointerException naming the id.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingComponent;

public final class LoadingComponentBinding implements ViewBinding {
  @NonNull
  private final LoadingComponent rootView;

  @NonNull
  public final ProgressBar loadingSpinner;

  private LoadingComponentBinding(@NonNull LoadingComponent rootView,
      @NonNull ProgressBar loadingSpinner) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
  }

  @Override
  @NonNull
  public LoadingComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields the layout's own root for bind while still letting
    // parent supply its layout params. parent must be non-null if attachToParent is true, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.loading_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingComponentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // A root of any class other than LoadingComponent fails this cast with ClassCastException.
      return new LoadingComponentBinding((LoadingComponent) rootView, loadingSpinner);
    }
    // Only one lookup exists here, so id is always R.id.loading_spinner when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
