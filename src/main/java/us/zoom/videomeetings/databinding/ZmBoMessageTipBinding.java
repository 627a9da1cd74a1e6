/*
 * Binds zm_bo_message_tip to typed fields: a ScrollView with a LinearLayout content area and a
 * ZMCommonTextView message. inflate builds the tree, and bind resolves the two children, throwing
 * a NullPointerException that names whichever ID is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmBoMessageTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout content;

  /**
   * Same object as rootView, taken from the root by cast rather than by ID lookup.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ZMCommonTextView txtMessage;

  private ZmBoMessageTipBinding(@NonNull ScrollView rootView, @NonNull LinearLayout content,
      @NonNull ScrollView scrollView1, @NonNull ZMCommonTextView txtMessage) {
    this.rootView = rootView;
    this.content = content;
    this.scrollView1 = scrollView1;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBoMessageTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast happens after content is found, so a non-ScrollView root that has a content child
      // fails here with ClassCastException rather than the missing-ID error.
      ScrollView scrollView1 = (ScrollView) rootView;

      id = R.id.txtMessage;
      // A view with this ID of another class throws ClassCastException on this assignment, because
      // the generic lookup result is cast to ZMCommonTextView here.
      ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new ZmBoMessageTipBinding((ScrollView) rootView, content, scrollView1, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmBoMessageTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBoMessageTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the returned view is the inflated root, which bind requires to be
    // a ScrollView.
    View root = inflater.inflate(R.layout.zm_bo_message_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
