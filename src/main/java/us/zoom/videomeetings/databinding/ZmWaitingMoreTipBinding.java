/*
 * Binds the waiting-room more-tip layout: a linear root with two panels, a chat icon and a chat
 * label. inflate builds the tree and passes it to bind, which finds the four children by id in
 * declaration order and stores them with the root in a new instance. If any child is missing, bind
 * throws a NullPointerException carrying the name of the first missing id, so a returned binding
 * never holds a null view.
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

public final class ZmWaitingMoreTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout despite the btn prefix, so the view with this id must be a LinearLayout
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout btnChatPanel;

  @NonNull
  public final LinearLayout btnReport;

  @NonNull
  public final AppCompatImageView chatIcon;

  @NonNull
  public final TextView txtChat;

  private ZmWaitingMoreTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnChatPanel, @NonNull LinearLayout btnReport,
      @NonNull AppCompatImageView chatIcon, @NonNull TextView txtChat) {
    this.rootView = rootView;
    this.btnChatPanel = btnChatPanel;
    this.btnReport = btnReport;
    this.chatIcon = chatIcon;
    this.txtChat = txtChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmWaitingMoreTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWaitingMoreTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_waiting_more_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWaitingMoreTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnChatPanel;
      LinearLayout btnChatPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnChatPanel == null) {
        break missingId;
      }

      id = R.id.btnReport;
      LinearLayout btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.chatIcon;
      AppCompatImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.txtChat;
      TextView txtChat = ViewBindings.findChildViewById(rootView, id);
      if (txtChat == null) {
        break missingId;
      }

      return new ZmWaitingMoreTipBinding((LinearLayout) rootView, btnChatPanel, btnReport, chatIcon,
          txtChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if chatIcon is absent, the checks for btnChatPanel and btnReport pass. id is then
    // set to R.id.chatIcon, the break skips txtChat, and the chatIcon resource name goes into the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
