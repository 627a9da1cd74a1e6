/*
 * Gives typed access to the views of the existing_muc_item layout, whose LinearLayout root holds
 * an avatar, a name, a message and a time. Both inflate overloads end in bind, which can also be
 * called on a view inflated elsewhere. bind checks each required child by id and throws on the
 * first one absent, so any binding it returns has every field set.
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

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ExistingMucItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout mucLayout;

  @NonNull
  public final ZMSimpleEmojiTextView mucName;

  @NonNull
  public final CommonEmojiTextView txtMessage;

  @NonNull
  public final TextView txtTime;

  private ExistingMucItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull LinearLayout mucLayout, @NonNull ZMSimpleEmojiTextView mucName,
      @NonNull CommonEmojiTextView txtMessage, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    // Same object as rootView, since bind passes the cast root for both.
    this.mucLayout = mucLayout;
    this.mucName = mucName;
    this.txtMessage = txtMessage;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExistingMucItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExistingMucItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the view is attached below only when asked;
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.existing_muc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExistingMucItemBinding bind(@NonNull View rootView) {
    // Always holds the last id tried, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout mucLayout = (LinearLayout) rootView;

      id = R.id.mucName;
      ZMSimpleEmojiTextView mucName = ViewBindings.findChildViewById(rootView, id);
      if (mucName == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      CommonEmojiTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      return new ExistingMucItemBinding((LinearLayout) rootView, avatarView, mucLayout, mucName,
          txtMessage, txtTime);
    }
    // For example, with txtMessage absent, id is still R.id.txtMessage and its full resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
