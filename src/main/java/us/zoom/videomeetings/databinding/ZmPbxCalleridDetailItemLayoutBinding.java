/*
 * Binds the zm_pbx_callerid_detail_item_layout layout, a RelativeLayout root holding two
 * ZMTextView children, to typed fields. inflate creates the layout without attaching it to a
 * parent and hands its root to bind. bind looks up both children by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmPbxCalleridDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZMTextView idCallerContent;

  @NonNull
  public final ZMTextView idCallerTitle;

  private ZmPbxCalleridDetailItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ZMTextView idCallerContent, @NonNull ZMTextView idCallerTitle) {
    this.rootView = rootView;
    this.idCallerContent = idCallerContent;
    this.idCallerTitle = idCallerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxCalleridDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxCalleridDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the item root itself; the optional addView
    // below does the attaching, and fails with a NullPointerException if attachToParent is true
    // but parent is null.
    View root = inflater.inflate(R.layout.zm_pbx_callerid_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxCalleridDetailItemLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // id_caller_content is checked before id_caller_title, so when both are absent the error names
    // id_caller_content.
    missingId: {
      id = R.id.id_caller_content;
      ZMTextView idCallerContent = ViewBindings.findChildViewById(rootView, id);
      if (idCallerContent == null) {
        break missingId;
      }

      id = R.id.id_caller_title;
      ZMTextView idCallerTitle = ViewBindings.findChildViewById(rootView, id);
      if (idCallerTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ZmPbxCalleridDetailItemLayoutBinding((RelativeLayout) rootView, idCallerContent,
          idCallerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
