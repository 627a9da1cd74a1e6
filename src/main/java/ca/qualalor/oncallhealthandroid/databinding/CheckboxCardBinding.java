/*
 * Exposes checkbox_card.xml as typed fields whose root is the custom CheckboxCard view. The fields
 * are a checkbox ImageView, an inner LinearLayout card, and title and subtitle TextViews. inflate
 * creates the layout and passes it to bind. bind finds the four children in order and returns a
 * binding only when all are present; otherwise it throws naming the first missing id. getRoot is
 * typed as CheckboxCard, so callers reach that class's methods without a cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.CheckboxCard;

/**
 * Binding for checkbox_card.xml.
 */
public final class CheckboxCardBinding implements ViewBinding {
  /**
   * Typed as CheckboxCard, so the layout's root element must be that custom view.
   */
  @NonNull
  private final CheckboxCard rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final LinearLayout internalCard;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is its only caller and passes only views it found non-null.
   */
  private CheckboxCardBinding(@NonNull CheckboxCard rootView, @NonNull ImageView checkbox,
      @NonNull LinearLayout internalCard, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.internalCard = internalCard;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CheckboxCard getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; addView below attaches on request and then requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.checkbox_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break carries the failing id to the throw.
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.internal_card;
      // Assigning to LinearLayout casts the found view, so another view type under internal_card
      // fails with ClassCastException.
      LinearLayout internalCard = ViewBindings.findChildViewById(rootView, id);
      if (internalCard == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the inflated root is not a CheckboxCard.
      return new CheckboxCardBinding((CheckboxCard) rootView, checkbox, internalCard, subtitle,
          title);
    }
    // For example, if subtitle is missing, checkbox and internal_card are found, the third lookup
    // breaks, and subtitle's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
