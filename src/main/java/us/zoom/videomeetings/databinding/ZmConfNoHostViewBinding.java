/*
 * Binds the no-host screen layout to typed fields: two buttons, two image views, three
 * ZMCommonTextView text views, a Group, a nested topbar ConstraintLayout, a LinearLayout and a
 * plain View. inflate builds the tree, bind finds each of the eleven children by id in a fixed
 * order and throws on the first one absent, and the private constructor stores them. The root must
 * itself be a ConstraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmConfNoHostViewBinding implements ViewBinding {
  /**
   * The View passed to bind, narrowed to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelLeaveMeeting;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final LinearLayout center;

  @NonNull
  public final ImageView dropDown;

  @NonNull
  public final ImageView encryption;

  /**
   * A ConstraintLayout Group is a View in the tree, so it is found by id like the other children.
   */
  @NonNull
  public final Group leaveCancelGroup;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View placehoder;

  @NonNull
  public final ZMCommonTextView textView4;

  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final ZMCommonTextView txtMeetingNumber;

  @NonNull
  public final ZMCommonTextView txtMeetingTopic;

  /**
   * Called only from bind once all eleven children are found, so no field is null. Argument order
   * must match bind, since the three ZMCommonTextView parameters, and likewise the two Button and
   * two ImageView ones, can be swapped without a compile error.
   */
  private ZmConfNoHostViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelLeaveMeeting, @NonNull Button btnLeave,
      @NonNull LinearLayout center, @NonNull ImageView dropDown, @NonNull ImageView encryption,
      @NonNull Group leaveCancelGroup, @NonNull View placehoder,
      @NonNull ZMCommonTextView textView4, @NonNull ConstraintLayout topbar,
      @NonNull ZMCommonTextView txtMeetingNumber, @NonNull ZMCommonTextView txtMeetingTopic) {
    this.rootView = rootView;
    this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
    this.btnLeave = btnLeave;
    this.center = center;
    this.dropDown = dropDown;
    this.encryption = encryption;
    this.leaveCancelGroup = leaveCancelGroup;
    this.placehoder = placehoder;
    this.textView4 = textView4;
    this.topbar = topbar;
    this.txtMeetingNumber = txtMeetingNumber;
    this.txtMeetingTopic = txtMeetingTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfNoHostViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmConfNoHostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root instead of parent. If attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.zm_conf_no_host_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws here even after the root was attached to parent.
    return bind(root);
  }

  @NonNull
  public static ZmConfNoHostViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the first missing id in this
    // order. Example: if every view through leaveCancelGroup exists but placehoder does not, the
    // message names placehoder.
    missingId: {
      id = R.id.btnCancelLeaveMeeting;
      Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLeaveMeeting == null) {
        break missingId;
      }

      id = R.id.btnLeave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.center;
      LinearLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.dropDown;
      ImageView dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      id = R.id.encryption;
      ImageView encryption = ViewBindings.findChildViewById(rootView, id);
      if (encryption == null) {
        break missingId;
      }

      id = R.id.leaveCancelGroup;
      Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaveCancelGroup == null) {
        break missingId;
      }

      id = R.id.placehoder;
      View placehoder = ViewBindings.findChildViewById(rootView, id);
      if (placehoder == null) {
        break missingId;
      }

      id = R.id.textView4;
      ZMCommonTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.topbar;
      ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.txtMeetingNumber;
      ZMCommonTextView txtMeetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingNumber == null) {
        break missingId;
      }

      id = R.id.txtMeetingTopic;
      ZMCommonTextView txtMeetingTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTopic == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ZmConfNoHostViewBinding((ConstraintLayout) rootView, btnCancelLeaveMeeting,
          btnLeave, center, dropDown, encryption, leaveCancelGroup, placehoder, textView4, topbar,
          txtMeetingNumber, txtMeetingTopic);
    }
    // Converts the id into its package:type/entry name for the message, for instance ending in
    // id/placehoder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
