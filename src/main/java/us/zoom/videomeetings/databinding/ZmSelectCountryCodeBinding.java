/*
 * Binds the zm_select_country_code layout, whose LinearLayout root must contain a ListView, a
 * FrameLayout and a ZMPrismDefaultTopBar under three ids. Both inflate overloads end in bind,
 * which resolves the ids in order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmSelectCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView countryCodeListView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmSelectCountryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView countryCodeListView, @NonNull FrameLayout listContainer,
      @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.countryCodeListView = countryCodeListView;
    this.listContainer = listContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params. Attaching is done
    // by addView below when attachToParent is set, and then parent must not be null.
    View root = inflater.inflate(R.layout.zm_select_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the missing view. Example: a layout
    // without listContainer stops with id equal to R.id.listContainer, and topBar is not looked
    // up.
    missingId: {
      id = R.id.countryCodeListView;
      ListView countryCodeListView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeListView == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; the cast still fails with a
      // ClassCastException if the root is not a LinearLayout.
      return new ZmSelectCountryCodeBinding((LinearLayout) rootView, countryCodeListView,
          listContainer, topBar);
    }
    // Converts the saved id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
