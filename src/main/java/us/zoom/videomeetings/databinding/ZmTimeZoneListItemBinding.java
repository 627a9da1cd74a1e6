/*
 * Binds the zm_time_zone_list_item row layout: a selection icon and two text views, a city and a
 * GMT label, inside a linear root. inflate creates the row and passes it to bind. bind finds the
 * three children in order and wraps them with the root; the first one absent ends the search with
 * an exception naming it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmTimeZoneListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgSelect;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtGMT;

  private ZmTimeZoneListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgSelect, @NonNull TextView txtCity, @NonNull TextView txtGMT) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.txtCity = txtCity;
    this.txtGMT = txtGMT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmTimeZoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTimeZoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated row itself rather than parent, since attachment is left to the next
    // step; that step needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_time_zone_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTimeZoneListItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below and skips the constructor,
    // while id keeps the ID that was being searched for.
    missingId: {
      id = R.id.imgSelect;
      AppCompatImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.txtCity;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txtGMT;
      TextView txtGMT = ViewBindings.findChildViewById(rootView, id);
      if (txtGMT == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires a LinearLayout root.
      return new ZmTimeZoneListItemBinding((LinearLayout) rootView, imgSelect, txtCity, txtGMT);
    }
    // For example, a row without txtGMT arrives here with id equal to R.id.txtGMT, and the
    // exception carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
