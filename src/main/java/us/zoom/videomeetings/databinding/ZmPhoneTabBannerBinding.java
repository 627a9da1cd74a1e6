/*
 * Wraps a layout whose root is a CardView and exposes six required descendants, one of them a
 * ZMPrismCheckBox, as public final fields. inflate always inflates without attaching and then
 * hands the root to bind. bind checks each child id in turn and constructs the holder only once
 * all six are present. Callers reach the card itself through getRoot, which returns the view given
 * to the constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.checkbox.ZMPrismCheckBox;
import us.zoom.videomeetings.R;

public final class ZmPhoneTabBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final ZMPrismCheckBox checkbox;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView pageCount;

  @NonNull
  public final TextView subContent;

  @NonNull
  public final TextView title;

  private ZmPhoneTabBannerBinding(@NonNull CardView rootView, @NonNull LinearLayout actions,
      @NonNull ZMPrismCheckBox checkbox, @NonNull TextView content, @NonNull TextView pageCount,
      @NonNull TextView subContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.actions = actions;
    this.checkbox = checkbox;
    this.content = content;
    this.pageCount = pageCount;
    this.subContent = subContent;
    this.title = title;
  }

  /**
   * Narrows the interface's return type to CardView, so callers get card methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPhoneTabBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPhoneTabBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_phone_tab_banner, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPhoneTabBannerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order here fixes which name is reported: with actions missing, the message names
      // actions even if title is missing too.
      id = R.id.actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ZMPrismCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pageCount;
      TextView pageCount = ViewBindings.findChildViewById(rootView, id);
      if (pageCount == null) {
        break missingId;
      }

      id = R.id.subContent;
      TextView subContent = ViewBindings.findChildViewById(rootView, id);
      if (subContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the CardView cast throws
      // ClassCastException if the layout root is of another type.
      return new ZmPhoneTabBannerBinding((CardView) rootView, actions, checkbox, content, pageCount,
          subContent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
