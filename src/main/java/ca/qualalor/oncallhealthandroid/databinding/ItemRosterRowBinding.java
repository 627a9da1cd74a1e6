/*
 * Binds a roster row whose root is the app's own RosterRow view. It exposes the arrow image, the
 * name, email, division and provider texts, the two linear layouts that wrap division and
 * provider, and an inner ConstraintLayout row. inflate loads the layout and calls bind, which
 * requires all eight children before the private constructor stores them in final fields. getRoot
 * returns the root typed as RosterRow, so callers get it without a cast.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.RosterRow;

public final class ItemRosterRowBinding implements ViewBinding {
  /**
   * Private and typed as RosterRow; getRoot is the only way to reach it.
   */
  @NonNull
  private final RosterRow rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView division;

  @NonNull
  public final LinearLayout divisionLayout;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView provider;

  @NonNull
  public final LinearLayout providerLayout;

  @NonNull
  public final ConstraintLayout row;

  private ItemRosterRowBinding(@NonNull RosterRow rootView, @NonNull ImageView arrow,
      @NonNull TextView division, @NonNull LinearLayout divisionLayout, @NonNull TextView email,
      @NonNull TextView name, @NonNull TextView provider, @NonNull LinearLayout providerLayout,
      @NonNull ConstraintLayout row) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.division = division;
    this.divisionLayout = divisionLayout;
    this.email = email;
    this.name = name;
    this.provider = provider;
    this.providerLayout = providerLayout;
    this.row = row;
  }

  @Override
  @NonNull
  public RosterRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRosterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false even when attaching is requested. The returned
   * view is therefore always the layout's own root and never the parent, and bind relies on that
   * when it casts the root.
   */
  @NonNull
  public static ItemRosterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_roster_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order from arrow to row, and the first null stops the search. If
   * divisionLayout and row were both missing, the error would name only divisionLayout.
   */
  @NonNull
  public static ItemRosterRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.division;
      TextView division = ViewBindings.findChildViewById(rootView, id);
      if (division == null) {
        break missingId;
      }

      id = R.id.divisionLayout;
      LinearLayout divisionLayout = ViewBindings.findChildViewById(rootView, id);
      if (divisionLayout == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.provider;
      TextView provider = ViewBindings.findChildViewById(rootView, id);
      if (provider == null) {
        break missingId;
      }

      id = R.id.providerLayout;
      LinearLayout providerLayout = ViewBindings.findChildViewById(rootView, id);
      if (providerLayout == null) {
        break missingId;
      }

      id = R.id.row;
      ConstraintLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // The cast to RosterRow assumes the layout declares that class as its root. Any other root
      // type fails with a ClassCastException instead of the missing-view message.
      return new ItemRosterRowBinding((RosterRow) rootView, arrow, division, divisionLayout, email,
          name, provider, providerLayout, row);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
