/*
 * Binds the clear-options popup R.layout.zm_anno_toolbar_popup_clear, a LinearLayout root holding
 * three AppCompatTextView entries: all, mine and viewer. inflate creates the tree detached,
 * optionally attaches it, and passes it to bind. bind requires each entry in turn and throws with
 * the first missing ID. Callers act on the entries through the three fields and place the popup
 * through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmAnnoToolbarPopupClearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvClearAll;

  @NonNull
  public final AppCompatTextView tvClearMine;

  @NonNull
  public final AppCompatTextView tvClearViewer;

  private ZmAnnoToolbarPopupClearBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvClearAll, @NonNull AppCompatTextView tvClearMine,
      @NonNull AppCompatTextView tvClearViewer) {
    this.rootView = rootView;
    this.tvClearAll = tvClearAll;
    this.tvClearMine = tvClearMine;
    this.tvClearViewer = tvClearViewer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAnnoToolbarPopupClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoToolbarPopupClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the LinearLayout root for bind; attaching happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_anno_toolbar_popup_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAnnoToolbarPopupClearBinding bind(@NonNull View rootView) {
    int id;
    // Checks tvClearAll, then tvClearMine, then tvClearViewer. Example: if only tvClearViewer is
    // missing, the first two lookups pass and the message names tvClearViewer.
    missingId: {
      id = R.id.tvClearAll;
      AppCompatTextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tvClearMine;
      AppCompatTextView tvClearMine = ViewBindings.findChildViewById(rootView, id);
      if (tvClearMine == null) {
        break missingId;
      }

      id = R.id.tvClearViewer;
      AppCompatTextView tvClearViewer = ViewBindings.findChildViewById(rootView, id);
      if (tvClearViewer == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException, even when all three
      // entries were found.
      return new ZmAnnoToolbarPopupClearBinding((LinearLayout) rootView, tvClearAll, tvClearMine,
          tvClearViewer);
    }
    // Reached only through a break, with id holding the entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
