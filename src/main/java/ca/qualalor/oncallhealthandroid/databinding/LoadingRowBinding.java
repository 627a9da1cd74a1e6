/*
 * Exposes the one ProgressBar, with the id loading, inside the loading_row layout, whose root is a
 * LoadingRow. inflate creates the tree and calls bind, and bind either finds the bar or throws
 * with its resource name.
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
import ca.qualalor.oncallhealthandroid.components.LoadingRow;

public final class LoadingRowBinding implements ViewBinding {
  @NonNull
  private final LoadingRow rootView;

  @NonNull
  public final ProgressBar loading;

  private LoadingRowBinding(@NonNull LoadingRow rootView, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LoadingRow getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the new root the return value that bind needs; parent only
    // lends layout params, and it must be non-null when attachToParent is true because addView is
    // invoked on it.
    View root = inflater.inflate(R.layout.loading_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Requires the inflated or given root to be a LoadingRow; any other class throws
      // ClassCastException.
      return new LoadingRowBinding((LoadingRow) rootView, loading);
    }
    // With a single lookup, id here can only be R.id.loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
