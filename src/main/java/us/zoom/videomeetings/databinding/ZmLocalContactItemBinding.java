/*
 * Gives typed access to a LinearLayout-rooted layout holding an AvatarView, an invite button, a
 * TextView and a ZMSimpleEmojiTextView. Either inflate overload builds the view tree and passes it
 * to bind. bind looks up the four children in a fixed order, throws on the first one absent, and
 * otherwise calls the private constructor. That constructor is the only way an instance is made,
 * and every field is final, so the references never change after bind returns.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmLocalContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final TextView txtAdded;

  @NonNull
  public final ZMSimpleEmojiTextView txtScreenName;

  private ZmLocalContactItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull Button btnInvite, @NonNull TextView txtAdded,
      @NonNull ZMSimpleEmojiTextView txtScreenName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnInvite = btnInvite;
    this.txtAdded = txtAdded;
    this.txtScreenName = txtScreenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLocalContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: the root gets no parent-derived layout parameters and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLocalContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the explicit addView below does, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_local_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLocalContactItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookup order decides which id a failure reports: if avatarView and txtScreenName are both
      // absent, only avatarView is named.
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnInvite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.txtAdded;
      TextView txtAdded = ViewBindings.findChildViewById(rootView, id);
      if (txtAdded == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      // The found view is cast to the declared type without a check, so a view carrying this id
      // but of another class fails with ClassCastException rather than with the missing-view
      // error.
      ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a LinearLayout passes all four
      // lookups and then throws ClassCastException here.
      return new ZmLocalContactItemBinding((LinearLayout) rootView, avatarView, btnInvite, txtAdded,
          txtScreenName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
