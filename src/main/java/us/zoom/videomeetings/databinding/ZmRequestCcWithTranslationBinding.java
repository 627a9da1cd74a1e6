/*
 * Binds the zm_request_cc_with_translation layout, a LinearLayout that holds a ZMCommonTextView
 * and a CheckBox. inflate creates the tree detached from any parent, optionally appends it, then
 * calls bind. bind resolves both children by id before building the binding, and if either one is
 * missing it throws an exception.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmRequestCcWithTranslationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView txtWithTranslation;

  @NonNull
  public final CheckBox withTranslation;

  private ZmRequestCcWithTranslationBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView txtWithTranslation, @NonNull CheckBox withTranslation) {
    this.rootView = rootView;
    this.txtWithTranslation = txtWithTranslation;
    this.withTranslation = withTranslation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmRequestCcWithTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRequestCcWithTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root. Passing false means the
    // returned view is the layout's LinearLayout rather than the parent, and the addView below
    // handles attaching.
    View root = inflater.inflate(R.layout.zm_request_cc_with_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmRequestCcWithTranslationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup, so when a lookup fails it still holds that view's
      // id. For example, if withTranslation is absent, id ends as R.id.withTranslation and the
      // message names that resource.
      id = R.id.txtWithTranslation;
      ZMCommonTextView txtWithTranslation = ViewBindings.findChildViewById(rootView, id);
      if (txtWithTranslation == null) {
        break missingId;
      }

      id = R.id.withTranslation;
      CheckBox withTranslation = ViewBindings.findChildViewById(rootView, id);
      if (withTranslation == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ZmRequestCcWithTranslationBinding((LinearLayout) rootView, txtWithTranslation,
          withTranslation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
