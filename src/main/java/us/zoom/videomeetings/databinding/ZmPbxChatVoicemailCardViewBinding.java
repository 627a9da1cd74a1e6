/*
 * Binds the inflated zm_pbx_chat_voicemail_card_view layout to typed fields: its call, more,
 * play-toggle and view-more buttons, its warning panel and its text views. The inflate overloads
 * inflate the layout and pass the root to bind. bind looks up eight children by id and builds the
 * binding only if all of them are present. Otherwise it throws a NullPointerException that names
 * the first id not found. The root must be a ZMPrismConstraintLayout, because bind casts it to
 * that type.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton;

public final class ZmPbxChatVoicemailCardViewBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btnCall;

  @NonNull
  public final ZMPrismButton btnMore;

  @NonNull
  public final AudioPlayerControllerButton btnToggle;

  @NonNull
  public final ZMPrismButton btnViewMore;

  @NonNull
  public final ZMPrismLinearLayout panelWarning;

  @NonNull
  public final ZMPrismTextView tvDuration;

  @NonNull
  public final ZMPrismTextView tvTitle;

  @NonNull
  public final ZMPrismTextView tvWarningMessage;

  /**
   * Private: only bind calls it, after every child has been found.
   */
  private ZmPbxChatVoicemailCardViewBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton btnCall, @NonNull ZMPrismButton btnMore,
      @NonNull AudioPlayerControllerButton btnToggle, @NonNull ZMPrismButton btnViewMore,
      @NonNull ZMPrismLinearLayout panelWarning, @NonNull ZMPrismTextView tvDuration,
      @NonNull ZMPrismTextView tvTitle, @NonNull ZMPrismTextView tvWarningMessage) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnMore = btnMore;
    this.btnToggle = btnToggle;
    this.btnViewMore = btnViewMore;
    this.panelWarning = panelWarning;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.tvWarningMessage = tvWarningMessage;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxChatVoicemailCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach false, so the returned view is the card root that bind
   * expects, and the parent only supplies layout params. addView then attaches the root when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ZmPbxChatVoicemailCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_pbx_chat_voicemail_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxChatVoicemailCardViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure path can name the missing view.
    int id;
    // A failed lookup breaks out with id holding that view's id. For example, if tvDuration is
    // missing, the tvTitle and tvWarningMessage lookups never run, and tvDuration is the id
    // reported.
    missingId: {
      id = R.id.btnCall;
      ZMPrismButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ZMPrismButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnToggle;
      AudioPlayerControllerButton btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.btnViewMore;
      ZMPrismButton btnViewMore = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMore == null) {
        break missingId;
      }

      id = R.id.panelWarning;
      ZMPrismLinearLayout panelWarning = ViewBindings.findChildViewById(rootView, id);
      if (panelWarning == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      ZMPrismTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWarningMessage;
      ZMPrismTextView tvWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningMessage == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups succeed. A root of any other type fails
      // here with ClassCastException.
      return new ZmPbxChatVoicemailCardViewBinding((ZMPrismConstraintLayout) rootView, btnCall,
          btnMore, btnToggle, btnViewMore, panelWarning, tvDuration, tvTitle, tvWarningMessage);
    }
    // Converts the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
