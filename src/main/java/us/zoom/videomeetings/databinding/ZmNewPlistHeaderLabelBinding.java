package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

/**
 * View references for zm_new_plist_header_label, whose root is a RelativeLayout; bind casts to
 * that type.
 */
public final class ZmNewPlistHeaderLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZMTextButton btnAdmitAll;

  /**
   * Declared as a plain View, so any view type carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icExpand;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final TextView txtBoWaitingDes;

  @NonNull
  public final TextView txtLabel;

  /**
   * Reached only through bind, after all seven children were found.
   */
  private ZmNewPlistHeaderLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull ZMTextButton btnAdmitAll, @NonNull View divider, @NonNull ImageView icExpand,
      @NonNull ImageView iconMore, @NonNull LinearLayout llExpand, @NonNull TextView txtBoWaitingDes,
      @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.btnAdmitAll = btnAdmitAll;
    this.divider = divider;
    this.icExpand = icExpand;
    this.iconMore = iconMore;
    this.llExpand = llExpand;
    this.txtBoWaitingDes = txtBoWaitingDes;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewPlistHeaderLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewPlistHeaderLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own; parent only supplies layout
    // params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_new_plist_header_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNewPlistHeaderLabelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Resource btn_admit_all maps to the camel-case field btnAdmitAll; icon_more maps to
      // iconMore the same way.
      id = R.id.btn_admit_all;
      ZMTextButton btnAdmitAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAdmitAll == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icExpand;
      ImageView icExpand = ViewBindings.findChildViewById(rootView, id);
      if (icExpand == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.llExpand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.txtBoWaitingDes;
      TextView txtBoWaitingDes = ViewBindings.findChildViewById(rootView, id);
      if (txtBoWaitingDes == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after every lookup has
      // passed.
      return new ZmNewPlistHeaderLabelBinding((RelativeLayout) rootView, btnAdmitAll, divider,
          icExpand, iconMore, llExpand, txtBoWaitingDes, txtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
