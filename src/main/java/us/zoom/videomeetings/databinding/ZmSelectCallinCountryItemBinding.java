/*
 * Wraps the zm_select_callin_country_item layout: a LinearLayout root with one TextView,
 * txtCountryName. Both inflate overloads end in bind, which finds that child once and stores it.
 * Later code can then set the country name through the field without searching the tree again.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSelectCallinCountryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCountryName;

  private ZmSelectCallinCountryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCountryName) {
    this.rootView = rootView;
    this.txtCountryName = txtCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSelectCallinCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectCallinCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added at most once: by the
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_select_callin_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectCallinCountryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtCountryName;
      TextView txtCountryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryName == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout.
      return new ZmSelectCallinCountryItemBinding((LinearLayout) rootView, txtCountryName);
    }
    // Reached only when txtCountryName was not found; the message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
