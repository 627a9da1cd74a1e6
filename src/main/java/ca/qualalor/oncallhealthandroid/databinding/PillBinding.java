/*
 * Gives typed access to the pill layout. The field named pill is the TextView child, found by id,
 * not the LinearLayout root. inflate builds the tree and passes it to bind, which throws if that
 * child is absent.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

/**
 * Binding for pill.xml.
 */
public final class PillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pill;

  private PillBinding(@NonNull LinearLayout rootView, @NonNull TextView pill) {
    this.rootView = rootView;
    this.pill = pill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the view is attached below only on request.
    View root = inflater.inflate(R.layout.pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PillBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id as R.id.pill, so any failure message names
    // that id.
    missingId: {
      id = R.id.pill;
      TextView pill = ViewBindings.findChildViewById(rootView, id);
      if (pill == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new PillBinding((LinearLayout) rootView, pill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
