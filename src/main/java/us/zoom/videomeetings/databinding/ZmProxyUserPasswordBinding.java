/*
 * Binds the zm_proxy_user_password layout: a root LinearLayout, two EditText inputs, two
 * LinearLayout panels and an instruction TextView, all exposed as final fields. inflate builds the
 * view tree from the layout resource and hands its root to bind. bind looks up each child by ID
 * and throws as soon as one is absent, so the private constructor only stores views that were all
 * found. Code that inflated the layout by other means can call bind directly with its root.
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

public final class ZmProxyUserPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtUserName;

  @NonNull
  public final LinearLayout panelPassword;

  @NonNull
  public final LinearLayout panelUserName;

  @NonNull
  public final TextView txtInstructions;

  private ZmProxyUserPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtPassword, @NonNull EditText edtUserName,
      @NonNull LinearLayout panelPassword, @NonNull LinearLayout panelUserName,
      @NonNull TextView txtInstructions) {
    this.rootView = rootView;
    this.edtPassword = edtPassword;
    this.edtUserName = edtUserName;
    this.panelPassword = panelPassword;
    this.panelUserName = panelUserName;
    this.txtInstructions = txtInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmProxyUserPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmProxyUserPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the layout's own root; when asked, addView
    // attaches it afterwards, so bind still receives that root rather than the parent.
    View root = inflater.inflate(R.layout.zm_proxy_user_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmProxyUserPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, edtPassword, edtUserName, panelPassword, panelUserName,
    // then txtInstructions; on a break, id holds the first ID that was not found, and no later
    // view is searched.
    missingId: {
      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtUserName;
      EditText edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.panelPassword;
      LinearLayout panelPassword = ViewBindings.findChildViewById(rootView, id);
      if (panelPassword == null) {
        break missingId;
      }

      id = R.id.panelUserName;
      LinearLayout panelUserName = ViewBindings.findChildViewById(rootView, id);
      if (panelUserName == null) {
        break missingId;
      }

      id = R.id.txtInstructions;
      TextView txtInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructions == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ZmProxyUserPasswordBinding((LinearLayout) rootView, edtPassword, edtUserName,
          panelPassword, panelUserName, txtInstructions);
    }
    // Throwing here, rather than returning null, means callers never get a binding with some
    // fields unset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
