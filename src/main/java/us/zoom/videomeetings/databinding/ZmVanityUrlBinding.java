/*
 * Binds a layout with a LinearLayout root that holds a top bar, instruction and message texts, a
 * room-name input and an apply button. Callers either go through one of the inflate overloads,
 * which both end in bind, or pass an already inflated root to bind directly. bind looks up each
 * required child by ID and, before building the binding, throws an exception that names the first
 * missing one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmVanityUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final EditText edtMeetingRoomName;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtInstructions;

  @NonNull
  public final TextView txtMessage;

  private ZmVanityUrlBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull EditText edtMeetingRoomName, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtInstructions, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.edtMeetingRoomName = edtMeetingRoomName;
    this.topBar = topBar;
    this.txtInstructions = txtInstructions;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmVanityUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVanityUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; attaching is done by hand below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.zm_vanity_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmVanityUrlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the ID that failed; for example, a missing txtInstructions leaves id equal to
    // R.id.txtInstructions after topBar and the earlier views were already found.
    missingId: {
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.edtMeetingRoomName;
      EditText edtMeetingRoomName = ViewBindings.findChildViewById(rootView, id);
      if (edtMeetingRoomName == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtInstructions;
      TextView txtInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructions == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The root is cast only once all five children have been found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ZmVanityUrlBinding((LinearLayout) rootView, btnApply, edtMeetingRoomName, topBar,
          txtInstructions, txtMessage);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
