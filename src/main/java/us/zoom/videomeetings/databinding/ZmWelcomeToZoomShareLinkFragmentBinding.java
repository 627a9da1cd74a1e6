/*
 * Gives typed access to the views of the R.layout.zm_welcome_to_zoom_share_link_fragment layout: a
 * ConstraintLayout root and eight children, namely title and message TextViews, an ImageView, an
 * ImageButton, three Button views and a FrameLayout. inflate builds the tree and passes it to
 * bind, which resolves each child by ID in order and builds the object only when all eight exist;
 * otherwise it throws, naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmWelcomeToZoomShareLinkFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button noThanksBtn;

  @NonNull
  public final Button requestToJoinBtn;

  @NonNull
  public final FrameLayout rightButton;

  @NonNull
  public final TextView title;

  private ZmWelcomeToZoomShareLinkFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull ImageView imageView,
      @NonNull TextView message, @NonNull Button noThanksBtn, @NonNull Button requestToJoinBtn,
      @NonNull FrameLayout rightButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.imageView = imageView;
    this.message = message;
    this.noThanksBtn = noThanksBtn;
    this.requestToJoinBtn = requestToJoinBtn;
    this.rightButton = rightButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmWelcomeToZoomShareLinkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWelcomeToZoomShareLinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; parent only sets the root's layout parameters, and
    // attachToParent true adds the root by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_welcome_to_zoom_share_link_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWelcomeToZoomShareLinkFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits here with id left at the ID that was not found, for the message built after
    // the block.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Snake-case IDs map to camel-case fields: image_view fills imageView, and no_thanks_btn
      // below fills noThanksBtn.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.no_thanks_btn;
      Button noThanksBtn = ViewBindings.findChildViewById(rootView, id);
      if (noThanksBtn == null) {
        break missingId;
      }

      id = R.id.request_to_join_btn;
      // A view with this ID that is not a Button throws ClassCastException on this assignment
      // before the null check runs.
      Button requestToJoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestToJoinBtn == null) {
        break missingId;
      }

      id = R.id.rightButton;
      FrameLayout rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeed; the ConstraintLayout cast of the root happens
      // here, last.
      return new ZmWelcomeToZoomShareLinkFragmentBinding((ConstraintLayout) rootView, btnBack,
          btnClose, imageView, message, noThanksBtn, requestToJoinBtn, rightButton, title);
    }
    // getResourceName turns the numeric ID into package:type/entry text so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
