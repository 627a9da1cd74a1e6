/*
 * Holds typed references to the tabText and txtOptNoteBubble views of the draft_tab_layout_view
 * layout. bind looks up both among the root's descendants, tabText first, and throws naming the
 * first one that is absent. Otherwise it wraps both with the root cast to ConstraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

public final class DraftTabLayoutViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tabText;

  /**
   * The layout element with this ID must be a ZMDynTextSizeTextView or a subclass of it; otherwise
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ZMDynTextSizeTextView txtOptNoteBubble;

  private DraftTabLayoutViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tabText,
      @NonNull ZMDynTextSizeTextView txtOptNoteBubble) {
    this.rootView = rootView;
    this.tabText = tabText;
    this.txtOptNoteBubble = txtOptNoteBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftTabLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftTabLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root for bind. If attachToParent is
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.draft_tab_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftTabLayoutViewBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.tabText;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.txtOptNoteBubble;
      ZMDynTextSizeTextView txtOptNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtOptNoteBubble == null) {
        break missingId;
      }

      // This is reached only when both lookups returned non-null, and the root must be a
      // ConstraintLayout for the cast to succeed.
      return new DraftTabLayoutViewBinding((ConstraintLayout) rootView, tabText, txtOptNoteBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
