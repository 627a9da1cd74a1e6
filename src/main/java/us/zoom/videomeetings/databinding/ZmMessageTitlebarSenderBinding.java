/*
 * Binds zm_message_titlebar_sender, whose views are inflated into a parent supplied by the caller,
 * which then serves as the binding root. bind requires seven child views, from the accessibility
 * text to the new edit-time label. It looks each one up by id under that root in a fixed order and
 * throws, naming the first one missing. An instance therefore exists only with all seven fields
 * set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmMessageTitlebarSenderBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was passed to bind; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView accessibilityTalkbackText;

  @NonNull
  public final ZMSimpleEmojiTextView inflatedScreenName;

  @NonNull
  public final TextView newMessage;

  @NonNull
  public final TextView readReceipt;

  @NonNull
  public final TextView txtExternalUser;

  @NonNull
  public final TextView txtFromZR;

  @NonNull
  public final TextView txtMessageEditTimeNew;

  private ZmMessageTitlebarSenderBinding(@NonNull View rootView,
      @NonNull TextView accessibilityTalkbackText,
      @NonNull ZMSimpleEmojiTextView inflatedScreenName, @NonNull TextView newMessage,
      @NonNull TextView readReceipt, @NonNull TextView txtExternalUser,
      @NonNull TextView txtFromZR, @NonNull TextView txtMessageEditTimeNew) {
    this.rootView = rootView;
    this.accessibilityTalkbackText = accessibilityTalkbackText;
    this.inflatedScreenName = inflatedScreenName;
    this.newMessage = newMessage;
    this.readReceipt = readReceipt;
    this.txtExternalUser = txtExternalUser;
    this.txtFromZR = txtFromZR;
    this.txtMessageEditTimeNew = txtMessageEditTimeNew;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageTitlebarSenderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit because the layout is added into parent, which then becomes the root; there is no
    // way to inflate this layout on its own.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent right away.
    inflater.inflate(R.layout.zm_message_titlebar_sender, parent);
    // The lookups cover all children of parent, so ids already present there from other views can
    // be matched first, in child order.
    return bind(parent);
  }

  @NonNull
  public static ZmMessageTitlebarSenderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order of the checks decides which id is reported. If both readReceipt and txtFromZR are
    // absent, the break happens at readReceipt, and that name goes into the message.
    missingId: {
      id = R.id.accessibility_talkback_text;
      TextView accessibilityTalkbackText = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityTalkbackText == null) {
        break missingId;
      }

      id = R.id.inflatedScreenName;
      ZMSimpleEmojiTextView inflatedScreenName = ViewBindings.findChildViewById(rootView, id);
      if (inflatedScreenName == null) {
        break missingId;
      }

      id = R.id.newMessage;
      TextView newMessage = ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }

      id = R.id.readReceipt;
      TextView readReceipt = ViewBindings.findChildViewById(rootView, id);
      if (readReceipt == null) {
        break missingId;
      }

      id = R.id.txtExternalUser;
      TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      id = R.id.txtFromZR;
      TextView txtFromZR = ViewBindings.findChildViewById(rootView, id);
      if (txtFromZR == null) {
        break missingId;
      }

      id = R.id.txtMessage_edit_time_new;
      TextView txtMessageEditTimeNew = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageEditTimeNew == null) {
        break missingId;
      }

      return new ZmMessageTitlebarSenderBinding(rootView, accessibilityTalkbackText,
          inflatedScreenName, newMessage, readReceipt, txtExternalUser, txtFromZR,
          txtMessageEditTimeNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
