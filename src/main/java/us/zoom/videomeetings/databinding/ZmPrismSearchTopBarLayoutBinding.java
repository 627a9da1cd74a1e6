/*
 * Binds the search top bar layout, whose back button, clear button, edit text and space are
 * inflated straight into a caller's parent. inflate attaches those views to the parent and passes
 * the parent to bind, so the parent becomes the root; bind builds the binding only when all four
 * children are found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.videomeetings.R;

public final class ZmPrismSearchTopBarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismButton btnBack;

  @NonNull
  public final ZMPrismButton btnClear;

  @NonNull
  public final ZMPrismEditText editText;

  @NonNull
  public final Space space;

  private ZmPrismSearchTopBarLayoutBinding(@NonNull View rootView, @NonNull ZMPrismButton btnBack,
      @NonNull ZMPrismButton btnClear, @NonNull ZMPrismEditText editText, @NonNull Space space) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.editText = editText;
    this.space = space;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup overwrites id before its null test, so the break path reports exactly the view
   * that failed; the order back, clear, edit text, space decides which name appears when several
   * are absent.
   */
  @NonNull
  public static ZmPrismSearchTopBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ZMPrismButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClear;
      ZMPrismButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.editText;
      ZMPrismEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.space;
      // findChildViewById searches the children of rootView, not rootView itself, so a Space
      // passed in as the root would not satisfy this lookup.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new ZmPrismSearchTopBarLayoutBinding(rootView, btnBack, btnClear, editText, space);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmPrismSearchTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.zm_prism_search_top_bar_layout, parent);
    return bind(parent);
  }
}
