/*
 * Wraps the zm_sso_site layout, exposing a URL EditText, the LinearLayout panel around it and an
 * instructions TextView. Inflation and binding form one path: inflate creates the view tree, and
 * bind looks up the three children by id and returns a holder whose fields are final, together
 * with the root.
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

public final class ZmSsoSiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtUrl;

  @NonNull
  public final LinearLayout panelUrl;

  @NonNull
  public final TextView txtInstructions;

  private ZmSsoSiteBinding(@NonNull LinearLayout rootView, @NonNull EditText edtUrl,
      @NonNull LinearLayout panelUrl, @NonNull TextView txtInstructions) {
    this.rootView = rootView;
    this.edtUrl = edtUrl;
    this.panelUrl = panelUrl;
    this.txtInstructions = txtInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSsoSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent only when attachToParent is true; that
   * flag needs a non-null parent.
   */
  @NonNull
  public static ZmSsoSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_sso_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSsoSiteBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the labeled block to the error below.
    int id;
    // Lookups run edtUrl, panelUrl, txtInstructions; with the first two present and
    // txtInstructions absent, id still equals R.id.txtInstructions when the block is left, so that
    // id is the one reported.
    missingId: {
      id = R.id.edtUrl;
      EditText edtUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtUrl == null) {
        break missingId;
      }

      id = R.id.panelUrl;
      LinearLayout panelUrl = ViewBindings.findChildViewById(rootView, id);
      if (panelUrl == null) {
        break missingId;
      }

      id = R.id.txtInstructions;
      TextView txtInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructions == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ZmSsoSiteBinding((LinearLayout) rootView, edtUrl, panelUrl, txtInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
