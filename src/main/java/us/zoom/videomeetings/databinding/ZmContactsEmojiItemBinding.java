/*
 * Wraps one emoji item from R.layout.zm_contacts_emoji_item: inflate builds it and bind finds the
 * image, the shortcut text and a ViewStub by ID beneath the LinearLayout root. All three must be
 * present, or binding throws a NullPointerException naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmContactsEmojiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView shortcut;

  /**
   * Holds the ViewStub itself, not whatever it inflates. Once the stub is inflated it is replaced
   * in the hierarchy, so the inflated view has to be reached through the View that inflate()
   * returns.
   */
  @NonNull
  public final ViewStub subEmojiTextView;

  private ZmContactsEmojiItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView shortcut, @NonNull ViewStub subEmojiTextView) {
    this.rootView = rootView;
    this.image = image;
    this.shortcut = shortcut;
    this.subEmojiTextView = subEmojiTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContactsEmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item without a parent, so it is left unattached and gets no layout params from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContactsEmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_contacts_emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContactsEmojiItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order image, shortcut, subEmojiTextView; the first one that returns null
    // leaves the block with id still holding its ID, and the later lookups are skipped.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.shortcut;
      TextView shortcut = ViewBindings.findChildViewById(rootView, id);
      if (shortcut == null) {
        break missingId;
      }

      id = R.id.subEmojiTextView;
      ViewStub subEmojiTextView = ViewBindings.findChildViewById(rootView, id);
      if (subEmojiTextView == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a LinearLayout, or the cast throws.
      return new ZmContactsEmojiItemBinding((LinearLayout) rootView, image, shortcut,
          subEmojiTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
