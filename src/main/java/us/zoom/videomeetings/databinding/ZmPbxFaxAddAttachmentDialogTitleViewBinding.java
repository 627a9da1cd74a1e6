/*
 * Binds the zm_pbx_fax_add_attachment_dialog_title_view layout, whose LinearLayout root holds a
 * subtitle TextView and a title ZMCommonTextView; bind finds them in that order after either
 * inflate overload inflates the layout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPbxFaxAddAttachmentDialogTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final ZMCommonTextView tvTitle;

  private ZmPbxFaxAddAttachmentDialogTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSubtitle, @NonNull ZMCommonTextView tvTitle) {
    this.rootView = rootView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxFaxAddAttachmentDialogTitleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxFaxAddAttachmentDialogTitleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false keeps the inflated LinearLayout as the root that bind
    // receives; the later addView does the attaching and throws if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zm_pbx_fax_add_attachment_dialog_title_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxFaxAddAttachmentDialogTitleViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If tvSubtitle is absent, the block exits before tvTitle is checked, so only tvSubtitle is
    // named in the error.
    missingId: {
      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The generic lookup casts to ZMCommonTextView, so a view of an incompatible class with this
      // id passes no null check; it fails here with ClassCastException.
      ZMCommonTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a lookup, so a root of a different type throws
      // here after both children are found.
      return new ZmPbxFaxAddAttachmentDialogTitleViewBinding((LinearLayout) rootView, tvSubtitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
