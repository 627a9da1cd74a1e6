/*
 * Inflates the message contact row layout and holds typed references to its CardView root and four
 * children: the last message, name and time texts and the unread image. Callers either use one of
 * the two inflate methods, which both end in bind, or pass an already inflated view straight to
 * bind. In every case all four children must be found before an instance exists, so once
 * construction returns, the final public fields are never null.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class ItemMessageContactRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView unread;

  private ItemMessageContactRowBinding(@NonNull CardView rootView, @NonNull TextView lastMessage,
      @NonNull TextView name, @NonNull TextView time, @NonNull ImageView unread) {
    this.rootView = rootView;
    this.lastMessage = lastMessage;
    this.name = name;
    this.time = time;
    this.unread = unread;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageContactRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets layout params that suit that parent, while
   * attachToRoot stays false. Attaching, when asked for, is done afterwards with addView, so
   * attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static ItemMessageContactRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_contact_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four children in a fixed order and constructs the binding only when all of them are
   * present. The root itself is cast to CardView, so a root of another type ends in a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ItemMessageContactRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.last_message;
      TextView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.unread;
      ImageView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      return new ItemMessageContactRowBinding((CardView) rootView, lastMessage, name, time, unread);
    }
    // The message names the resource, e.g. "ca.qualalor.oncallhealthandroid:id/time" when only
    // the time view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
