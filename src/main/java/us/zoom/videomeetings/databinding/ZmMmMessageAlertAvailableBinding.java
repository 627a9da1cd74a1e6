/*
 * Holds typed references to the views of the zm_mm_message_alert_available layout, whose
 * RelativeLayout root also serves as panelDeleteAll. bind checks avatarView, casts the root, then
 * checks tvContent, tvName and tvTime. It throws NullPointerException with the resource name of
 * the first missing id. inflate feeds bind a freshly inflated root and attaches it to the parent
 * only on request.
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

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class ZmMmMessageAlertAvailableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Same instance as rootView, so getRoot and this field return one view; no id lookup backs it.
   */
  @NonNull
  public final RelativeLayout panelDeleteAll;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ZmMmMessageAlertAvailableBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull RelativeLayout panelDeleteAll,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.panelDeleteAll = panelDeleteAll;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessageAlertAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageAlertAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater; a null parent with true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.zm_mm_message_alert_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessageAlertAvailableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The root view itself is the delete-all panel.
      RelativeLayout panelDeleteAll = (RelativeLayout) rootView;

      // The root has already been cast for panelDeleteAll here, so a root that is not a
      // RelativeLayout throws ClassCastException before the remaining three ids are checked. A
      // missing avatarView is still reported first.
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ZmMmMessageAlertAvailableBinding((RelativeLayout) rootView, avatarView,
          panelDeleteAll, tvContent, tvName, tvTime);
    }
    // Reached only by a break; id still holds the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
