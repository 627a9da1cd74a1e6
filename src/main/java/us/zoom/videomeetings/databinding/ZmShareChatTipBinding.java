/*
 * Binds a tip layout whose CardView root contains an icon image and a message text. Both inflate
 * methods inflate the layout and call bind, which finds the two children in order and builds the
 * binding only when both exist; otherwise it throws NullPointerException naming the first missing
 * id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmShareChatTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView zmShareChatIcon;

  @NonNull
  public final ZMTextView zmShareChatMsg;

  private ZmShareChatTipBinding(@NonNull CardView rootView, @NonNull ImageView zmShareChatIcon,
      @NonNull ZMTextView zmShareChatMsg) {
    this.rootView = rootView;
    this.zmShareChatIcon = zmShareChatIcon;
    this.zmShareChatMsg = zmShareChatMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmShareChatTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmShareChatTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated root that bind needs, with any attaching
    // done afterwards.
    View root = inflater.inflate(R.layout.zm_share_chat_tip, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmShareChatTipBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The resource ids use underscores while the fields are camel case, so a failure message
      // shows the resource name, not the field name.
      id = R.id.zm_share_chat_icon;
      ImageView zmShareChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmShareChatIcon == null) {
        break missingId;
      }

      id = R.id.zm_share_chat_msg;
      ZMTextView zmShareChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (zmShareChatMsg == null) {
        break missingId;
      }

      // Requires the layout's root to be a CardView; any other root class throws
      // ClassCastException here.
      return new ZmShareChatTipBinding((CardView) rootView, zmShareChatIcon, zmShareChatMsg);
    }
    // id holds the first id found missing: the icon's id if both children are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
