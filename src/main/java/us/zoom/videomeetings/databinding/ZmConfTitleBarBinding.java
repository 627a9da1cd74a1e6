/*
 * Binds the zm_conf_title_bar layout, a LinearLayout root holding buttons, images and text views,
 * to typed fields. inflate builds the view tree and passes the root to bind. bind finds each
 * required child by id in a fixed order and either returns a binding with all fields set or
 * throws, naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.PListNameRoleLayout;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmConfTitleBarBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is bind's argument cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final Button btnQA;

  @NonNull
  public final ImageView btnSwitchCamera;

  @NonNull
  public final ImageView dropDown;

  @NonNull
  public final ImageView encryption;

  @NonNull
  public final ImageView imgAudioSource;

  @NonNull
  public final ImageView imgMinimize;

  @NonNull
  public final LinearLayout meetingTitle;

  @NonNull
  public final FrameLayout rlQa;

  @NonNull
  public final ZMCommonTextView txtMeetingNumber;

  @NonNull
  public final ZMCommonTextView txtQAOpenNumber;

  @NonNull
  public final LinearLayout viewLeft;

  @NonNull
  public final PListNameRoleLayout viewRight;

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private ZmConfTitleBarBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeave,
      @NonNull Button btnQA, @NonNull ImageView btnSwitchCamera, @NonNull ImageView dropDown,
      @NonNull ImageView encryption, @NonNull ImageView imgAudioSource,
      @NonNull ImageView imgMinimize, @NonNull LinearLayout meetingTitle,
      @NonNull FrameLayout rlQa, @NonNull ZMCommonTextView txtMeetingNumber,
      @NonNull ZMCommonTextView txtQAOpenNumber, @NonNull LinearLayout viewLeft,
      @NonNull PListNameRoleLayout viewRight) {
    this.rootView = rootView;
    this.btnLeave = btnLeave;
    this.btnQA = btnQA;
    this.btnSwitchCamera = btnSwitchCamera;
    this.dropDown = dropDown;
    this.encryption = encryption;
    this.imgAudioSource = imgAudioSource;
    this.imgMinimize = imgMinimize;
    this.meetingTitle = meetingTitle;
    this.rlQa = rlQa;
    this.txtMeetingNumber = txtMeetingNumber;
    this.txtQAOpenNumber = txtQAOpenNumber;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to be applied against
   * until the caller adds it to a container.
   */
  @NonNull
  public static ZmConfTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static ZmConfTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: the parent is used here only to build
    // LayoutParams, and the add happens explicitly below.
    View root = inflater.inflate(R.layout.zm_conf_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays attached.
    return bind(root);
  }

  /**
   * Looks up each of the thirteen child views below rootView; rootView is not searched itself and
   * must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static ZmConfTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any null check leaves this block with id set to the view that was not found and
    // goes straight to the throw below.
    missingId: {
      id = R.id.btnLeave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btnQA;
      Button btnQA = ViewBindings.findChildViewById(rootView, id);
      if (btnQA == null) {
        break missingId;
      }

      id = R.id.btnSwitchCamera;
      // The declared type sets the cast: an ImageView is expected here despite the btn prefix, and
      // a view of another type with this id throws ClassCastException.
      ImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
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

      id = R.id.imgAudioSource;
      ImageView imgAudioSource = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioSource == null) {
        break missingId;
      }

      id = R.id.imgMinimize;
      ImageView imgMinimize = ViewBindings.findChildViewById(rootView, id);
      if (imgMinimize == null) {
        break missingId;
      }

      id = R.id.meetingTitle;
      LinearLayout meetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitle == null) {
        break missingId;
      }

      id = R.id.rlQa;
      FrameLayout rlQa = ViewBindings.findChildViewById(rootView, id);
      if (rlQa == null) {
        break missingId;
      }

      id = R.id.txtMeetingNumber;
      ZMCommonTextView txtMeetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingNumber == null) {
        break missingId;
      }

      id = R.id.txtQAOpenNumber;
      ZMCommonTextView txtQAOpenNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtQAOpenNumber == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      LinearLayout viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewRight;
      // Last lookup; if viewRight is missing, the error names viewRight even though all earlier
      // views were found.
      PListNameRoleLayout viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than a missing-id error.
      return new ZmConfTitleBarBinding((LinearLayout) rootView, btnLeave, btnQA, btnSwitchCamera,
          dropDown, encryption, imgAudioSource, imgMinimize, meetingTitle, rlQa, txtMeetingNumber,
          txtQAOpenNumber, viewLeft, viewRight);
    }
    // getResourceName yields package:type/entry, e.g. a missing rlQa gives a message ending in
    // ":id/rlQa".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
