/*
 * Binds a tip layout whose CardView root holds a linear layout and a name text view, exposing both
 * as checked fields. inflate inflates unattached, adds the root to the parent only on request, and
 * passes it to bind. bind checks the linear layout and then the text view, casts the root to
 * CardView, and throws with the first missing id's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmZappSidecarCtaTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llZmSidecarLatestCta;

  @NonNull
  public final TextView tvZmSidecarLatestCtaName;

  private ZmZappSidecarCtaTipBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llZmSidecarLatestCta, @NonNull TextView tvZmSidecarLatestCtaName) {
    this.rootView = rootView;
    this.llZmSidecarLatestCta = llZmSidecarLatestCta;
    this.tvZmSidecarLatestCtaName = tvZmSidecarLatestCtaName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappSidecarCtaTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the card's XML layout params are ignored and the card comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmZappSidecarCtaTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below, so true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.zm_zapp_sidecar_cta_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmZappSidecarCtaTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Checked first, so if both children are missing it is this id that appears in the message.
      id = R.id.ll_zm_sidecar_latest_cta;
      LinearLayout llZmSidecarLatestCta = ViewBindings.findChildViewById(rootView, id);
      if (llZmSidecarLatestCta == null) {
        break missingId;
      }

      id = R.id.tv_zm_sidecar_latest_cta_name;
      TextView tvZmSidecarLatestCtaName = ViewBindings.findChildViewById(rootView, id);
      if (tvZmSidecarLatestCtaName == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException even though both
      // lookups succeeded.
      return new ZmZappSidecarCtaTipBinding((CardView) rootView, llZmSidecarLatestCta,
          tvZmSidecarLatestCtaName);
    }
    // The message carries the full resource name of the first id that findChildViewById could not
    // find under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
