/*
 * Wraps the reply bottom-sheet layout, whose root is a NestedScrollView, and exposes its cancel
 * button, reply button and description text as final fields. Callers either inflate the layout,
 * which then hands the new root to bind, or call bind on a view tree they already hold. bind
 * resolves all three children before it builds the object, so any binding it returns holds every
 * view, and a missing one ends in an exception instead.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipSmsReplyBottomSheetBinding implements ViewBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button replyBtn;

  @NonNull
  public final TextView textDesc;

  @NonNull
  private final NestedScrollView rootView;

  private ZmSipSmsReplyBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button cancelBtn, @NonNull Button replyBtn, @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.replyBtn = replyBtn;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipSmsReplyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached, so the
    // caller has to add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipSmsReplyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // waits for the next step, and attachToParent true with a null parent fails inside addView.
    View root = inflater.inflate(R.layout.zm_sip_sms_reply_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipSmsReplyBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view
    // and skips the remaining lookups.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.replyBtn;
      Button replyBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyBtn == null) {
        break missingId;
      }

      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a NestedScrollView.
      return new ZmSipSmsReplyBottomSheetBinding((NestedScrollView) rootView, cancelBtn, replyBtn,
          textDesc);
    }
    // getResourceName turns the id into the package:type/entry form for the message, for example
    // the name of cancelBtn when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
