/*
 * Inflates the zm_section_recycle_view layout straight into a given parent and binds the parent
 * itself as the root. It exposes the empty-state views sect_empty_view, sect_empty_txt and
 * sect_empty_btn, plus a ZMRecyclerView. There is no standalone inflate and the root is typed as a
 * plain View, so getRoot returns the caller's own container.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmSectionRecycleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button sectEmptyBtn;

  @NonNull
  public final TextView sectEmptyTxt;

  @NonNull
  public final LinearLayout sectEmptyView;

  @NonNull
  public final ZMRecyclerView sectRecyclerView;

  private ZmSectionRecycleViewBinding(@NonNull View rootView, @NonNull Button sectEmptyBtn,
      @NonNull TextView sectEmptyTxt, @NonNull LinearLayout sectEmptyView,
      @NonNull ZMRecyclerView sectRecyclerView) {
    this.rootView = rootView;
    this.sectEmptyBtn = sectEmptyBtn;
    this.sectEmptyTxt = sectEmptyTxt;
    this.sectEmptyView = sectEmptyView;
    this.sectRecyclerView = sectRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSectionRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException naming parent,
    // because this layout can only be inflated into a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Binding parent afterwards
    // means the lookups search everything under parent, not just the newly added views.
    inflater.inflate(R.layout.zm_section_recycle_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmSectionRecycleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four lookups run in a fixed order and the first missing one wins. For example, if
      // sect_empty_txt and sect_recycler_view are both absent, the message names only
      // sect_empty_txt.
      id = R.id.sect_empty_btn;
      Button sectEmptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (sectEmptyBtn == null) {
        break missingId;
      }

      id = R.id.sect_empty_txt;
      TextView sectEmptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (sectEmptyTxt == null) {
        break missingId;
      }

      id = R.id.sect_empty_view;
      LinearLayout sectEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (sectEmptyView == null) {
        break missingId;
      }

      id = R.id.sect_recycler_view;
      ZMRecyclerView sectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectRecyclerView == null) {
        break missingId;
      }

      return new ZmSectionRecycleViewBinding(rootView, sectEmptyBtn, sectEmptyTxt, sectEmptyView,
          sectRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
