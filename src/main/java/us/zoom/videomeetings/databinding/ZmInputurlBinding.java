/*
 * Gives typed access to the zm_inputurl layout, a LinearLayout root holding a prompt TextView and
 * an EditText. inflate builds the tree and hands its root to bind, which finds both children or
 * throws an exception naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmInputurlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inputPromt;

  @NonNull
  public final EditText inputurl;

  private ZmInputurlBinding(@NonNull LinearLayout rootView, @NonNull TextView inputPromt,
      @NonNull EditText inputurl) {
    this.rootView = rootView;
    this.inputPromt = inputPromt;
    this.inputurl = inputurl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmInputurlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInputurlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.zm_inputurl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmInputurlBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // inputPromt is checked before inputurl, so when both IDs are absent the message names
    // inputPromt.
    missingId: {
      id = R.id.inputPromt;
      TextView inputPromt = ViewBindings.findChildViewById(rootView, id);
      if (inputPromt == null) {
        break missingId;
      }

      id = R.id.inputurl;
      EditText inputurl = ViewBindings.findChildViewById(rootView, id);
      if (inputurl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ZmInputurlBinding((LinearLayout) rootView, inputPromt, inputurl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
