/*
 * Binds the toggle_card layout to typed references for its root ToggleCard and its subtitle, title
 * and switch children. Either inflate overload inflates the layout without attaching it, adds it
 * to the parent only when asked, then passes the root to bind. bind looks up each child by id and
 * throws rather than return a binding with a missing view.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.ToggleCard;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ToggleCardBinding implements ViewBinding {
  @NonNull
  private final ToggleCard rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwitchMaterial toggle;

  private ToggleCardBinding(@NonNull ToggleCard rootView, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull SwitchMaterial toggle) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ToggleCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a standalone card with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the inflated root itself, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.toggle_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ToggleCard; any other root type throws
      // ClassCastException here.
      return new ToggleCardBinding((ToggleCard) rootView, subtitle, title, toggle);
    }
    // id still holds the lookup that failed; for example, if title is missing, id is R.id.title
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
