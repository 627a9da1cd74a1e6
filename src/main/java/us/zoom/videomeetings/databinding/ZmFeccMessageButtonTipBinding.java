/*
 * Gives typed access to the two TextViews of the zm_fecc_message_button_tip layout under a
 * LinearLayout root. Callers get an instance from inflate or bind. bind requires both views and
 * throws a NullPointerException naming the first missing one.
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

import us.zoom.videomeetings.R;

public final class ZmFeccMessageButtonTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtButton;

  @NonNull
  public final TextView txtMessage;

  /**
   * Private, so instances only come from bind, which has already checked both views for null.
   */
  private ZmFeccMessageButtonTipBinding(@NonNull LinearLayout rootView, @NonNull TextView txtButton,
      @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.txtButton = txtButton;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFeccMessageButtonTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFeccMessageButtonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. addView below attaches it only when attachToParent is true, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_fecc_message_button_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFeccMessageButtonTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With txtButton present but txtMessage absent, id holds R.id.txtMessage when the break runs,
    // so that is the name in the message.
    missingId: {
      id = R.id.txtButton;
      TextView txtButton = ViewBindings.findChildViewById(rootView, id);
      if (txtButton == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ZmFeccMessageButtonTipBinding((LinearLayout) rootView, txtButton, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
