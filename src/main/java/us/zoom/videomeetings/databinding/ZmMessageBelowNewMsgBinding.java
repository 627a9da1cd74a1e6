/*
 * Binds the divider layout shown below new messages: a RelativeLayout root with a left divider, a
 * right divider and a label. The inflate overloads create the root themselves, optionally add it
 * to a parent, and pass it to bind. bind checks the three children in order and names the first
 * missing one in a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMessageBelowNewMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final TextView lable;

  @NonNull
  public final RelativeLayout panelMsgLayout;

  private ZmMessageBelowNewMsgBinding(@NonNull RelativeLayout rootView, @NonNull View dividerLeft,
      @NonNull View dividerRight, @NonNull TextView lable,
      @NonNull RelativeLayout panelMsgLayout) {
    this.rootView = rootView;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.lable = lable;
    this.panelMsgLayout = panelMsgLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageBelowNewMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageBelowNewMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so a non-null parent contributes only layout
    // parameters; attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.zm_message_below_new_msg, parent, false);
    // When this is true a null parent makes addView throw, so callers wanting attachment must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageBelowNewMsgBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the error path
    // with id still set to that lookup.
    missingId: {
      id = R.id.divider_left;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      // Example: if divider_right is absent, divider_left succeeds, id becomes R.id.divider_right
      // and the break follows. The message names divider_right, and lable is never searched.
      id = R.id.divider_right;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = R.id.lable;
      TextView lable = ViewBindings.findChildViewById(rootView, id);
      if (lable == null) {
        break missingId;
      }

      // The root doubles as panelMsgLayout, so both references point to one object. A root of
      // another type fails this cast with a ClassCastException.
      RelativeLayout panelMsgLayout = (RelativeLayout) rootView;

      return new ZmMessageBelowNewMsgBinding((RelativeLayout) rootView, dividerLeft, dividerRight,
          lable, panelMsgLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
